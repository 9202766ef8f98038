/*
 * Keeps one OkHttp WebSocket to a market-data endpoint, with subscriptions for ticker, trade,
 * order-book and K-line channels and a stream for each. The observe methods register a subscribe
 * bean with one of four processors, and only the first registration sends a request. Incoming
 * binary frames are decompressed and parsed as JSON; command replies are logged, and channel data
 * goes to the processor for that channel. The shared connected flag and the current socket decide
 * whether to send now or connect first. After each open, every registered bean is resent and a
 * ping thread starts; a failure starts a timer that retries connecting.
 */
package com.velrivex.poloniex.websocket.newtradesystem

import com.velrivex.poloniex.data.websocket.datasource.NewTradeSystemWebSocketDataSource
import com.velrivex.poloniex.domain.model.SpotIntervalRemote
import com.velrivex.poloniex.domain.model.WSChannelConstant
import com.velrivex.poloniex.domain.model.WSPing
import com.velrivex.poloniex.domain.model.WSSubscribeBean
import com.velrivex.poloniex.websocket.ZipUtils
import com.velrivex.poloniex.websocket.newtradesystem.processor.BookProcessor
import com.velrivex.poloniex.websocket.newtradesystem.processor.CandleProcessor
import com.velrivex.poloniex.websocket.newtradesystem.processor.TickerProcessor
import com.velrivex.poloniex.websocket.newtradesystem.processor.TradeProcessor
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

/**
 * Also acts as the listener that connect passes to newWebSocket, so the callbacks below run for
 * each socket it opens.
 */
@Singleton
class NewTradeSystemWebSocketDataSourceImpl(
    okHttpClient: OkHttpClient, private val websocketUrl: String
) : WebSocketListener(), NewTradeSystemWebSocketDataSource {

    //timeout 时间
    private val timeoutMillis = 9000

    /**
     * Set true only in onOpen and false in onClosed and onFailure; connect, sendSubscription, the
     * ping loop and the reconnect timer all read it.
     */
    var connected = false
    /**
     * Stops a second failure from starting another timer while one is still retrying.
     */
    var reconnectScheduled = false
    private val reconnectIntervalSeconds = 5L

    private val gson = Gson()

    private val ping = WSPing("ping")

    /**
     * Built on first use by connect, from the URL given to the constructor.
     */
    private val request by lazy {
        getPublicChannelRequest(websocketUrl)
    }

    /**
     * Holds the current socket; it is null after a close or failure, and only then can connect
     * open a new one.
     */
    private var webSocket: WebSocket? = null

    private val tickerProcessor = TickerProcessor()
    private val tradeProcessor = TradeProcessor()
    private val bookProcessor = BookProcessor()
    private val candleProcessor = CandleProcessor()

    /**
     * Copy of the injected client with its own timeouts: 10 s read, 30 s connect, 10 s write.
     */
    private val httpClient = okHttpClient
        .newBuilder()
        .readTimeout(10L, TimeUnit.SECONDS)
        .connectTimeout(30L, TimeUnit.SECONDS)
        .writeTimeout(10L, TimeUnit.SECONDS)
        .build()

    private fun getPublicChannelRequest(url: String): Request {
        return Request.Builder().url(url).build()
    }


    /**
     * ---------------------- 以下是 WebSocketListener 的回调 ---------------------------------------------------------
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        connected = false
        // Clears the stored socket, not the parameter, so a later connect call can open a fresh
        // one.
        this.webSocket?.let {
            it.cancel()
            this.webSocket = null
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        Timber.d("private channel onFailure: ${t.localizedMessage}")
        connected = false
        this.webSocket?.let {
            it.cancel()
            this.webSocket = null
        }

        // 重连
        if (reconnectScheduled) return
        reconnectScheduled = true
        var disposable: Disposable? = null
        // The first tick comes after 1 s and then every 5 s. Each tick retries connect until
        // onOpen sets connected, then the timer stops itself. A failed retry calls onFailure
        // again, which clears the socket and returns at the guard, so the next tick can try again.
        Observable.interval(1L, reconnectIntervalSeconds, TimeUnit.SECONDS)
            .doOnSubscribe {
                // Keeps the subscription handle so the subscriber can dispose its own timer.
                disposable = it
            }
            .subscribe {
                if (connected) {
                    disposable?.dispose()
                    reconnectScheduled = false
                } else {
                    connect()
                }
            }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        // Frames come in as compressed binary; ZipUtils' extension, brought into scope by with,
        // turns them into a string.
        val message = with(ZipUtils) { bytes.decompressToString() }
        Timber.d("onMessage: $message")
        val json = JSONObject(message)
        val hasEvent = json.has("event")
        val hasChannel  = json.has("channel")

        // handling ws command
        if (hasEvent) {
            when (json.get("event")) {
                "pong" -> {
                    System.currentTimeMillis()
                }
                "error" -> {
                    // In org.json, get throws when the key is missing, so a reply without
                    // "message" is logged as a local exception and does not escape the callback.
                    runCatching {
                        Timber.d("On Error Message: ${json.get("message")}")
                    }.exceptionOrNull()?.let {
                        Timber.d("On Error Message: Local exception: ${it.message}")
                    }
                }
                "subscribe" -> {
                    runCatching {
                        Timber.d("On subscribe: channel: ${json.get("channel")}")
                    }.exceptionOrNull()?.let {
                        Timber.d("On subscribe: Local exception: ${it.message}")
                    }
                }
                "unsubscribe" -> {
                    runCatching {
                        Timber.d("On unsubscribe: channel: ${json.get("channel")}")
                    }.exceptionOrNull()?.let {
                        Timber.d("On unsubscribe: Local exception: ${it.message}")
                    }
                }
                "unsubscribe_all" -> {
                    Timber.d("On UNSUBSCRIBE_ALL message")
                }
            }
        }

        // A frame counts as data only when it has no "event"; a frame with both keys is handled
        // only as a command reply.
        if(!hasEvent && hasChannel) {

            val channel  = json.get("channel").toString()
            if (channel == "mini_ticker") {
                tickerProcessor.onMessage(message)
            } else if (channel == "trades") {
                tradeProcessor.onMessage(message)
            } else if (channel == "depth") {
                bookProcessor.onMessage(message)
            } else if(WSChannelConstant.isSpotKLineChannel(channel)) {
                candleProcessor.onMessage(message)
            }
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        // Must come before the resends below, because sendSubscription would otherwise see no
        // connection, call connect and drop the bean.
        connected = true

        // 重订阅
        tickerProcessor.subscriptions.forEach { (bean, _) ->
            sendSubscription(bean)
        }
        // Each processor's subscriptions map is keyed by bean; only the keys are resent.
        tradeProcessor.subscriptions.forEach { (bean, _) ->
            sendSubscription(bean)
        }
        bookProcessor.subscriptions.forEach { (bean, _) ->
            sendSubscription(bean)
        }
        candleProcessor.subscriptions.forEach { (bean, _) ->
            sendSubscription(bean)
        }
        // keep-alive ping while the channel is open
        thread {
            // The loop ends on the first wakeup after connected turns false or after this socket is
            // no longer the current one, so it can run up to 9 s past a close. Pings go to the
            // socket passed to onOpen.
            while (connected) {
                Thread.sleep(timeoutMillis.toLong())
                if (this.webSocket !== webSocket) break
                webSocket?.send(gson.toJson(ping))
            }
        }
    }

    /**
     * ---------------------- 以下是 NewTradeSystemWebSocketDataSource 的指令接口 -------------------------------------
     */
    // query - websocket: subscribe, unsubscribe
    private fun sendSubscription(bean: WSSubscribeBean) {

        // 在未连接情况下先连接，节省连接后重复遍历发送json的流程
        if (!connected) {
            // Returns without sending; a bean that is still registered with a processor goes out
            // from onOpen once the socket opens.
            connect()
            return
        }

        val map: HashMap<String, Any> = HashMap()
        map["event"] = bean.event
        map["channel"] = bean.channel
        map["symbols"] = bean.symbols

        // Extras and then extraList are merged into the top-level object, so a key in extraList
        // overrides the same key in extras or the base fields.
        if (bean.extras.isNotEmpty()) {
            bean.extras.forEach { (t, u) ->
                map[t] = u
            }
        }

        if (bean.extraList.isNotEmpty()) {
            bean.extraList.forEach { (t, u) ->
                map[t] = u
            }
        }
        // For observeOrderBook this gives an object with event "subscribe", channel ["depth"],
        // symbols [symbol], limit, userID and scale [depthLevel].
        val json = gson.toJson(map)
        Timber.d("subscribeChannel: $json")
        webSocket?.send(json)
    }

    /**
     * Builds the same limit, userID and scale fields as observeOrderBook, then goes through the
     * shared sendSubscription overload.
     */
    override fun unsubscribeOrderBook(symbol: String, limit: String, depthLevel: String, userId: String) {
        val extras = HashMap<String, Any>()
        val extraList = HashMap<String, Any>()
        val scale = arrayListOf<String>()
        extras["limit"] = limit
        scale.add(depthLevel)
        extraList["scale"] = scale
        extras["userID"] = userId
        sendSubscription("depth", symbol, extras, extraList)
    }

    override fun unsubscribeTicker(symbol: String) {
        val extras = HashMap<String, Any>()
        val extraList = HashMap<String, Any>()
        sendSubscription("mini_ticker", symbol, extras, extraList)
    }


    // subscriptions
    override fun sendSubscription(channel: String, symbol: String, extras: HashMap<String, Any>, extraList: HashMap<String, Any>) {
        val symbols = ArrayList<String>()
        if (symbol.isNotEmpty()){
            symbols.add(symbol)
        }
        // The bean built here has event "unsubscribe", whatever the caller wants; every
        // unsubscribe method above relies on this overload.
        val bean = WSSubscribeBean("unsubscribe", listOf(channel), symbols, extras, extraList)
        // Each processor reports whether its unsubscribe took effect; unknown channels give false,
        // so nothing is sent for them.
        val unsubscribed = when {
            channel == "mini_ticker" -> {
                tickerProcessor.unsubscribe(bean)
            }
            channel == "trades" -> {
                tradeProcessor.unsubscribe(bean)
            }
            channel == "depth" -> {
                bookProcessor.unsubscribe(bean)
            }
            WSChannelConstant.isSpotKLineChannel(channel) -> {
                candleProcessor.unsubscribe(bean)
            }else -> false
        }

        if (unsubscribed) {
            sendSubscription(bean)
        }
    }

    override fun unsubscribeTransactionRecords(symbol: String) {
        val extras = HashMap<String, Any>()
        val extraList = HashMap<String, Any>()
        sendSubscription("trades", symbol, extras, extraList)
    }

    private fun createSubscribeBean(channel: String, symbol: String,
                                    extras: HashMap<String, Any> = HashMap<String, Any>(),
                                    extraList: HashMap<String, Any> = HashMap<String, Any>()): WSSubscribeBean {

        // An empty symbol gives an empty symbols list: "" yields [], "BTC_USDT" yields
        // ["BTC_USDT"].
        val symbols = ArrayList<String>()
        if (symbol.isNotEmpty()){
            symbols.add(symbol)
        }
       return WSSubscribeBean("subscribe", listOf(channel), symbols, extras, extraList)
    }

    private fun createSimpleSubscribeBean(channel: String, symbol: String): WSSubscribeBean {
        return createSubscribeBean(channel, symbol)
    }

    fun connect() {
        // An open socket or a handshake in progress (webSocket not null) stops a second socket
        // from being created.
        if (connected) return

        if (webSocket == null) {
            Timber.d("public channel isConnecting.......")
            webSocket = httpClient.newWebSocket(request, this)
        }
    }

    // Subscribing registers the stream that observeTicker / observeOrderBook return, so the
    // request is sent once and resent on reconnect.
    override fun subscribeTicker(symbol: String) {
        observeTicker(symbol)
    }

    override fun subscribeOrderBook(symbol: String, limit: String, depthLevel: String, userId: String) {
        observeOrderBook(symbol, limit, depthLevel, userId)
    }

    override fun observeTicker(symbol: String): Flowable<*> {
        val bean = createSimpleSubscribeBean("mini_ticker", symbol)
        // subscribe returns whether this bean is new, together with the processor's stream for it,
        // so repeated calls share one server subscription.
        val (isFirst, subp) = tickerProcessor.subscribe(bean)
        if (isFirst) {
            sendSubscription(bean)
        }
        // When a consumer falls behind, only the newest update is kept and the older ones are
        // dropped.
        return subp.onBackpressureLatest()
    }

    override fun observeKline(symbol: String, intervalType: SpotIntervalRemote): Flowable<*> {

        // An invalid interval falls back to MINUTE5, so a bad value still subscribes to a real
        // K-line channel.
        val param = if(intervalType.isValid()) intervalType else SpotIntervalRemote.MINUTE5

        val bean = createSimpleSubscribeBean(WSChannelConstant.getSpotKLineChannel(param), symbol)
        val (isFirst, subp) = candleProcessor.subscribe(bean)
        if(isFirst) {
            sendSubscription(bean)
        }

        return subp.onBackpressureLatest()
    }

    override fun observeOrderBook(symbol: String, limit: String, depthLevel: String, userId: String): Flowable<*> {

        val extras = hashMapOf<String, Any>(
                "limit" to limit,
        )

        val extraList = hashMapOf<String, Any>(
                "scale" to arrayListOf(depthLevel)
        )

        // Added to extras, so userID goes next to limit at the top level of the sent JSON.
        extras["userID"] = userId

        val bean = createSubscribeBean("depth", symbol, extras, extraList)
        val (isFirst, subp) = bookProcessor.subscribe(bean)
        if(isFirst) {
            sendSubscription(bean)
        }

        return subp.onBackpressureLatest()
    }

    override fun observeTrades(symbol: String): Flowable<*> {
        val bean = createSimpleSubscribeBean("trades", symbol)

        val (isFirst, subp) = tradeProcessor.subscribe(bean)
        if (isFirst) {
            sendSubscription(bean)
        }
        return subp.onBackpressureLatest()
    }

}
