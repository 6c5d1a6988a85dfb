package com.norvelin.sdk.client

import android.content.Context
import com.norvelin.sdk.client.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MotionSSDKTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = SdkTestSupport.freshSdk()

    @Test
    fun initializeAppKeepsResourceConfigurationEncrypted() {
        val sdk = MotionSSDK.initializeApp(context)!!

        assertEquals("http://127.0.0.1:8089/", sdk.getConfiguration()!!.sync!!.baseUrl)
        assertSame(sdk, MotionSSDK.initializeApp(context))
        val json = SdkDataManger.getCurrentConfiguration()!!
        assertEquals(true, json.contains("\"base_url\":\"http://127.0.0.1:8089/\""))
        assertEquals(json, sdk.currentConfiguration)
        // Stored through EncryptedSharedPreferences: the file holds neither the key nor the value.
        val raw = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE).all
        assertFalse(raw.isEmpty())
        assertFalse(raw.keys.any { it == "CONFIGURATION" } || raw.values.any { "127.0.0.1" in it.toString() })
        assertEquals(AppPreferences.configuration, AppPreferences.sharedPreferences!!.getString("CONFIGURATION", null))
    }
}
