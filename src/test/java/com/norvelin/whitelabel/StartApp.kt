package com.norvelin.whitelabel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.norvelin.stubs.backend.BackendServer
import com.norvelin.stubs.keystore.AndroidKeyStoreProvider
import com.norvelin.whitelabel.activities.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start on its host: the backend stand-in and the keystore stand-in are up, Robolectric
 * launches MainActivity as a launcher would, lets it settle, and the window is saved as
 * target/start.png. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // start() returns the server, so the finally block can stop it.
        val server = BackendServer().start()
        // Registered before the activity is built, so it is in place for the first call.
        AndroidKeyStoreProvider.register()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // 20 rounds of 100 ms give every looper about two seconds to settle.
            repeat(20) {
                ShadowLooper.getAllLoopers().forEach { shadowOf(it).idleFor(Duration.ofMillis(100)) }
                // The real sleep lets work on other threads move forward between rounds.
                Thread.sleep(100)
            }
            val window = activity.window.decorView
            val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
            window.draw(Canvas(picture))
            // The path is relative to the working directory of the run.
            File("target/start.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/start.png")
        } finally {
            server.stop()
        }
        // Runs whatever the shutdown posted before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
