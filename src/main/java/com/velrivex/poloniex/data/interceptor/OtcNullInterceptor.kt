/*
 * Rewrites the responses of the OTC order and merchant-list endpoints. For order create and quote
 * it also forwards a traceId query parameter as the x-dialog-trace-id request header. Each
 * response body is read whole into a string, possibly changed, and then set back as a new body
 * with its original content type.
 */
package com.velrivex.poloniex.data.interceptor

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import org.json.JSONObject

/**
 * Fills empty OTC merchant list responses with an empty page and copies
 * the data of code 605 order responses into "extend".
 **/

class OtcNullInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var newRequest = request

        // Paths are compared exactly, so any other spelling of these paths skips the header.
        if (request.url.encodedPath == "/spot/otc/order/create" || request.url.encodedPath == "/spot/otc/order/quote") {
            val traceId: String? = request.url.queryParameter("traceId")
            if (traceId != null) {
                newRequest = newRequest.newBuilder()
                    .addHeader("x-dialog-trace-id", traceId)
                    .build()
            }
        }

        val builder = chain.proceed(newRequest)

        val newBuilder = builder.newBuilder()

        val responseBody = builder.body
        // string() consumes the body, so it has to be rebuilt below. A missing body becomes an
        // empty string, which JSONObject rejects with a JSONException in the branches below.
        var bodyStr = responseBody?.string() ?: ""

        if (builder.code == 200 && (request.url.encodedPath == "/spot/otc/merchant/block/list" ||
                    request.url.encodedPath == "/spot/otc/merchant/follow/list")
        ) {

            newBuilder.code(200)
            val json = JSONObject(bodyStr)
            // This matches only a numeric code of 200. JSONObject.NULL prints as "null", so an
            // explicit null data is caught, while an absent data key throws.
            if (json["code"] == 200 && json["data"].toString() == "null") {
                val data = JSONObject()
                data.put("count", 0)
                data.put("page", 1)
                data.put("pageSize", 10)
                // org.json drops a key that is put with a null value, so data ends up holding only
                // count, page and pageSize.
                data.put("list", null)
                json.put("data", data)
                bodyStr = json.toString()
            }
        } else if (builder.code == 200 && (request.url.encodedPath == "/spot/otc/order/create" ||
                    request.url.encodedPath == "/spot/otc/order/quote")
        ) {
            val json = JSONObject(bodyStr)
            if (json["code"] == 605) {
                json.put("extend", json["data"])
                bodyStr = json.toString()
            }
        }

        newBuilder.body(bodyStr.toResponseBody(responseBody?.contentType()))

        return newBuilder.build()
    }

}
