/*
 * Builds the two ApiInterface instances the SDK calls. The client behind api runs queued calls one
 * at a time and passes every request through RefreshTokenInterceptor; the client behind apiCustom
 * has no interceptor. Both take their base URL from the configuration JSON stored in
 * AppPreferences. Both instances are created once, when the object is first accessed, so the
 * configuration must already be stored by then.
 */
package com.norvelin.sdk.client.data.remote

import com.google.gson.Gson
import com.norvelin.sdk.client.configuration.Configuration
import com.norvelin.sdk.client.models.Sync
import com.norvelin.sdk.client.security.RefreshTokenInterceptor
import com.norvelin.sdk.client.utils.AppPreferences
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiFactory {

    private val loggingInterceptor = HttpLoggingInterceptor().apply { setLevel(HttpLoggingInterceptor.Level.BODY) }
    private const val CONNECTION_TIMEOUT = 40L
    private const val READ_WRITE_TIMEOUT = 30L

    private fun createClient(): OkHttpClient {
        val dispatcher = Dispatcher()
        // Calls enqueued on this dispatcher run one at a time, and the rest wait in its queue.
        dispatcher.maxRequests = 1

        // A pool that keeps zero idle connections closes each connection as soon as it goes idle,
        // so the five-minute keep-alive never comes into play.
        return OkHttpClient().newBuilder()
            .retryOnConnectionFailure(true)
            .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(READ_WRITE_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_WRITE_TIMEOUT, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(0, 5, TimeUnit.MINUTES))
            .protocols(listOf(Protocol.HTTP_1_1))
            .dispatcher(dispatcher)
            .addInterceptor(RefreshTokenInterceptor(this)).build()
    }

    private fun createClientAuth(): OkHttpClient {
        return OkHttpClient().newBuilder()
            .retryOnConnectionFailure(true)
            .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(READ_WRITE_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_WRITE_TIMEOUT, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(0, 5, TimeUnit.MINUTES))
            .protocols(listOf(Protocol.HTTP_1_1)).build()
    }

    private fun retrofit(): Retrofit {
        return Retrofit.Builder()
            .client(createClient())
            .baseUrl(getSyncParams()?.baseUrl.toString())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun retrofitAuth(): Retrofit {
        return Retrofit.Builder().client(createClientAuth())
            .baseUrl(getSyncParams()?.baseUrl.toString())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val api: ApiInterface = retrofit().create(ApiInterface::class.java)

    val apiCustom: ApiInterface = retrofitAuth().create(ApiInterface::class.java)

    /**
     * Parses the whole Configuration from JSON on every call and returns only its sync section.
     */
    private fun getSyncParams(): Sync? {
        val value = AppPreferences.configuration ?: return null
        return Gson().fromJson(value, Configuration::class.java).sync
    }

}
