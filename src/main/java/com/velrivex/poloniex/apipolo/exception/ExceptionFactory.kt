/*
 * Maps any Throwable to an ApiException with a string code. The branches are checked in order, and
 * the first match wins.
 */
package com.velrivex.poloniex.apipolo.exception

import com.velrivex.poloniex.domain.model.otc.HttpExtend
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

import org.json.JSONException

import retrofit2.HttpException

object ExceptionFactory {

    /**
     * Carries a code, message and extend. When passed to toApiException, those values replace the
     * generic ones.
     */
    class ServerException(val code: String, val msg: String, val extend: HttpExtend?) : RuntimeException()

    @JvmStatic
    fun toApiException(throwable: Throwable): ApiException {
        /**
         * Connection, timeout and DNS failures all become code "1002".
         */
        if (throwable is ConnectException || throwable is SocketTimeoutException || throwable is UnknownHostException) {
            return ApiException(throwable, "1002", "net work")
        } else if (throwable is JsonParseException
            || throwable is JsonSyntaxException
            || throwable is JsonIOException
            || throwable is JSONException
            || throwable is ParseException
        ) {
            // Any JSON or text-parse failure becomes code "1001".
            return ApiException(throwable, "1001", "Json error")
        } else if (throwable is ServerException) {
            // This check runs before HttpException, so server errors keep their own code, for
            // example "5001", instead of "1003".
            return ApiException(throwable, throwable.code, throwable.msg, throwable.extend)
        } else if (throwable is HttpException) {
            // Keeps Retrofit's HTTP exception message as errorMsg.
            return ApiException(throwable, "1003", throwable.message)
        } else {
            // Code "1000" applies to anything unmatched.
            return ApiException(throwable, "1000", "unknown error")
        }
    }

}
