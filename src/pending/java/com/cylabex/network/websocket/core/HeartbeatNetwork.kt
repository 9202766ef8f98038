/*
 * Sends a heartbeat request as a blocking OkHttp call traced through Firebase Performance. On a
 * successful response, it records the parsed body in the monitor registry under the websocket tag.
 * parseBody turns the JSON envelope into one string: the data field on success, otherwise an error
 * message. Any exception from the call is swallowed, so a failed heartbeat leaves no record.
 */
package com.cylabex.network.websocket.core

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.cylabex.network.retrofit.exception.ApiException
import com.cylabex.network.websocket.utils.Logger
import devtools.monitor.api.MonitorRegistry
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject

class HeartbeatNetwork constructor(private val client: OkHttpClient) : RequestSender {

    override fun send(request: WebSocketRequest) {
        // Requests with no HTTP form are dropped without a call.
        val req = request.toHttpRequest()?: return
        try {
            FirebasePerfOkHttpClient.execute(client.newCall(req)).use { response ->
                if (response.isSuccessful) {
                    response.body()?.also {
                        val message = parseBody(it)
                        Logger.info { "HeartbeatNetwork msg = $message" }

                        MonitorRegistry
                            .get()
                            .record("websocket", SocketLogEntry().apply {
                                type = "heartbeat"
                                topic = request.topic()
                                this.message = message
                            })
                    }
                }
            }
        } catch (e: Exception) {
            // heartbeat failures are ignored
        }
    }

    fun parseBody(value: ResponseBody): String {
        return try {
            val jsonObject = JSONObject(value.string())
            val status = jsonObject.optBoolean("success", false)
            val code = jsonObject.optString("code", "${ApiException.JSON_ERROR}")

            // This counts as a failure only when success is false and code is not "200". For
            // example, {"success":false,"code":"200"} still returns the data.
            if (!status && code != "200") {
                throw ApiException(code, jsonObject.optString("msg", "unknown"), extractData(jsonObject))
            } else {
                return extractData(jsonObject)
            }
        } catch (t: Throwable) {
            // The ApiException thrown above is caught here too, so a failure returns its message
            // instead of propagating.
            t.message?: "数据解析错误"
        }
    }


    private fun extractData(jsonObject: JSONObject): String {
        // A missing data field yields an empty string.
        val data = jsonObject.opt("data")?.toString()?: ""
        return data
    }



}
