/*
 * Drives MainActivity's first start against a BackendServer and checks the six-digit configuration
 * screen. Each test begins with a reset SDK and a started server. started() builds the activity
 * and returns only once AppPreferences hold a driver and a token, so input never races the app's
 * start. The helpers read the current navigation destination, find views by id, fill the digit
 * boxes one character each, and collect every TextView's text from the window.
 */
package com.norvelin.whitelabel

import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.SdkTestSupport
import com.norvelin.sdk.client.SdkTestSupport.await
import com.norvelin.sdk.client.utils.AppPreferences
import com.norvelin.stubs.backend.BackendServer
import com.norvelin.whitelabel.activities.MainActivity
import com.norvelin.whitelabel.base.BaseFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The configuration screen as a user meets it on the first start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConfigurationScreenTest {
    /**
     * The server starts in setUp and stops in tearDown, so each test has its own running backend.
     */
    private val server = BackendServer()
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        SdkTestSupport.freshSdk()
        server.start()
    }

    @After
    fun tearDown() = server.stop()

    private fun started() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        await { AppPreferences.driver != null && AppPreferences.token != null }
    }

    private fun destination() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    /**
     * Puts the i-th character into the i-th digit box. For "12" only digit1 and digit2 are set. A
     * code longer than six characters would fail on the list index.
     */
    private fun type(code: String) = code.forEachIndexed { i, digit ->
        view<EditText>(listOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4, R.id.digit5, R.id.digit6)[i]).setText("$digit")
    }

    /**
     * Depth-first walk of the view tree. A TextView gives its text, and EditTexts and buttons
     * count because they extend it. A ViewGroup gives the texts of all its children, and any other
     * view gives nothing.
     */
    private fun shownTexts(root: View = activity.window.decorView): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { shownTexts(root.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun rightCodeCreatesTheDeviceAndOpensTheFourTabs() {
        started()
        assertEquals(R.id.configurationFragment, destination())
        assertEquals(View.GONE, view<View>(R.id.loader).visibility)
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as BaseFragment
        // The main looper is idled after showLoader and after hideLoader, so any posted visibility
        // change has run before the check.
        screen.uiResolution.showLoader()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, view<View>(R.id.loader).visibility)
        screen.uiResolution.hideLoader()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, view<View>(R.id.loader).visibility)

        type("123466")
        // A digit deleted and typed again takes its own place in the code.
        view<EditText>(R.id.digit5).text.clear()
        view<EditText>(R.id.digit5).setText("5")
        // The combined field collects the six boxes: after typing 123466 and replacing the fifth
        // box's 6 with 5, it reads 123456.
        assertEquals("123456", view<EditText>(R.id.editTextEnterMpin).text.toString())
        view<View>(R.id.nextButton).performClick()
        await { destination() == R.id.pagerFragment }

        // The created device's id is the same in AppPreferences and in the SDK, and it is no
        // longer the unconfigured "0".
        assertEquals(AppPreferences.deviceId, MotionSSDK.deviceId)
        assertTrue(AppPreferences.deviceId != "0")
        assertEquals(View.GONE, view<View>(R.id.loader).visibility)
        val tabs = view<TabLayout>(R.id.tabs)
        assertEquals(listOf("Score", "Trips", "Recorder", "Profile"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun wrongOrShortCodesStayOnTheScreen() {
        started()

        type("12")
        view<View>(R.id.nextButton).performClick()
        // A two-digit code brings the six-digit hint and leaves deviceId at "0".
        await { "The configuration code has six digits" in shownTexts() }
        assertEquals("0", AppPreferences.deviceId)
        // The hint times out before the next message can show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        // Clears the combined field so the next code starts from empty boxes.
        view<EditText>(R.id.editTextEnterMpin).text.clear()
        type("000000")
        view<View>(R.id.nextButton).performClick()
        // After a rejected code, every digit box and the combined field are emptied; either error
        // text may then appear.
        await { view<EditText>(R.id.digit1).text.isEmpty() && view<EditText>(R.id.editTextEnterMpin).text.isEmpty() }
        await { shownTexts().any { it == "Invalid Code" || it == "Invalid configuration code, please try again" } }
        assertEquals(R.id.configurationFragment, destination())
        assertEquals(View.GONE, view<View>(R.id.loader).visibility)

        // On the configuration screen, back finishes the activity instead of stepping back.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aConfiguredDeviceStartsOnTheTabs() {
        // The device is configured before the activity exists, so started() lands on the tabs
        // without showing the code screen.
        MotionSSDK.initializeApp(RuntimeEnvironment.getApplication())
        await { AppPreferences.driver != null && AppPreferences.token != null }
        MotionSSDK.createDevice(RuntimeEnvironment.getApplication(), "654321").blockingGet()

        started()

        await { destination() == R.id.pagerFragment }
    }
}
