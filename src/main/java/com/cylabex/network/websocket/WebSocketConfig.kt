/*
 * Collects the context, HTTP client, lazily supplied socket parameters and logging flag that
 * WebSocketClient.init reads to build and start its singleton client. The nested Builder lets
 * callers set any subset of these and fills defaults for the rest when build is called.
 */
package com.cylabex.network.websocket

import android.content.Context
import com.cylabex.network.websocket.model.SocketParams
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class WebSocketConfig(
    val context: Context,
    val client: OkHttpClient,
    val params: () -> SocketParams,
    val enabled: Boolean
) {

    class Builder {

        private var client: OkHttpClient? = null

        private var params: (() -> SocketParams)? = null

        private var enabled: Boolean = true

        fun setEnabled(enabled: Boolean) = this.apply {
            this.enabled = enabled
        }

        fun setClient(client: OkHttpClient) = this.apply {
            this.client = client
        }

        fun setParams(params: () -> SocketParams) = this.apply {
            this.params = params
        }

        /**
         * Fills only the values still unset: a client with 10 s connect and read timeouts and a 30
         * s write timeout, and a params lambda that builds fresh SocketParams with a 50 000 ms
         * ping interval and a 10 000 ms ping timeout each time it is invoked.
         */
        fun build(context: Context): WebSocketConfig {
            if (client == null) {
                client = OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build()
            }
            if (params == null) {
                params = {
                    SocketParams().apply {
                        url = "https://socket.example/app/"
                        pingInterval = 50_000
                        pingTimeout = 10_000
                    }
                }
            }
            return WebSocketConfig(context, client!!, params!!, enabled)
        }
    }

}
