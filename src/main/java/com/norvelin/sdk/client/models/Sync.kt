package com.norvelin.sdk.client.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * This object holds the values for the manual setup that must be set before the API client is ready to use
 */
data class  Sync(

    /**
     * The ID used for the sync index
     */
    @SerializedName("id")
    var id: Long?,

    /**
     * The origin used for the sync index
     */
    var origin: String? = null,

    /**
     * The client credentials
     */
    var credentials: String? = null,

    /**
     * The API URL
     */
    @Expose @SerializedName("url")
    var url: String? = null,

    /**
     * The activity endpoint URL
     */
    @Expose @SerializedName("activity_url")
    var activityUrl: String? = null,

    /**
     * The application's API key
     */
    @Expose @SerializedName("api_key")
    var apiKey: String? = null,

    /**
     * Whether custom settings are used
     */
    @Expose @SerializedName("custom_settings")
    var customSettings: Boolean = false,

    /**
     * Additional developer-defined data
     */
    @Expose @SerializedName("metadata")
    var customMetadata: HashMap<String, Any> = HashMap(),

    /**
     * The application's base URL
     */
    @Expose @SerializedName("base_url")
    var baseUrl: String? = null,

    /**
     * The application's version sent to the API
     */
    @Expose @SerializedName("version")
    var appVersion: String? = null,

    /**
     * Whether to use activity transition or not
     */
    @Expose @SerializedName("activity_transition")
    var activityTransition: Boolean = false

): Serializable {
    /**
     * This overload leaves id, origin and credentials null, for setups that only carry the exposed
     * settings. Arguments map positionally to the primary constructor, so the parameter order here
     * must track the primary order. Only fields marked Expose are serialized when Gson is built
     * with excludeFieldsWithoutExposeAnnotation; id, origin and credentials lack it and are then
     * skipped. Since the class is Serializable, customMetadata values must also be Serializable or
     * Java serialization fails.
     */
    constructor(url: String?, activityUrl: String?, apiKey: String?, customSettings: Boolean, customMetadata: HashMap<String, Any>, baseUrl: String?, appVersion: String?, activityTransition: Boolean): this(
        null, null, null, url, activityUrl, apiKey, customSettings, customMetadata, baseUrl, appVersion, activityTransition)
}
