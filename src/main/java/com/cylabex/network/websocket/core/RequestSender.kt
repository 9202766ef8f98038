package com.cylabex.network.websocket.core

/**
 * Sends one request over a transport (socket or HTTP); the dispatchers hand each taken request to it.
 */
interface RequestSender {

    fun send(request: WebSocketRequest)
}
