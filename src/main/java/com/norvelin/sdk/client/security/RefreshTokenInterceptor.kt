/*
 * Sends every outgoing request again with a JSON content type, the API key from the stored
 * configuration and a bearer token read from AppPreferences. When the server answers 401 or 403,
 * it calls the refresh endpoint with the stored username and refresh token. If that call returns
 * 200 or 201, it saves the new tokens and retries once. Otherwise it logs in with the stored
 * username and password and retries with the tokens that login returns. The token pair in
 * AppPreferences is shared by all requests and is updated only by proceedRequest.
 */
package com.norvelin.sdk.client.security

import com.google.gson.Gson
import com.norvelin.sdk.client.configuration.Configuration
import com.norvelin.sdk.client.data.remote.ApiFactory
import com.norvelin.sdk.client.data.remote.ApiInterface
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.models.api_response.Login
import com.norvelin.sdk.client.utils.AppPreferences
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.logging.Logger

/**
 * This interceptor verifies if the access_token has expired, using the refresh_token to obtain a new access_token
 */
class RefreshTokenInterceptor(private val apiFactory: ApiFactory) : Interceptor {
    private val log: Logger = LoggerHelper.getLogger(RefreshTokenInterceptor::class.java)

    /**
     * The whole exchange, including any token renewal, runs while holding this instance's lock.
     * Concurrent requests through one interceptor therefore go one at a time, and each reads the
     * token after any earlier renewal has finished.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
            synchronized(this) {
                // This is a copy of the original URL, used for both the first attempt and the
                // retry.
                val hostUrl = chain.request().url().newBuilder().build()
                // With no stored token the header becomes "Bearer " followed by an empty string.
                val response = chain.proceed(createRequest(chain, hostUrl, AppPreferences.token ?: ""))

                when (response.code()) {
                    // Only these two codes trigger a renewal; every other status, including 5xx,
                    // falls through to the final return unchanged.
                    401, 403 -> {
                        val refreshTokenResponse: retrofit2.Response<Login> = runBlocking {
                            // The `!!` operators throw NullPointerException here if the username
                            // or refresh token is not stored.
                            val body = hashMapOf("username" to AppPreferences.username!!, "refresh_token" to AppPreferences.refreshToken!!)
                            apiFactory.retrofitAuth().create(ApiInterface::class.java).refreshToken(body).execute()
                        }

                        // Any other status, for example 400 for an expired refresh token, takes
                        // the login branch.
                        if (refreshTokenResponse.code() == 200 || refreshTokenResponse.code() == 201) {
                            refreshTokenResponse.body()?.let {
                                // The first response is closed before proceeding again so that its
                                // connection is released.
                                response.close()
                                proceedRequest(chain, hostUrl, it)?.run {
                                    return this
                                }
                            }
                        } else {
                            // Refresh failed, fall back to logging in with the stored credentials
                            val loginResponse = runBlocking {
                                val body = hashMapOf("username" to AppPreferences.username!!, "password" to AppPreferences.password!!)
                                apiFactory.retrofitAuth().create(ApiInterface::class.java).login(body).blockingGet()
                            }

                            loginResponse?.let {
                                response.close()
                                proceedRequest(chain, hostUrl, it)?.run {
                                    return this
                                }
                            }
                        }
                    }

                }

                // This is reached when the status was not 401/403, or when the renewal gave no
                // usable body.
                return response
            }

    /**
     * Both tokens are saved before the retry, so later requests pick up the new access token. The
     * retry goes to the next link in the chain rather than back through this interceptor, so a
     * second 401 is returned as it is.
     */
    private fun proceedRequest(chain: Interceptor.Chain, hostUrl: HttpUrl, response: Login): Response? {
        AppPreferences.token = response.accessToken
        AppPreferences.refreshToken = response.refreshToken
        return chain.proceed(createRequest(chain, hostUrl, response.accessToken))
    }

    /**
     * Create all request with default headers
     * @param chain Interceptor chain
     * @param hostUrl Request url
     * @param token Access token
     * @return new Request
     */
    private fun createRequest(chain: Interceptor.Chain, hostUrl: HttpUrl, token: String): Request {
        // Throws if no configuration JSON is stored.
        val configuration = Gson().fromJson(AppPreferences.configuration!!, Configuration::class.java)
        // addHeader appends, so any existing header of the same name on the original request is
        // kept alongside these values. A configuration without a sync apiKey sends an empty
        // X-API-Key.
        return chain
                .request()
                .newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("X-API-Key", configuration.sync?.apiKey ?: "")
                .addHeader("Authorization", "Bearer $token")
                .url(hostUrl)
                .build()
    }
}
