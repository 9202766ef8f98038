/*
 * Opens an OkHttp WebSocket to the given URL through the shared client from RetrofitManager. The
 * client and request are built lazily on the first connect call, and every socket event goes to
 * the listener passed in.
 */
package com.cylabex.sdk.websocket

import com.cylabex.sdk.function.net.RetrofitManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Websocket客户端：负责建立连接，接收消息，而不处理
 * Note:
 * - Client相当于是一个代理，所有的返回、错误处理都到交给Listener处理，指定Listener就行
 *
 * @param url （必传）Websocket连接地址
 */
class WebSocketClient(url: String) {

    private val okHttpClient: OkHttpClient by lazy { RetrofitManager.getOkHttpClientInstance() }
    private val request: Request by lazy {
        Request.Builder().url(url)
            .build()
    }

    fun connect(wsl: WebSocketListener): WebSocket {
        return okHttpClient.newWebSocket(request, wsl) // 真正的连接
    }
}
