package app.websocket.future

import com.velrivex.poloniex.websocket.future.FutureWebSocketPrivateDataSourceImpl
import okhttp3.Request

// Kind 0 builds the connect request; any other kind runs the ping loop until the source stops.
class PrivateSocketTask(
    val source: FutureWebSocketPrivateDataSourceImpl,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> Request.Builder().url(source.url).build()
            else -> {
                while (source.isRunning) {
                    // A null webSocket skips the send but not the sleep, so pings resume once a
                    // socket is set.
                    source.webSocket?.send(source.gson.toJson(source.ping))
                    Thread.sleep(source.pingInterval)
                }
                // Unit fills the Any result for the ping kind.
                Unit
            }
        }
    }
}
