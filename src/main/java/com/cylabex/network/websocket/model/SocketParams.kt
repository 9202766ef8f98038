package com.cylabex.network.websocket.model

/**
 * Where and how to open the socket: its URL and the ping interval / pong timeout in ms.
 */
class SocketParams {

    var url: String = ""

    var pingInterval: Int = 0

    var pingTimeout: Int = 0
}
