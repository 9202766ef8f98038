package com.cylabex.network.websocket.core

import java.util.UUID

/**
 * One message to the socket server (subscribe/unsubscribe a topic), serialized with Gson.
 */
class WebSocketRequest {

    var id: String = UUID.randomUUID().toString()

    var type: String? = null

    var topic: String? = null

    var token: String? = null

    /**
     * Heartbeat ticks (seconds) between two sends of this request; not part of the message.
     */
    @Transient
    var interval: Int = 1

    fun interval(): Int = interval
}
