/*
 * Keeps one OkHttp WebSocket open to the futures feed, sends subscribe and unsubscribe requests on
 * it, and passes each decompressed incoming JSON message to one processor per channel. Each
 * observe method registers its request with the matching processor, sends it only when the first
 * part of the processor's result is true, and returns the processor's stream with latest-value
 * backpressure. The volatile webSocket, connected and reconnecting fields hold the connection
 * state. onOpen sets connected, resends every processor's stored subscriptions and starts a ping
 * thread; onClosed and onFailure clear the socket, and onFailure also starts a retry timer.
 */
package com.velrivex.poloniex.websocket.future

import android.annotation.SuppressLint
import com.velrivex.poloniex.data.websocket.datasource.FutureWebSocketDataSource
import com.velrivex.poloniex.domain.model.FuturesIntervalRemote
import com.velrivex.poloniex.domain.model.WSChannelConstant
import com.velrivex.poloniex.domain.model.WSPing
import com.velrivex.poloniex.domain.model.WSSubscribeBean
import com.velrivex.poloniex.websocket.ZipUtils
import com.velrivex.poloniex.websocket.future.processor.FutureFundingRateProcessor
import com.velrivex.poloniex.websocket.future.processor.FutureKLineProcessor
import com.velrivex.poloniex.websocket.future.processor.FutureOriginalDepthProcessor
import com.velrivex.poloniex.websocket.future.processor.FutureShowOrderBookProcessor
import com.velrivex.poloniex.websocket.future.processor.FutureSnapshotProcessor
import com.velrivex.poloniex.websocket.future.processor.FutureTradeProcessor
import com.google.gson.Gson
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject
import timber.log.Timber

@Singleton
@SuppressLint("CheckResult")
internal class FutureWebSocketDataSourceImpl(
    okHttpClient: OkHttpClient,
    private val websocketUrl: String,
    private val gson: Gson
) : WebSocketListener(), FutureWebSocketDataSource {

    /**
     * The socket this listener currently owns. Null means none is open or opening, and connect
     * checks it so that a second socket is never started.
     */
    @Volatile
    private var webSocket: WebSocket? = null

    /**
     * Set only in onOpen and cleared in onClosed and onFailure. While it is false,
     * sendSubscribeBean sends nothing.
     */
    @Volatile
    private var connected = false
    /**
     * Makes repeated failures start only one retry timer. It is reset when a retry tick finds the
     * socket connected.
     */
    @Volatile
    private var reconnecting = false

    /**
     * Milliseconds between the pings sent by the thread that onOpen starts.
     */
    private val pingInterval = 9000
    private val retryIntervalSeconds = 5L
    private val ping = WSPing("ping")

    private val snapshotProcessor = FutureSnapshotProcessor()
    private val orderBookProcessor = FutureShowOrderBookProcessor()
    private val originalDepthProcessor = FutureOriginalDepthProcessor()
    private val tradeProcessor = FutureTradeProcessor()
    private val kLineProcessor = FutureKLineProcessor()
    private val fundingRateProcessor = FutureFundingRateProcessor()

    private val webSocketRequest by lazy { Request.Builder().url(websocketUrl).build() }

    /**
     * The derived client keeps the injected client's configuration but sets read, connect and
     * write timeouts of 10 s, 30 s and 10 s for the socket.
     */
    private val httpClient = okHttpClient.newBuilder()
        .readTimeout(10L, TimeUnit.SECONDS)
        .connectTimeout(30L, TimeUnit.SECONDS)
        .writeTimeout(10L, TimeUnit.SECONDS)
        .build()

    /**
     * Synchronized so that two callers, such as the retry timer and a subscribe call, cannot both
     * open a socket. It returns at once while any socket exists, even one that has not opened yet.
     */
    @Synchronized
    private fun connect() {
        if (connected || webSocket != null) return
        Timber.d("future ws isConnecting.......")
        webSocket?.cancel()
        // This instance is the listener, so the onOpen, onMessage, onClosed and onFailure
        // overrides below receive this socket's events.
        webSocket = httpClient.newWebSocket(webSocketRequest, this)
    }

    private fun sendSubscribeBean(wsSubscribeBean: WSSubscribeBean) {
        // Before the socket opens, the bean is dropped rather than queued. It still reaches the
        // server because onOpen resends whatever the processors hold, so this branch only has to
        // start the connection.
        if (!connected) {
            this.connect()
            return
        }

        // Builds the outgoing JSON as one flat object with event, channel and symbols first, then
        // extras and extraList merged at top level. A same-named key in those maps replaces a
        // fixed one. For example, extras {limit="20"} and extraList {scale=["0.1"]} give keys
        // event, channel, symbols, limit and scale.
        val hashMap = HashMap<String, Any>()

        hashMap["event"] = wsSubscribeBean.event
        hashMap["channel"] = wsSubscribeBean.channel
        hashMap["symbols"] = wsSubscribeBean.symbols

        if (wsSubscribeBean.extras.isNotEmpty()) {
            for (entry in wsSubscribeBean.extras) {
                hashMap[entry.key] = entry.value
            }
        }

        if (wsSubscribeBean.extraList.isNotEmpty()) {
            for (entry in wsSubscribeBean.extraList) {
                hashMap[entry.key] = entry.value
            }
        }

        val json = gson.toJson(hashMap)
        Timber.d("subscribeChannel: $json")
        webSocket?.send(json)
    }

    private fun unsubscribe(
        channel: String,
        symbol: String,
        paramExtras: HashMap<String, Any> = hashMapOf(),
        paramExtraList: HashMap<String, Any> = hashMapOf()
    ) {

        // An empty symbol gives an empty symbols list, not a list holding an empty string.
        val symbols = mutableListOf<String>()
        if (symbol.isNotEmpty()) {
            symbols.add(symbol)
        }

        val unsubscribeBean = WSSubscribeBean(
            event = "unsubscribe",
            channel = listOf(channel),
            symbols = symbols,
            extras = paramExtras,
            extraList = paramExtraList
        )

        // Only send the unsubscribe message when the processor says the channel is no longer needed
        val canSend = when (channel) {
            "web_tickers" -> snapshotProcessor.unsubscribe(unsubscribeBean)
            "trades" -> tradeProcessor.unsubscribe(unsubscribeBean)
            "depth" -> orderBookProcessor.unsubscribe(unsubscribeBean)
            "funding_rate" -> fundingRateProcessor.unsubscribe(unsubscribeBean)
            "web_book_depths" -> originalDepthProcessor.unsubscribe(unsubscribeBean)
            else -> {
                // Any channel the constant helper accepts as a k-line channel goes to the k-line
                // processor. Any other unknown channel yields false, so no message is sent.
                if (WSChannelConstant.isSpotKLineChannel(channel)) {
                    kLineProcessor.unsubscribe(unsubscribeBean)
                } else {
                    false
                }
            }
        }

        if (canSend) {
            this.sendSubscribeBean(unsubscribeBean)
        }
    }

    override fun subscribeTicker(symbol: String) {
        unsubscribe("web_tickers", symbol)
    }

    /**
     * Registers with the snapshot processor. The first part of the result says whether the request
     * must go to the server, and the second is the stream handed back, keeping only the newest
     * item when the consumer falls behind.
     */
    override fun observeTicker(symbol: String): Flowable<*> {
        val subscribeBean = createDefaultSubscribeBean("web_tickers", symbol)
        val subscribe = snapshotProcessor.subscribe(subscribeBean)
        if (subscribe.first) {
            sendSubscribeBean(subscribeBean)
        }
        return subscribe.second.onBackpressureLatest()
    }

    override fun unsubscribeTicker(symbol: String) {
        unsubscribe("web_book_depths", symbol)
    }

    override fun subscribeOrderBook(symbol: String) {
        unsubscribe("trades", symbol)
    }

    override fun subscribeKline(symbol: String, intervalType: FuturesIntervalRemote) {
        unsubscribe(WSChannelConstant.getFuturesKLineChannel(intervalType), symbol)
    }

    override fun unsubscribeOrderBook(symbol: String) {
        unsubscribe("funding_rate", symbol)
    }

    /**
     * Same register-then-send pattern as observeTicker, using the trades channel and
     * tradeProcessor.
     */
    override fun observeOrderBook(symbol: String): Flowable<*> {
        val req = createDefaultSubscribeBean("trades", symbol)
        val subscribe = tradeProcessor.subscribe(req)
        if (subscribe.first) {
            sendSubscribeBean(req)
        }
        return subscribe.second.onBackpressureLatest()
    }

    override fun observeOrderBookDepth(
        symbol: String,
        scale: String,
        limit: String
    ): Flowable<*> {

        val extras = hashMapOf<String, Any>()
        extras["limit"] = limit

        val extraList = hashMapOf<String, Any>()
        extraList["scale"] = listOf(scale)

        // The limit goes into extras as a string and the scale into extraList as a one-element
        // list, so both become top-level keys of the sent JSON.
        val wsSubscribeBean = createSubscribeBean("depth", symbol, extras, extraList)
        val subscribe = orderBookProcessor.subscribe(wsSubscribeBean)
        if (subscribe.first) {
            sendSubscribeBean(wsSubscribeBean)
        }
        return subscribe.second.onBackpressureLatest()
    }

    /**
     * A normal close clears the state without retrying; only onFailure schedules a reconnect.
     * Nulling webSocket also ends the ping thread at its next wake-up and lets connect open a new
     * socket.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        Timber.d("future ws onClosed:$reason")
        connected = false
        this.webSocket?.cancel()
        this.webSocket = null
    }

    /**
     * Clears the state the same way as onClosed, then starts at most one retry loop while
     * reconnecting stays true.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        Timber.d("future ws  onFailure: ${t.message}")
        connected = false
        this.webSocket?.cancel()
        this.webSocket = null
        if (reconnecting) return
        reconnecting = true

        // Keep trying to reconnect until the socket is open again
        var reconnectDisposable: Disposable? = null
        // The first attempt comes after 1 s, then one every 5 s. connect returns early while an
        // attempt's socket exists, so a tick only opens a new socket after the previous one has
        // failed and been cleared. The timer is disposed on the first tick that sees connected,
        // which onOpen sets.
        Observable
            .interval(1L, retryIntervalSeconds, TimeUnit.SECONDS)
            .doOnSubscribe { reconnectDisposable = it }
            .subscribe {
                this.connect()
                if (connected) {
                    reconnecting = false
                    reconnectDisposable?.dispose()
                }
            }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        // Binary frames are treated as compressed text, which ZipUtils turns back into a JSON
        // string.
        val message = with(ZipUtils) { bytes.decompressToString() }
        Timber.d("onMessage: $message")
        // JSONObject throws JSONException when the decompressed text is not a JSON object.
        val jsonObject = JSONObject(message)
        val hasEvent = jsonObject.has("event")
        val hasChannel = jsonObject.has("channel")
        // Messages that carry an event are replies or errors and are only logged. runCatching
        // stops a missing key, where JSONObject.get throws, from escaping the callback.
        if (hasEvent) {
            when (jsonObject.get("event")) {
                "pong" -> Timber.d("pong event")
                "error" -> runCatching {
                    Timber.d("On Error Message: ${jsonObject.get("message")}")
                }.onFailure {
                    Timber.d("On Error Message: Local exception: ${it.message}")
                }
                "unsubscribe_all" -> Timber.d("On UNSUBSCRIBE_ALL message")
                "subscribe" -> runCatching {
                    Timber.d("On subscribe: channel: ${jsonObject.get("channel")}")
                }.onFailure {
                    Timber.d("On subscribe: Local exception: ${it.message}")
                }
                "unsubscribe" -> runCatching {
                    Timber.d("On unsubscribe: channel: ${jsonObject.get("channel")}")
                }.onFailure {
                    Timber.d("On unsubscribe: Local exception: ${it.message}")
                }
            }
        }
        // Data messages have a channel and no event. The channel name picks the processor, which
        // receives the whole raw string; channels that match no processor are ignored.
        if (!hasEvent && hasChannel) {
            val channel = jsonObject.get("channel").toString()
            when {
                "web_tickers" == channel -> snapshotProcessor.onMessage(message)
                "trades" == channel -> tradeProcessor.onMessage(message)
                "depth" == channel -> orderBookProcessor.onMessage(message)
                "funding_rate" == channel -> fundingRateProcessor.onMessage(message)
                "web_book_depths" == channel -> originalDepthProcessor.onMessage(message)
                WSChannelConstant.isSpotKLineChannel(channel) -> kLineProcessor.onMessage(message)
            }
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        Timber.d("onOpen response = $response")

        // Set before the replay below; otherwise sendSubscribeBean would call connect and drop
        // every bean.
        connected = true

        // Resend every active subscription on the new connection
        snapshotProcessor.subscriptions.keys.forEach { this.sendSubscribeBean(it) }
        orderBookProcessor.subscriptions.keys.forEach { this.sendSubscribeBean(it) }
        originalDepthProcessor.subscriptions.keys.forEach { this.sendSubscribeBean(it) }
        tradeProcessor.subscriptions.keys.forEach { this.sendSubscribeBean(it) }
        kLineProcessor.subscriptions.keys.forEach { this.sendSubscribeBean(it) }
        fundingRateProcessor.subscriptions.keys.forEach { this.sendSubscribeBean(it) }
        // Keep the connection alive with periodic pings
        thread(true) {
            while (true) {
                Thread.sleep(pingInterval.toLong())
                // Each ping thread is tied to the socket that opened it. Once onClosed or
                // onFailure nulls the field, or a newer socket replaces it, this identity check
                // ends the loop, so reconnects do not pile up threads. The check runs after the
                // sleep, so a thread can outlive its socket by up to one interval.
                if (this.webSocket !== webSocket) break
                // Sends gson's JSON form of the WSPing built with "ping". The server's pong reply
                // is only logged in onMessage.
                this.webSocket?.send(gson.toJson(ping))
            }
        }
    }

    override fun subscribeOrderBookDepth(symbol: String, scale: String, limit: String) {

        val extras = hashMapOf<String, Any>()
        extras["limit"] = limit

        val extraList = hashMapOf<String, Any>()
        extraList["scale"] = listOf(scale)
        unsubscribe("depth", symbol, extras, extraList)
    }

    override fun observeMarkPrice(symbol: String): Flowable<*> {
        val req = createDefaultSubscribeBean("web_book_depths", symbol)
        val subscribe = originalDepthProcessor.subscribe(req)
        if (subscribe.first) {
            sendSubscribeBean(req)
        }
        return subscribe.second.onBackpressureLatest()
    }

    override fun observeKline(symbol: String, intervalType: FuturesIntervalRemote): Flowable<*> {
        // WSChannelConstant derives the channel name from the interval. onMessage and unsubscribe
        // route that name to kLineProcessor only when isSpotKLineChannel accepts it.
        val req = createDefaultSubscribeBean(WSChannelConstant.getFuturesKLineChannel(intervalType), symbol)
        val subscribe = kLineProcessor.subscribe(req)
        if (subscribe.first) {
            sendSubscribeBean(req)
        }
        return subscribe.second.onBackpressureLatest()
    }

    override fun observeFundingRate(symbol: String): Flowable<*> {
        val req = createDefaultSubscribeBean("funding_rate", symbol)
        val subscribe = fundingRateProcessor.subscribe(req)
        if (subscribe.first) {
            sendSubscribeBean(req)
        }
        return subscribe.second.onBackpressureLatest()
    }

    companion object {
        /**
         * Builds a subscribe bean with no extra keys.
         */
        fun createDefaultSubscribeBean(channel: String, symbol: String): WSSubscribeBean {
            return createSubscribeBean(channel, symbol, hashMapOf(), hashMapOf())
        }

        fun createSubscribeBean(
            channel: String,
            symbol: String,
            extras: HashMap<String, Any>,
            extraList: HashMap<String, Any>
        ): WSSubscribeBean {
            // Uses the same symbol rule as unsubscribe: an empty symbol gives an empty list. The
            // channel is always wrapped in a one-element list.
            val symbols = mutableListOf<String>()
            if (symbol.isNotEmpty()) {
                symbols.add(symbol)
            }
            return WSSubscribeBean("subscribe", listOf(channel), symbols, extras, extraList)
        }
    }
}
