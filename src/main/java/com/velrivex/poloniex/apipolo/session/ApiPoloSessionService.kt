package com.velrivex.poloniex.apipolo.session

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.session.datasource.SessionService

import io.reactivex.Single

import java.io.IOException

import javax.inject.Inject
import javax.inject.Named

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Checks and ends sessions with plain calls on the shared client against the X API host. A
 * network error becomes a Failure rather than an error of the Single.
 */
class ApiPoloSessionService @Inject constructor(
    val okHttpClient: OkHttpClient,
    @Named("X_API_BASE_URL") val baseUrl: String
) : SessionService {

    /**
     * Asks whether the session of the given cookie is still valid. The cookie goes only on a
     * per-call copy of the client; the Failure carries the HTTP status, or -1 without a response.
     */
    override fun loadSession(value: String): Single<out Result<*>> = Single.defer {
        val request = Request.Builder()
            .url("$baseUrl/uc/auth/public/v1/session/valid")
            .get()
            .build()
        val response = try {
            okHttpClient.newBuilder()
                .addInterceptor(SessionValidInterceptor(value))
                .build()
                .newCall(request)
                .execute()
        } catch (t: IOException) {
            null
        }
        val result = if (response?.isSuccessful == true) Single.just(Result.Success(Any()))
        else Single.just(Result.Failure(response?.code ?: -1))
        response?.close()
        result
    }

    /**
     * Posts an empty body to the logout endpoint.
     */
    override fun signOut(): Single<Result<*>> = Single.defer {
        val request = Request.Builder()
            .url("$baseUrl/uc/auth/public/v2/logout")
            .post("".toRequestBody(null))
            .build()
        val response = try {
            okHttpClient.newBuilder().build().newCall(request).execute()
        } catch (t: IOException) {
            null
        }
        val result = if (response?.isSuccessful == true) Single.just<Result<*>>(Result.Success(Any()))
        else Single.just<Result<*>>(Result.Failure())
        response?.close()
        result
    }
}
