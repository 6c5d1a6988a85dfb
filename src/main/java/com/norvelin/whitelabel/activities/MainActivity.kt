/*
 * Wires the activity to the SDK in a fixed order inside onCreate. The content view is set, the
 * injected presenter is pointed at this activity and MotionSSDK.initializeApp runs. The three
 * permission callbacks then go to MotionSDK.createUserRequests, and only after that is
 * MotionSDK.start called, its result kept in sdk. The two alert methods act only when the user
 * taps OK. The back callback, registered last, decides on each press whether the pager or the
 * default handling takes it.
 */
package com.norvelin.whitelabel.activities

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.navigation.fragment.NavHostFragment
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.permissions.PermissionsCallback
import com.norvelin.whitelabel.R
import com.norvelin.whitelabel.fragments.PagerFragment
import com.norvelin.whitelabel.sdk.MotionSDK
import com.norvelin.whitelabel.ui.Presenter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The app's one activity: starts the SDK with the app's permission callbacks, hosts the screens
 * and the loader, and gives back presses to the tab pager while it shows.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var presenter: Presenter

    /**
     * Null until onCreate reaches MotionSDK.start; only this class can assign it.
     */
    var sdk: MotionSSDK? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Hilt injects fields during super.onCreate, so presenter can be read only from here on;
        // reading it earlier throws for an uninitialized lateinit.
        presenter.activity = this

        MotionSSDK.initializeApp(this)
        // The callbacks are registered before start is called. In order, they request the location
        // permissions, toast that permission was denied, and toast when the GPS provider is off.
        MotionSDK.createUserRequests(
            PermissionsCallback { requestLocationPermissions() },
            PermissionsCallback { Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_LONG).show() },
            PermissionsCallback {
                val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Toast.makeText(this, R.string.gps_disabled, Toast.LENGTH_LONG).show()
                }
            }
        )
        sdk = MotionSDK.start(this)

        onBackPressedDispatcher.addCallback(this) {
            val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val shown = host.childFragmentManager.primaryNavigationFragment
            if (shown is PagerFragment) {
                shown.onBackPressed()
            } else {
                // The callback is disabled around the second dispatch so the dispatcher skips it
                // and falls through to the next callback or the default handling. Left enabled, it
                // would be called again and recurse without end. Re-enabling it keeps it active
                // for the next press.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    private fun requestLocationPermissions() {
        val permissions = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // ACTIVITY_RECOGNITION is a runtime permission only from Android 10 (API 29), so older
        // systems are not asked for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) permissions += Manifest.permission.ACTIVITY_RECOGNITION
        ActivityCompat.requestPermissions(this, permissions.toTypedArray(), REQUEST_PERMISSIONS)
    }

    /** Trips are recorded in the background only with background location allowed. */
    fun backgroundPermissionAlert() {
        AlertDialog.Builder(this)
            .setMessage(R.string.background_location_message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), REQUEST_PERMISSIONS
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Battery optimization stops the recorder in the background: asks to be left out of it. */
    fun showBatteryPermissionAlert() {
        AlertDialog.Builder(this)
            .setMessage(R.string.battery_optimization_message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                startActivity(
                    Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:$packageName"))
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        private const val REQUEST_PERMISSIONS = 1
    }
}
