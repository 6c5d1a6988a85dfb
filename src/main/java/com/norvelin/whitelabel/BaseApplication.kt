package com.norvelin.whitelabel

import android.app.Application
import android.content.Context
import com.jakewharton.threetenabp.AndroidThreeTen
import com.norvelin.sdk.client.logging.LoggerHelper
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class BaseApplication : Application() {
    /**
     * The SDK's receivers log to analytics when they are created, which may be before onCreate.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        LoggerHelper.configureAnalytics(base)
    }

    override fun onCreate() {
        super.onCreate()

        AndroidThreeTen.init(this)
    }
}
