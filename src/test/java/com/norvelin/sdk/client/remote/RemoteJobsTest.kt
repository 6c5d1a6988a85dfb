/*
 * Covers the SDK's sign-in, device creation and token refresh against a BackendServer whose access
 * tokens live one minute and refresh tokens two, measured on a clock the test moves by hand.
 * initializeApp signs in in the background, so tests wait on AppPreferences before calling the
 * API. Restarts are simulated with freshSdk followed by another initializeApp.
 */
package com.norvelin.sdk.client.remote

import android.content.Context
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.SdkTestSupport
import com.norvelin.sdk.client.SdkTestSupport.await
import com.norvelin.sdk.client.data.remote.ApiFactory
import com.norvelin.sdk.client.extensions.encode
import com.norvelin.sdk.client.utils.AppPreferences
import com.norvelin.stubs.backend.BackendServer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The server reads this through its clock lambda on each call, so adding to it ages every
     * issued token without real waiting.
     */
    private var now = System.currentTimeMillis()
    private val server = BackendServer(tokenLifetimeMillis = 60_000, refreshLifetimeMillis = 120_000, clock = { now })

    @Before
    fun setUp() {
        SdkTestSupport.freshSdk()
        server.start()
    }

    @After
    fun tearDown() = server.stop()

    private fun signedIn(): MotionSSDK {
        val sdk = MotionSSDK.initializeApp(context)!!
        await { AppPreferences.driver != null && AppPreferences.token != null }
        return sdk
    }

    @Test
    fun firstRunCreatesTheDriverAndLaterRunsLogIn() {
        signedIn()
        val driver = AppPreferences.driver!!
        assertEquals(AppPreferences.username, driver.username)
        // The password is not made from the device id.
        assertNotEquals(AppPreferences.username!!.encode(), AppPreferences.password)
        val firstToken = AppPreferences.token

        // A later start of the app: the stored driver only logs in again.
        SdkTestSupport.freshSdk()
        MotionSSDK.initializeApp(context)
        await { AppPreferences.token != firstToken }
        assertEquals(driver, AppPreferences.driver)
    }

    @Test
    fun deviceIsCreatedForTheRightPinOnly() {
        signedIn()

        // The wrong pin is tried first; the assertions below show the right pin still yields the
        // stored device, customer and fleet.
        MotionSSDK.createDevice(context, "000000").test().awaitDone(10, TimeUnit.SECONDS).assertErrorMessage("Invalid Code")

        val device = MotionSSDK.createDevice(context, "123456").blockingGet()
        assertEquals(device.id, AppPreferences.deviceId)
        assertEquals(11L, AppPreferences.customerId)
        assertEquals("Norvelin Demo Fleet", AppPreferences.fleetName)
        assertEquals(AppPreferences.driverId, device.driverId)
    }

    @Test
    fun deviceNeedsADriver() {
        // With the server down before initialization no driver is ever created, so createDevice
        // fails with the generic communication message.
        server.stop()
        MotionSSDK.initializeApp(context)

        MotionSSDK.createDevice(context, "123456").test().awaitDone(10, TimeUnit.SECONDS)
            .assertErrorMessage("There is communication problem with the server, try again")
    }

    @Test
    fun expiredTokenIsRefreshedAndARefusedRefreshLogsInAgain() {
        signedIn()
        val token = AppPreferences.token
        val refresh = AppPreferences.refreshToken

        // 61 s passes the 60 s token life but not the 120 s refresh life, so the call goes through
        // a refresh that replaces both tokens.
        now += 61_000
        assertNotNull(ApiFactory.api.fleet("123456").blockingGet())
        assertNotEquals(token, AppPreferences.token)
        assertNotEquals(refresh, AppPreferences.refreshToken)

        // Another 200 s leaves the refresh token from the step above past its 120 s; that refresh
        // is refused, and a new login supplies the token.
        now += 200_000
        val relogged = AppPreferences.token
        assertNotNull(ApiFactory.api.fleet("123456").blockingGet())
        assertNotEquals(relogged, AppPreferences.token)
    }
}
