package app.websocket.future

import com.velrivex.poloniex.websocket.future.FutureWebSocketDataSourceImpl
import okhttp3.Request

// Kind 0 builds the connect request; any other kind runs the ping loop until the source stops.
class PublicSocketTask(
    val source: FutureWebSocketDataSourceImpl,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> Request.Builder().url(source.url).build()
            else -> {
                // isRunning is only checked between sleeps, so the loop can keep running for up to
                // one pingInterval after stopping.
                while (source.isRunning) {
                    val ping = source.ping
                    val gson = source.gson
                    source.webSocket?.send(gson.toJson(ping))
                    Thread.sleep(source.pingInterval)
                }
                // Unit fills the Any result; the ping kind returns nothing useful.
                Unit
            }
        }
    }
}
