/*
 * Runtime entry point for replacing the SDK configuration. createConfig forwards to
 * Configuration.create after reordering its arguments, and the companion SingletonHolder provides
 * instances built from a Context.
 */
package com.norvelin.sdk.client.configuration

import android.content.Context
import com.norvelin.sdk.client.utils.SingletonHolder

class RuntimeConfig private constructor(context: Context) {

    fun createConfig(context: Context, baseUrl: String, apiKey : String, url: String, activityUrl : String, customSettings: Boolean, customMetadata: HashMap<String, Any>, activityTransition: Boolean, appVersion: String) {
        Configuration.create(context, url, activityUrl, apiKey, customSettings, customMetadata,activityTransition, appVersion, baseUrl)
    }

    companion object: SingletonHolder<RuntimeConfig, Context>(::RuntimeConfig)
}
