/*
 * Keeps one OkHttp WebSocket connection alive with a small state machine. Idle schedules a
 * parameter fetch, the param state calls paramsProvider, and the connecting state opens the
 * socket; a welcome frame from the server then moves the machine to connected. Socket callbacks
 * and public calls only post integer message codes, and each state's processMessage decides what a
 * code means there. Any failure (code 6) drops the socket and returns to idle, which starts the
 * cycle again.
 */
package com.cylabex.network.websocket.core

import android.os.Message
import com.google.gson.Gson
import com.cylabex.network.websocket.model.SocketParams
import com.cylabex.network.websocket.statemachine.SocketState
import com.cylabex.network.websocket.statemachine.StateMachine
import com.cylabex.network.websocket.utils.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import tracking.report.api.TrackerProvider
import java.util.Queue

/**
 * heartbeatQueue is shared with outside code. It is refilled from pendingRequests on code 4 in
 * every state except connected, and ack and error frames from the server trim or extend it.
 */
class SocketNetwork(
    private val paramsProvider: () -> SocketParams,
    private val client: OkHttpClient,
    private val heartbeatQueue: Queue<WebSocketRequest>
) : StateMachine("SocketNetwork"), RequestSender {

    /**
     * Volatile because the listener reads it from OkHttp callback threads while the states replace
     * it.
     */
    @Volatile
    private var socket: WebSocket? = null

    // --- 层级状态 ---
    private val rootState = RootState()
    private val idleState = IdleState()
    private val paramState = ParamState()
    private val connectingState = ConnectingState()
    private val connectedState = ConnectedState()

    /**
     * Accepted requests are never removed here, so after each reconnect code 3 posts all of them
     * again.
     */
    private val pendingRequests = RequestQueue()
    private var heartbeat: SocketHeartbeat = SocketHeartbeat(socket = this)

    /**
     * Each callback ignores events from any socket that is no longer the current one. Text becomes
     * code 5 with the text as obj, and both failure and close become code 6.
     */
    private val listener = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            if (webSocket != socket) return
            sendMessage(5, text)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (webSocket != socket) return
            sendMessage(6)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (webSocket != socket) return
            sendMessage(6)
        }
    }

    /**
     * All states are registered under rootState before start(). The machine then moves to
     * idleState and queues code 0, so the first connect cycle begins at once.
     */
    init {
        // 构建层级
        addState(rootState)
        addState(idleState, rootState)
        addState(paramState, rootState)
        addState(connectingState, rootState)
        addState(connectedState, rootState)
        setInitialState(rootState)
        start()
        transitionTo(idleState)
        sendMessage(0)
    }

    // --- RootState ---
    inner class RootState : SocketState()

    // --- IdleState ---
    inner class IdleState : SocketState() {
        /**
         * Code 0 posts code 1 after 3000 ms, so every retry after a failure waits three seconds.
         * Every code returns true, including ignored ones such as 6.
         */
        override fun processMessage(msg: Message): Boolean {
            when (msg.what) {
                0 -> {
                    Logger.info { "SocketNetwork:IdleState:进入休眠" }
                    rebuildHeartbeatQueue()
                    transitionTo(paramState)
                    // 延迟进行下一次参数获取
                    sendMessageDelayed(1, 3000)
                }

                4 -> {
                    Logger.info { "SocketNetwork:IdleState:同步到心跳队列" }
                    rebuildHeartbeatQueue()
                }
            }
            return true
        }
    }

    // --- ParamState ---
    inner class ParamState : SocketState() {
        override fun processMessage(msg: Message): Boolean {
            when (msg.what) {
                1 -> {
                    Logger.info { "SocketNetwork:ParamState:获取参数中" }
                    // If paramsProvider throws, the machine goes back to idle and tries again 3000
                    // ms later. On success, the params reach connectingState as the obj of code 2.
                    try {
                        val params =
                            paramsProvider.invoke()
                        transitionTo(connectingState)
                        sendMessage(2, params)
                    } catch (e: Throwable) {
                        Logger.info { "SocketNetwork:ParamState:获取参数失败" }
                        transitionTo(idleState)
                        sendMessage(0)
                    }
                }

                4 -> {
                    Logger.info { "SocketNetwork:ParamState:同步到心跳队列" }
                    rebuildHeartbeatQueue()
                }

                // Here the socket reference is only cleared, not cancelled, before the machine
                // restarts from idle.
                6 -> {
                    Logger.info { "SocketNetwork:ParamState:socket连接失败" }
                    socket = null
                    transitionTo(idleState)
                    sendMessage(0)
                }
            }
            return true
        }
    }

    // --- ConnectingState ---
    inner class ConnectingState : SocketState() {
        override fun processMessage(msg: Message): Boolean {
            when (msg.what) {
                2 -> {
                    Logger.info { "SocketNetwork:ConnectingState:开始socket连接" }
                    // Heartbeat timings are set before the new socket opens, and any previous
                    // socket is closed with code 1000 first. Replacing the field makes the
                    // listener drop the old socket's later callbacks.
                    val params = msg.obj as SocketParams
                    heartbeat.setPingInterval(params.pingInterval)
                    heartbeat.setPongTimeout(params.pingTimeout)
                    // 关闭已有连接
                    socket?.close(1000, "user close")
                    socket = client.newWebSocket(
                        Request.Builder().url(params.url).build(),
                        listener
                    )
                }

                5 -> handleServerText(msg.obj as String)
                6 -> {
                    Logger.info { "SocketNetwork:ConnectingState:socket连接失败" }
                    // Cancelling drops the socket without a close handshake. Idle then restarts
                    // with a fresh parameter fetch.
                    socket?.cancel()
                    socket = null
                    transitionTo(idleState)
                    sendMessage(0)
                }

                4 -> {
                    Logger.info { "SocketNetwork:ConnectingState:同步到心跳队列" }
                    rebuildHeartbeatQueue()
                }
            }
            return true
        }
    }

    inner class ConnectedState : SocketState() {
        override fun processMessage(msg: Message): Boolean {
            when (msg.what) {
                // Runs right after the welcome frame. Every pending request is posted again as
                // code 4, including requests queued before the connection was ready.
                3 -> {
                    Logger.info { "SocketNetwork:ConnectedState:socket连接成功" }
                    pendingRequests.forEach { req -> sendRequest(req) }
                }

                4 -> {
                    val obj = msg.obj as WebSocketRequest
                    val message = Gson().toJson(obj)
                    // A null socket or a false result from send is treated as a lost connection
                    // and posts code 6.
                    val success = socket?.send(message) ?: false
                    if (success) {
                        Logger.info { "SocketNetwork:ConnectedState:发送成功: msg = $message" }
                    } else {
                        Logger.info { "SocketNetwork:ConnectedState:发送失败: msg = $message" }
                        sendMessage(6)
                    }
                }

                5 -> handleServerText(msg.obj as String)
                6 -> {
                    Logger.info { "SocketNetwork:ConnectedState:socket连接失败" }
                    socket?.cancel()
                    socket = null
                    transitionTo(idleState)
                    sendMessage(0)
                }
            }
            return true
        }
    }


    /**
     * Handles code 5 in the connecting and connected states. Ack removes the pending request with
     * the frame's id from heartbeatQueue, and error adds it back. Unknown types are reported to
     * the tracker with the raw text.
     */
    private fun handleServerText(text: String) {
        Logger.debug { "SocketNetwork msg = $text" }
        val frame = Gson().fromJson(text, ServerFrame::class.java)
        when (frame.type()) {
            "welcome" -> {
                transitionTo(connectedState)
                sendMessage(3)
                heartbeat.sendPing()
            }

            "pong" -> heartbeat.onPongReceived()

            "ack" -> pendingRequests.find { it.id() == frame.id() }
                ?.also { heartbeatQueue.remove(it) }

            "error" -> pendingRequests.find { it.id() == frame.id() }
                ?.also { heartbeatQueue.add(it) }

            else -> TrackerProvider.instance().report(
                "websocket",
                LogEntry().apply {
                    category = "socket"
                    action = frame.action()
                    source = frame.source()
                    message = text
                }
            )
        }
    }

    /**
     * Clears and refills under the queue's own lock, so other code that locks on it never sees a
     * half-built queue. Example: with pending A and B and a queue holding only C, the queue ends
     * as A, B.
     */
    private fun rebuildHeartbeatQueue() =
        synchronized(heartbeatQueue) {
            heartbeatQueue.clear()
            heartbeatQueue.addAll(pendingRequests)
        }

    /** 主动断开连接 */
    fun disconnect() {
        // Takes the same path as a socket failure: the machine returns to idle, and idle begins a
        // new connect cycle.
        sendMessage(6)
    }

    /** 向服务器发送请求 */
    fun sendRequest(request: WebSocketRequest) {
        // Only connectedState sends on code 4. The other states just rebuild heartbeatQueue, and
        // the request goes out after the welcome frame through code 3.
        sendMessage(obtainMessage(4, request))
    }

    override fun enqueue(request: WebSocketRequest) {
        // When add returns false, the request is only logged and is not sent again.
        if (!pendingRequests.add(request)) {
            Logger.info { "SocketNetwork 已交付" }
            return
        }
        Logger.info { "SocketNetwork 发送入队" }
        sendRequest(request)
    }
}
