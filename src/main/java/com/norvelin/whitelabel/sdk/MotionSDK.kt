/*
 * Gets the motion SDK instance for the app's package, registers permission callbacks, then starts
 * and resumes it. createUserRequests must run first. Otherwise reading the lateinit array throws,
 * the catch logs it, and start returns the instance without starting it.
 */
package com.norvelin.whitelabel.sdk

import android.app.Activity
import android.util.Log

import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.permissions.PermissionBuilder
import com.norvelin.sdk.client.permissions.PermissionsCallback

object MotionSDK {

  private const val TAG  ="MotionSDK"

  private lateinit var permissionRequests: Array<out PermissionsCallback>

  fun start(activity: Activity): MotionSSDK?{
    var ssdk : MotionSSDK? = null
    try {

      ssdk = MotionSSDK.getInstance(activity.applicationContext.packageName)
      Log.d("OnStart", activity.applicationContext.packageName)

      ssdk?.let {
        // A non-empty array needs three callbacks, in this order: permission request, denial, GPS
        // status.
        if(permissionRequests.isNotEmpty()) {
          PermissionBuilder.onRequestPermission(permissionRequests[0]).addCallback()
            .onPermissionDenied(permissionRequests[1]).addCallback()
            .onGpsStatus(permissionRequests[2]).build()

        }
        Log.d("OnStart", "calling start")
        it.start()
        it.resume()
      }

    } catch (e: java.lang.Exception) {
      Log.e(TAG, e.message, e)
    }
    return ssdk
  }

  fun createUserRequests(vararg  requests: PermissionsCallback){
    permissionRequests = requests
  }

}
