/*
 * Maps any caught Throwable to an ApiError holding an integer category code and the original
 * message. Callers pass a failure to create(), and later code can branch on the code instead of on
 * exception types. The companion constants are the only code values create() produces, plus
 * CODE_SUCCESS.
 */
package com.velrivex.poloniex.domain.model

import com.bumptech.glide.load.HttpException
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException

class ApiError(val code: Int, val errorMessage: String?) : Exception(errorMessage) {

    companion object {
        /**
         * The first matching branch wins; for example a SocketTimeoutException gives TIMEOUT_ERROR
         * (-1003). A failure not listed, such as a plain IOException, falls to UNKNOWN_ERROR (-1).
         * The message may be null.
         */
        fun create(throwable: Throwable): ApiError {
            when (throwable) {
                is ConnectException, is SocketTimeoutException ->
                    return ApiError(
                        TIMEOUT_ERROR,
                        throwable.message
                    )
                is UnknownHostException ->
                    return ApiError(
                        NETWORK_ERROR,
                        throwable.message
                    )
                is HttpException ->
                    return ApiError(
                        HTTP_ERROR,
                        throwable.message
                    )
                is JsonParseException, is JsonSyntaxException, is JsonIOException,
                is JSONException, is ParseException ->
                    return ApiError(
                        PARSE_ERROR,
                        throwable.message
                    )
                else ->
                    return ApiError(
                        UNKNOWN_ERROR,
                        throwable.message
                    )
            }
        }

        /**
         * Every failure code is negative, so none can equal CODE_SUCCESS (200).
         */
        const val CODE_SUCCESS = 200
        const val TIMEOUT_ERROR = -1003
        const val NETWORK_ERROR = -1002
        const val PARSE_ERROR = -1001
        const val HTTP_ERROR = -1004
        const val UNKNOWN_ERROR = -1
    }
}
