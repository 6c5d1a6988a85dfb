package com.norvelin.sdk.client

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Looper
import androidx.core.app.JobIntentService
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import com.norvelin.sdk.client.configuration.Configuration
import com.norvelin.sdk.client.data.MotionSDataManager
import com.norvelin.sdk.client.data.local.SDKDatabase
import com.norvelin.sdk.client.utils.AppPreferences
import com.norvelin.stubs.keystore.AndroidKeyStoreProvider
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit
import sun.misc.Unsafe

/**
 * The SDK keeps process-wide state in objects and companions, which outlive one Robolectric test:
 * each test starts from a fresh SDK as an app start would.
 */
object SdkTestSupport {
    fun freshSdk() {
        // Robolectric has no Android keystore; the stub must be registered before encrypted
        // preferences are opened.
        AndroidKeyStoreProvider.register()
        // Clearing the instances makes the next initializeApp build a new SDK.
        MotionSSDK.INSTANCES.clear()
        MotionSSDK.callback = null
        MotionSSDK.bluetoothReceiver = null
        AppPreferences.sharedPreferences = null
        // Each test has a new app data folder: the SDK's database singletons must open it anew.
        setStatic(SDKDatabase::class.java, "INSTANCE", null)
        // INSTANCE is cleared first, so getInstance opens a database in this test's folder. The
        // data manager keeps its own reference and is given the new one.
        setStatic(MotionSDataManager::class.java, "database", SDKDatabase.getInstance(RuntimeEnvironment.getApplication()))
        setStatic(Configuration::class.java, "sync", null)
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Work a previous test left queued would otherwise run against this test's store.
        // A cancelled upload's bookkeeping is posted to the main looper: it runs here, not in the test.
        WorkManagerImpl.getInstance()?.let {
            // A cancel that fails or takes over 5 s does not stop the reset; the wait below still
            // runs.
            runCatching { it.cancelAllWork().result.get(5, TimeUnit.SECONDS) }
            await { !it.processor.hasWork() && shadowOf(Looper.getMainLooper()).isIdle }
        }
        // initialize() keeps its instance under both names: a stale one would track the previous
        // test's network and battery.
        setStatic(WorkManagerImpl::class.java, "sDefaultInstance", null)
        setStatic(WorkManagerImpl::class.java, "sDelegatedInstance", null)
        // Cleared along with the WorkManager instances, so new trackers are made for this test.
        setStatic(Trackers::class.java, "sInstance", null)
    }

    /** Opens the SDK as the app does, and points the data manager at this test's database. */
    fun sdkWithStore(context: Context): SDKDatabase {
        MotionSSDK.initializeApp(context)
        return SDKDatabase.getInstance(context)
    }

    /** A phone with a validated network and a charged battery, as uploads need. */
    fun online(context: Context) {
        // Sticky, so a receiver registered later still reads it; level 80 of scale 100 is 80%.
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val validated = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        // The capabilities are set on the active network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, validated)
    }

    private fun setStatic(owner: Class<*>, name: String, value: Any?) {
        val field = owner.getDeclaredField(name)
        // Unsafe writes static fields even when they are final, which Field.set refuses.
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        @Suppress("DEPRECATION")
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value)
    }

    /**
     * Waits for work the SDK runs on its own threads, letting the loopers run meanwhile.
     * WorkManager 2.7's constraint trackers trip over Robolectric's receiver bookkeeping when they
     * stop tracking after a work ran ("Receiver not registered"); that clean-up is the host's, and
     * the looper goes on after it.
     */
    fun await(timeoutMillis: Long = 60_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            // Fails the wait with IllegalStateException once the timeout has passed.
            check(System.currentTimeMillis() < end) { "Timed out waiting" }
            for (looper in ShadowLooper.getAllLoopers()) {
                try {
                    shadowOf(looper).idle()
                } catch (e: IllegalArgumentException) {
                    // Only that receiver error is passed over; any other is rethrown.
                    if (e.message?.startsWith("Receiver not registered") != true) throw e
                }
            }
            // Gives the SDK's own threads time to advance between checks.
            Thread.sleep(20)
        }
    }
}

/** Room refuses the main thread, which is the test's: the store is used from the IO scheduler. */
fun <T> Single<T>.get(): T = subscribeOn(Schedulers.io()).blockingGet()

/**
 * Runs block on the IO scheduler and waits for it; an exception it throws reaches the caller.
 */
fun io(block: () -> Unit) = Single.fromCallable(block).get()
