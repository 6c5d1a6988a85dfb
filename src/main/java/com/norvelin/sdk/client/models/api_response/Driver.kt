package com.norvelin.sdk.client.models.api_response

import com.google.gson.annotations.SerializedName

/**
 * This object represents the driver row retrieved from the Motions API response
 */

data class Driver(

    /**
     * Driver ID
     */
    var id: Long,

    /**
     * Driver username
     */
    var username: String,

    /**
     * Driver's name
     */
    var name: String,

    /**
     * Driver's email
     */
    var email: String,

    /**
     * Driver's phone number
     */
    @SerializedName("phone_number") var phoneNumber: String
)
