/*
 * Keeps one OkHttp WebSocket to the customer service endpoint: on open it subscribes to the chat
 * channel and pings every 9 seconds, and incoming JSON feeds a connection-flag stream and a
 * parsed-event stream. Listener callbacks update the shared fields connected, webSocket, pingJob
 * and reconnectScheduled, which connect() and close() check before acting. Either observe method
 * connects first if needed. A failure schedules one reconnect a second later; a normal close does
 * not.
 */
package com.velrivex.poloniex.websocket.newtradesystem

import com.velrivex.poloniex.data.websocket.datasource.CustomerServiceWebSocketDataSource
import com.velrivex.poloniex.domain.model.CustomerServiceSocketEvent
import com.google.gson.Gson
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import timber.log.Timber

@Singleton
class CustomerServiceWebSocketDataSourceImpl(okHttpClient: OkHttpClient, val websocketUrl: String) :
    WebSocketListener(), CustomerServiceWebSocketDataSource {

    private val gson: Gson = Gson()
    /**
     * Hot stream of parsed events; subscribers see only events sent after they subscribe.
     */
    private val eventProcessor = PublishProcessor.create<CustomerServiceSocketEvent>()
    /**
     * Starts at false and replays the latest flag to each new subscriber.
     */
    private val connectionStateProcessor = BehaviorProcessor.createDefault<Boolean>(false)
    private var client: OkHttpClient = okHttpClient
    /**
     * Gson serializes this as {"ch":["heart"],"op":"ping"} on every heartbeat.
     */
    private val pingPayload: Map<String, Any> = mapOf("ch" to listOf("heart"), "op" to "ping")
    private var pingJob: Job? = null
    private val requestLazy by lazy {
        Request.Builder()
            .url(websocketUrl)
            .build()
    }

    /**
     * Non-null from connect() until onClosed or onFailure clears it; connect() will not open a
     * second socket while it is set.
     */
    private var webSocket: WebSocket? = null
    var connected: Boolean = false
    /**
     * Stays true while a reconnect timer is pending, so repeated failures do not start more
     * timers.
     */
    var reconnectScheduled: Boolean = false
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    companion object {
        const val DEFAULT_CODE = 0
    }

    init {
        // Derives a client with its own timeouts, 10 s for read and write and 30 s for connect;
        // the injected client is left unchanged.
        client = client.newBuilder()
            .readTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Returns the connection flag stream, not events; distinctUntilChanged collapses the initial
     * false followed by a failure's false into one emission.
     */
    override fun observeCustomerMessages(): Flowable<Boolean> {
        if (!connected) connect()
        return connectionStateProcessor
            .distinctUntilChanged()
            .onBackpressureLatest()
    }

    /**
     * Returns the event stream; onBackpressureLatest keeps only the newest event when the
     * subscriber lags.
     */
    override fun observeConnectionState(): Flowable<CustomerServiceSocketEvent> {
        if (!connected) connect()
        return eventProcessor
            .onBackpressureLatest()
    }

    override fun close() {
        if (connected.not()) return
        webSocket?.close(1000, null)
    }

    override fun connect() {
        // Requiring both a false flag and a null socket keeps a second socket from opening while
        // one is still connecting.
        if (connected.not() && webSocket == null) {
            Timber.d("customer service channel isConnecting.......")
            webSocket = client.newWebSocket(requestLazy, this)
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        Timber.i("customer service channel onClosed: $reason")
        connected = false
        connectionStateProcessor.onNext(false)
        // 取消心跳协程
        pingJob?.cancel()
        pingJob = null
        // Cancels and clears the field so the next connect() can build a fresh socket.
        this.webSocket?.cancel()
        this.webSocket = null
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        Timber.i("customer service channel onFailure: ${t.localizedMessage}")
        connected = false
        connectionStateProcessor.onNext(false)
        // 取消心跳协程
        pingJob?.cancel()
        pingJob = null
        this.webSocket?.cancel()
        this.webSocket = null
        if (reconnectScheduled) return
        reconnectScheduled = true
        var tick: Disposable? = null
        // The first tick comes after 1 second, and the subscriber disposes the interval on that
        // tick, so the 5-second period never fires and connect() runs once.
        Observable.interval(1, 5, TimeUnit.SECONDS)
            .doOnSubscribe { d -> tick = d }
            .subscribe {
                tick?.dispose()
                reconnectScheduled = false
                connect()
            }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        Timber.i("customer service onMessage: $text")
        // Text that is not a JSON object is dropped.
        val base = runCatching { JSONObject(text) }.getOrNull() ?: run { return }

        // Messages with an op field are handled here and return early, so an event field in the
        // same message is ignored.
        if (base.has("op")) {
            val op = base.optString("op")
            when (op) {
                "connected" -> {
                    // Only this server reply sets the flag stream to true; onOpen sets the
                    // connected field but emits nothing.
                    connectionStateProcessor.onNext(true)
                    Timber.i("customer service server connected: $text")
                }
                "pong" -> {
                    // 已回包，代表心跳存活
                    System.currentTimeMillis()
                }
                else -> {
                    Timber.d("CS unhandled op: $op")
                }
            }
            return
        }

        if (base.has("event")) {
            val event = base.optString("event")
            when (event) {
                "ticketRemain",
                "messageNew",
                "messageRecall",
                "messageClose",
                "ticketProcess",
                "ticketEvaluation" -> {
                    try {
                        // The whole message text is parsed, not just the event name; a parse
                        // failure is logged and nothing is emitted.
                        val socketEvent = gson.fromJson(text, CustomerServiceSocketEvent::class.java)

                        eventProcessor.onNext(socketEvent)
                    } catch (e: Throwable) {
                        Timber.e(e, "CS parse event $event failed")
                    }
                }

                "pong" -> {
                    System.currentTimeMillis()
                }

                "error" -> {
                    try {
                        val msg = base.opt("message")
                        Timber.i("CS On Error Message: $msg")
                    } catch (_: Throwable) {
                    }
                }

                else -> Timber.d("CS unhandled event: $event")
            }
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        Timber.i("customer service channel onOpen: ${response.message}")
        connected = true
        val isMessage: Map<String, Any> = mapOf("ch" to listOf("chat"), "op" to "sub")
        val jsonIsMessageChannel: String = gson.toJson(isMessage)
        Timber.i("customer service subscribe channel: $jsonIsMessageChannel")
        this.webSocket?.send(jsonIsMessageChannel)
        // 启动心跳 9 秒一次
        pingJob?.cancel()
        // Any earlier ping loop is cancelled first, so only one runs; this loop stops once
        // connected turns false or the job is cancelled in onClosed or onFailure.
        pingJob = scope.launch {
            while (isActive) {
                if (!connected) break
                try {
                    this@CustomerServiceWebSocketDataSourceImpl.webSocket?.send(gson.toJson(pingPayload))
                } catch (t: Throwable) {
                    Timber.e(t, "customer service ping send failed")
                }
                delay(9_000)
            }
        }
    }
}
