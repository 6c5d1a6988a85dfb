package com.norvelin.whitelabel

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import com.jakewharton.threetenabp.AndroidThreeTen
import com.norvelin.sdk.client.logging.LoggerHelper
import dagger.hilt.android.HiltAndroidApp

/**
 * Also WorkManager's configuration provider, so the SDK's uploads initialize it on demand.
 */
@HiltAndroidApp(Application::class)
class BaseApplication : Hilt_BaseApplication(), Configuration.Provider {
    /**
     * The SDK's receivers log to analytics when they are created, which may be before onCreate.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Uses base directly, since the application context is not usable yet.
        LoggerHelper.configureAnalytics(base)
    }

    override fun onCreate() {
        super.onCreate()

        // Loads the time-zone data the ThreeTen backport needs before any zone lookup.
        AndroidThreeTen.init(this)
    }

    /**
     * Default settings. WorkManager reads them the first time it is requested.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
