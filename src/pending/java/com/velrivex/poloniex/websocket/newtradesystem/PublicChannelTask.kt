/*
 * Kind 0 builds the WebSocket Request for impl's websocketUrl. Any other kind runs a blocking loop
 * that sends impl's ping message every timeoutMillis milliseconds while impl stays connected and
 * then returns Unit, so that kind must run off the calling thread.
 */
package com.velrivex.poloniex.websocket.newtradesystem

import okhttp3.Request

class PublicChannelTask(private val impl:NewTradeSystemWebSocketDataSourceImpl,private val kind:Int) : () -> Any{
    override fun invoke(): Any = when (kind){
        0 ->{
            Request
                    .Builder()
                    .url(impl.websocketUrl)
                    .build()
        }
        else ->{
            while (impl.connected) {
                impl.webSocket?.let { ws ->
                    ws.send(impl.gson.toJson(impl.pingMessage))
                }
                Thread.sleep(impl.timeoutMillis.toLong())
            }
            Unit
        }
    }
}
