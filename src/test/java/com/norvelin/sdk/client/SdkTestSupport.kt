package com.norvelin.sdk.client

import com.norvelin.sdk.client.utils.AppPreferences
import com.norvelin.stubs.keystore.AndroidKeyStoreProvider

/**
 * The SDK keeps process-wide state in objects and companions, which outlive one Robolectric test:
 * each test starts from a fresh SDK as an app start would.
 */
object SdkTestSupport {
    fun freshSdk() {
        AndroidKeyStoreProvider.register()
        MotionSSDK.INSTANCES.clear()
        MotionSSDK.callback = null
        AppPreferences.sharedPreferences = null
    }
}
