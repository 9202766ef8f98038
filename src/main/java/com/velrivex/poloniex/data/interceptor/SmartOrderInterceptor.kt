/*
 * Normalizes smart-order responses into one envelope of code, message and data. For 200 or 400
 * replies on any path containing /smartorders/smartOrders, the status becomes 200 and the body is
 * rebuilt. An error text becomes code "-200" with that message, and a known success path gets code
 * "200", an empty message and the parsed body as data. Other responses keep their body, which is
 * still re-wrapped because reading it consumes it.
 */
package com.velrivex.poloniex.data.interceptor

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import org.json.JSONArray
import org.json.JSONObject

class SmartOrderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request()
        val response = chain.proceed(builder)
        val newBuilder = response.newBuilder()

        val responseBody: ResponseBody? = response.body
        var bodyStr = responseBody?.string() ?: ""

        // The path test here is a substring match, but the success branches below need exact
        // paths. Other matching paths therefore get status 200 with their body unchanged, unless
        // the body holds an error word.
        if ((response.code == 200 || response.code == 400) && (builder.url.encodedPath.contains("/smartorders/smartOrders"))) {
            newBuilder.code(200)
            val json = JSONObject()
            // This is a substring check on the raw text, so any body that mentions "message"
            // anywhere takes this branch first. JSONObject throws if that body is an array.
            if (bodyStr.contains("message")) {
                val js = JSONObject(bodyStr)
                json.put("code", "-200")
                json.put("message", js["message"])
                bodyStr = json.toString()
            } else if (bodyStr.contains("error")) {
                val js = JSONObject(bodyStr)
                json.put("code", "-200")
                json.put("message", js["error"])
                bodyStr = json.toString()
            } else if(builder.url.encodedPath == "/spot/smartorders/smartOrders" && builder.method == "GET"){
                val js = JSONArray(bodyStr)
                json.put("code", "200")
                json.put("message", "")
                json.put("data", js)
                bodyStr = json.toString()
            } else if(builder.url.encodedPath == "/spot/smartorders/smartOrders" && builder.method == "POST"){
                val js = JSONObject(bodyStr)
                json.put("code", "200")
                json.put("message", "")
                json.put("data", js)
                bodyStr = json.toString()
            } else if (builder.url.encodedPath == "/spot/smartorders/smartOrders/cancelAllOrders") {
                val js = JSONArray(bodyStr)
                json.put("code", "200")
                json.put("message", "")
                json.put("data", js)
                bodyStr = json.toString()
            } else if (builder.url.encodedPath == "/spot/smartorders/smartOrders/cancelById") {
                val js = JSONObject(bodyStr)
                json.put("code", "200")
                json.put("message", "")
                json.put("data", js)
                bodyStr = json.toString()
            } else if (builder.url.encodedPath == "/spot/smartorders/smartOrders/history") {
                val js = JSONArray(bodyStr)
                json.put("code", "200")
                json.put("message", "")
                json.put("data", js)
                bodyStr = json.toString()
            }
        }

        newBuilder.body(bodyStr.toResponseBody(responseBody?.contentType()))

        return newBuilder.build()
    }

}
