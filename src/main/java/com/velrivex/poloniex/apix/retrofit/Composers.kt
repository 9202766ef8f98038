/*
 * Extension functions that flatten a Retrofit Response, whose body is a Result wrapping the
 * server's Response envelope, into a single Result. Both check the envelope's isSuccess flag and
 * turn server-level failures into Result.Failure with the envelope's code and message. An existing
 * Failure passes through with its status and detail. When unwrapping throws, both fall back to the
 * HTTP status and message.
 */
package com.velrivex.poloniex.apix.retrofit

import com.velrivex.poloniex.domain.model.Result

import retrofit2.Response

object Composers {
    fun <T> Response<Result<com.velrivex.poloniex.domain.model.Response<T>>>.convertResponseMessage(): Result<String> {
        val retroResponse = this
        return try {
            retroResponse.body()!!.let { result ->
                when (result) {
                    is Result.Success -> {
                        if (result.value.isSuccess)
                            Result.Success(result.value.message)
                        else Result.Failure(
                            result.value.code.toInt(),
                            result.value.message
                        )
                    }
                    is Result.Failure -> Result.Failure(
                        result.status,
                        result.detail
                    )
                }
            }
        } catch (t: Throwable) {
            // Reached when the body is null or code.toInt() throws. For example, an HTTP 500 with
            // no body yields Failure(500, the HTTP status message).
            Result.Failure(
                retroResponse.code(),
                retroResponse.message()
            )
        }
    }

    fun <T> Response<Result<com.velrivex.poloniex.domain.model.Response<T>>>.toNotNullResult(): Result<T> {
        val response = this
        return try {
            response.body()!!.let { wrapper ->
                when (wrapper) {
                    is Result.Success -> {
                        // Success also needs non-null data, so a successful envelope without data
                        // still becomes a Failure carrying its code and message.
                        if (wrapper.value.isSuccess && wrapper.value.data != null)
                            Result.Success(wrapper.value.data!!)
                        else Result.Failure(
                            wrapper.value.code.toInt(),
                            wrapper.value.message
                        )
                    }
                    is Result.Failure -> Result.Failure(
                        wrapper.status,
                        wrapper.detail
                    )
                }
            }
        } catch (t: Throwable) {
            Result.Failure(
                response.code(),
                response.message()
            )
        }
    }
}
