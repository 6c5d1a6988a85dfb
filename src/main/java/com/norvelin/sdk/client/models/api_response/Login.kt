/*
 * Token set that Gson builds from a login response, with every field declared var.
 */
package com.norvelin.sdk.client.models.api_response

import com.google.gson.annotations.SerializedName

/**
 * The one-argument constructor sets both expiries to 0 and the refresh token and token type to
 * empty strings.
 */
data class Login(
    @SerializedName("access_token")
    var accessToken: String,
    @SerializedName("expires_in")
    var expiresIn: Long,
    @SerializedName("refresh_expires_in")
    var refreshExpiresIn: Long,
    @SerializedName("refresh_token")
    var refreshToken: String,
    @SerializedName("token_type")
    var tokenType: String
) {
    // Login holding only an access token, other fields empty
    constructor(token: String) : this(token, 0, 0, "", "")
}
