/*
 * Owns the WebSocket connection and three dispatchers, each draining its own request queue. Socket
 * requests go to the SocketDispatcher. Restful requests, and the heartbeat queue that
 * SocketNetwork is given, are served by dispatchers sharing one three-thread pool. The queues are
 * fields of the client, so requests enqueued before start or across a restart stay queued. The
 * companion keeps a single instance, created and started by init from a WebSocketConfig.
 */
package com.cylabex.network.websocket

import com.cylabex.network.websocket.core.HeartbeatDispatcher
import com.cylabex.network.websocket.core.HeartbeatNetwork
import com.cylabex.network.websocket.core.RestfulDispatcher
import com.cylabex.network.websocket.core.SocketDispatcher
import com.cylabex.network.websocket.core.SocketNetwork
import com.cylabex.network.websocket.core.WebSocketRequest
import com.cylabex.network.websocket.model.SocketParams
import com.cylabex.network.websocket.utils.Logger
import com.cylabex.network.websocket.utils.NetworkUtils2
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import okhttp3.OkHttpClient

class WebSocketClient(
    private val paramsProvider: () -> SocketParams,
    private val client: OkHttpClient
) {

    private var socketNetwork: SocketNetwork? = null

    private var socketDispatcher: SocketDispatcher? = null

    private var heartbeatDispatcher: HeartbeatDispatcher? = null

    private var restfulDispatcher: RestfulDispatcher? = null

    private val socketQueue = LinkedBlockingQueue<WebSocketRequest>()

    private val heartbeatQueue = ConcurrentLinkedQueue<WebSocketRequest>()

    private val restfulQueue = LinkedBlockingQueue<WebSocketRequest>()

    init {
        Logger.i {
            "WebSocketClient init..."
        }
    }

    fun enqueueRestful(request: WebSocketRequest) {
        restfulQueue.add(request)
    }

    fun enqueueSocket(request: WebSocketRequest) {
        socketQueue.add(request)
    }

    /**
     * Only the connection is closed; the dispatchers stay started until stopDispatchers is called.
     */
    fun disconnect() {
        socketNetwork?.disconnect()
    }

    fun start() {
        // Stopping first lets start be called again to replace the previous connection and
        // dispatchers rather than run two sets.
        stopDispatchers()
        val threadPool = Executors.newFixedThreadPool(3)
        socketNetwork = SocketNetwork(paramsProvider, client, heartbeatQueue)
        socketDispatcher = SocketDispatcher(socketNetwork!!, socketQueue)
        socketDispatcher?.start()
        heartbeatDispatcher = HeartbeatDispatcher(
            HeartbeatNetwork(client),
            heartbeatQueue,
            threadPool
        )
        heartbeatDispatcher?.start()
        restfulDispatcher = RestfulDispatcher(
            HeartbeatNetwork(client),
            restfulQueue,
            threadPool
        )
        restfulDispatcher?.start()
    }

    fun stopDispatchers() {
        socketDispatcher?.shutdown()
        heartbeatDispatcher?.quit()
        restfulDispatcher?.shutdown()
    }

    companion object {
        private var instance: WebSocketClient? = null

        fun init(config: WebSocketConfig) {
            Logger.enabled = config.enabled
            // Logging and the network utilities are set up before the client is created, so start
            // already runs with them configured.
            NetworkUtils2.init(config.context)
            instance = WebSocketClient(config.params, config.client).apply {
                start()
            }
        }

        /**
         * Throws IllegalStateException until init has been called.
         */
        fun requireInstance() = instance ?: throw IllegalStateException("没有做初始化...")
    }

}
