/*
 * Drives a ping/pong cycle on the main-thread handler. sendPing() sends a ping and arms a timeout
 * that disconnects the socket, and onPongReceived() cancels that timeout and schedules the next
 * ping. Both paths clear the other's task first, so at most one task is pending at a time.
 * Interval changes apply at the next scheduling.
 */
package com.cylabex.network.websocket.core

import android.os.Handler
import android.os.Looper
import com.cylabex.network.websocket.utils.Logger

/**
 * <p>
 * Socket 底层心跳逻辑
 * </p>
 */
class SocketHeartbeat(
    //ping 触发的间隔
    private var pingIntervalMs: Int = 50_000,
    //pong 检查超时时间
    private var pongTimeoutMs: Int = 10_000,
    private val socket: SocketNetwork
) {

    private val handler = Handler(Looper.getMainLooper())

    private val timeoutTask: Runnable = Runnable {
        socket.disconnect()
    }

    private val pingTask = Runnable {
        sendPing()
    }

    fun setPingInterval(interval: Int) {
        pingIntervalMs = interval
    }

    fun setPongTimeout(timeout: Int) {
        pongTimeoutMs = timeout
    }

    fun cancelCallbacks() {
        handler.removeCallbacks(pingTask)
        handler.removeCallbacks(timeoutTask)
    }

    fun onPongReceived() {
        Logger.debug { "SocketHeartbeat receive pong" }
        cancelCallbacks()
        handler.postDelayed(pingTask, pingIntervalMs.toLong())
    }

    fun sendPing() {
        Logger.debug { "SocketHeartbeat send ping" }
        socket.sendRequest(WebSocketRequest.ping())
        cancelCallbacks()
        handler.postDelayed(timeoutTask, pongTimeoutMs.toLong())
    }
}
