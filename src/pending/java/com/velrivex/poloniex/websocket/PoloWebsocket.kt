/*
 * Keeps one OkHttp websocket to a market data server and fans its events out through RxJava
 * processors, one per kind of event. connect() opens it, and so does the first subscribe() while
 * offline. subscribe() and release() share a per-channel reference count, so a subscribe frame
 * goes out only for the first local user and an unsubscribe only for the last. Each incoming
 * message goes to a MessageHandler built with this instance and resets a heartbeat timer. A
 * scheduled check closes the connection when nothing arrives for over five seconds.
 */
package com.velrivex.poloniex.websocket

import android.content.SharedPreferences
import com.velrivex.poloniex.data.websocket.MarketDataFeed
import com.velrivex.poloniex.data.network.ProxyInterceptor
import com.velrivex.poloniex.domain.model.OrderBookInit
import com.velrivex.poloniex.domain.model.OrderBookTrade
import com.velrivex.poloniex.domain.model.OrderBookUpdate
import com.velrivex.poloniex.domain.model.Ticker
import com.velrivex.poloniex.domain.proxy.ProxyManager
import h.a.a
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class PoloWebsocket(private val sharedPreferences: SharedPreferences, okHttpClient: OkHttpClient, proxyEnabled:Boolean,
                    proxyFlag:Boolean, proxyManager: ProxyManager, websocketUrl: String) : WebSocketListener(),
        MarketDataFeed {
    enum class Channel(val value: String) {
        Ticker("1002"),
        AccountNotifications("1000")
    }

    private val url: String = websocketUrl

    private val tickerProcessor: PublishProcessor<Ticker> = PublishProcessor.create()
    private val orderBookInitProcessor: PublishProcessor<OrderBookInit> = PublishProcessor.create()
    private val orderBookUpdateProcessor: PublishProcessor<OrderBookUpdate> = PublishProcessor.create()
    private val orderBookTradeProcessor: PublishProcessor<OrderBookTrade> = PublishProcessor.create()
    private val balanceUpdateProcessor: PublishProcessor<Boolean> = PublishProcessor.create()

    private val accountLimitOrderCreatedProcessor: PublishProcessor<Boolean> = PublishProcessor.create()
    private val accountOrderUpdateProcessor: PublishProcessor<Boolean> = PublishProcessor.create()
    private val accountTradeProcessor: PublishProcessor<Boolean> = PublishProcessor.create()
    private val marginPositionUpdateProcessor: PublishProcessor<Boolean> = PublishProcessor.create()

    /**
     * BehaviorProcessor replays the latest state to late subscribers. toSerialized keeps onNext
     * calls from connect() and close() from overlapping, since these can run on caller, OkHttp and
     * heartbeat threads.
     */
    private val connectionProcessor: FlowableProcessor<Boolean> = BehaviorProcessor.create<Boolean>().toSerialized()
    private val connectionFlowable: Flowable<Boolean> = connectionProcessor.onBackpressureLatest()
    // keep track of how many subscriptions exist per channel, so there should only be an unsubscribe message sent when the last local subscription for that channel is released
    private val subscriptionCounts: HashMap<String, Int> = HashMap()
    /**
     * Set true as soon as connect() starts the socket, before the handshake completes. Along with
     * the count map and the socket, it is guarded by the synchronized methods.
     */
    private var connected: Boolean = false
    /**
     * Assigned only in connect(). Each other use is guarded by connected being true.
     */
    private lateinit var websocket: WebSocket

    private var heartbeatFuture: ScheduledFuture<*>? = null
    /**
     * Written on each received message or heartbeat and read by checkHeartbeat() on the executor
     * thread.
     */
    private var lastHeartbeatTime = System.currentTimeMillis()
    private val heartbeatExecutor: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor()
    }
    private val proxyInterceptor: ProxyInterceptor = ProxyInterceptor(proxyManager, proxyFlag)
    /**
     * Copies the given client's settings but sets its own timeouts: 5 s read and write, 10 s
     * connect. The proxy interceptor is added only when proxyEnabled is true.
     */
    private val client: OkHttpClient = okHttpClient.newBuilder().readTimeout(5, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).apply {
                if (proxyEnabled) {
                    addInterceptor(proxyInterceptor)
                }
            }.build()
    private val messageHandler: MessageHandler = MessageHandler(this)


    /**
     * Resets the timer first, so the first check, 5 s later, measures from the new connection
     * rather than from an older message.
     */
    private fun startHeartbeat() {
        resetHeartbeat()
        heartbeatFuture = heartbeatExecutor.scheduleAtFixedRate({
            checkHeartbeat()
        }, 5, 5, TimeUnit.SECONDS)
    }

    /**
     * Example: a last message at t = 0 gives a deadline of 5000 ms. A check at 5000 passes because
     * the comparison is strict. A check at 10000, with nothing received since, cancels the timer
     * and closes.
     */
    private fun checkHeartbeat() {
        val timeout: Long = 5000
        val deadline: Long = lastHeartbeatTime + timeout
        val nowMillis = System.currentTimeMillis()
        if (nowMillis > deadline) {
            a.a_4.a("Error: no heartbeat received from server")
            heartbeatFuture?.cancel(false)
            close()
        }
    }

    private fun sendUnsubscribe(channel: String) {
        if (connected) {
            websocket.send("{\"command\": \"unsubscribe\", \"channel\": \"$channel\"}")
        }
    }

    private fun resetHeartbeat() {
        lastHeartbeatTime = System.currentTimeMillis()
    }

    override fun connectionStatus(): Flowable<Boolean> {
        return connectionFlowable
    }

    override fun onBalanceUpdate() {
        balanceUpdateProcessor.onNext(true)
    }

    override fun onMarginPositionUpdate() {
        marginPositionUpdateProcessor.onNext(true)
    }

    override fun onAccountTrade() {
        accountTradeProcessor.onNext(true)
    }

    override fun onAccountOrderUpdate() {
        accountOrderUpdateProcessor.onNext(true)
    }

    override fun onAccountLimitOrderCreated() {
        accountLimitOrderCreatedProcessor.onNext(true)
    }

    override fun onTicker(ticker: Ticker) {
        tickerProcessor.onNext(ticker)
    }

    override fun onOrderBookInit(orderBookInit: OrderBookInit) {
        orderBookInitProcessor.onNext(orderBookInit)
    }

    override fun onOrderBookUpdate(orderBookUpdate: OrderBookUpdate) {
        orderBookUpdateProcessor.onNext(orderBookUpdate)
    }

    override fun onOrderBookTrade(orderBookTrade: OrderBookTrade) {
        orderBookTradeProcessor.onNext(orderBookTrade)
    }

    override fun onHeartbeat() {
        resetHeartbeat()
    }

    /**
     * The connected guard makes repeated calls harmless, such as onClosed() after a heartbeat
     * timeout has already closed. Clearing the counts means later release() calls return early.
     */
    @Synchronized
    override fun close() {
        if (!connected) {
            return
        }
        connected = false
        websocket.cancel()
        subscriptionCounts.clear()
        connectionProcessor.onNext(false)
    }

    /**
     * Emits true before the handshake finishes. Cancelling any previous timer keeps a reconnect
     * from leaving two heartbeat checks running.
     */
    @Synchronized
    override fun connect() {
        if (connected) {
            return
        }
        connected = true
        val request  = Request.Builder().url(url).build()
        websocket = client.newWebSocket(request, this)
        connectionProcessor.onNext(true)
        heartbeatFuture?.cancel(true)
        startHeartbeat()
    }

    @Synchronized
    override fun subscribe(channel: String, ulid: String?) {
        // Example: a second subscribe("x") only raises the count from 1 to 2 and sends nothing.
        if (subscriptionCounts.containsKey(channel)) {
            subscriptionCounts[channel] = subscriptionCounts[channel]!!.plus(1)
            return
        }
        subscriptionCounts[channel] = 1 // put
        // When offline, the count is recorded and connect() is called instead, and no subscribe
        // frame is sent in this path.
        if (connected) {
            if (ulid == null) {
                websocket.send("{\"command\": \"subscribe\", \"channel\": \"$channel\"}")
            } else {
                websocket.send("{\"command\": \"subscribe\", \"channel\": \"$channel\", \"userID\": \"$ulid\"}")
            }
        } else {
            connect()
        }
    }

    @Synchronized
    override fun release(channel: String) {
        if (!subscriptionCounts.containsKey(channel)) {
            return
        }
        // Example: a count of 2 drops to 1 silently. At 1 the entry is removed and an unsubscribe
        // goes out, but only if still connected. Releasing an unknown channel does nothing.
        if (subscriptionCounts[channel]!! > 1) {
            subscriptionCounts[channel] = subscriptionCounts[channel]!!.minus(1)
        } else {
            subscriptionCounts.remove(channel)
            sendUnsubscribe(channel)
        }
    }

    /**
     * The processors deliver only events emitted after subscribing. onBackpressureLatest hands a
     * slow consumer just the newest ticker.
     */
    override fun tickers(): Flowable<Ticker> {
        return tickerProcessor.onBackpressureLatest()
    }

    override fun orderBookInits(): Flowable<OrderBookInit> {
        return orderBookInitProcessor.onBackpressureLatest()
    }

    override fun orderBookUpdates(): Flowable<OrderBookUpdate> {
        // Unlike the other streams this one buffers, so a slow consumer still receives every
        // update in order.
        return orderBookUpdateProcessor.onBackpressureBuffer()
    }

    override fun orderBookTrades(): Flowable<OrderBookTrade> {
        return orderBookTradeProcessor.onBackpressureLatest()
    }

    override fun accountOrderUpdates(): Flowable<Boolean> {
        return accountOrderUpdateProcessor.onBackpressureLatest()
    }

    override fun accountLimitOrderCreated(): Flowable<Boolean> {
        return accountLimitOrderCreatedProcessor.onBackpressureLatest()
    }

    override fun marginPositionUpdates(): Flowable<Boolean> {
        return marginPositionUpdateProcessor.onBackpressureLatest()
    }

    /**
     * Routes a server-side close through close(), so the flag, the counts and connectionStatus()
     * are updated.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        close()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        a.a_4.a("Websocket onFailure: ${t.message}")
    }

    /**
     * Handler exceptions are caught here, so one bad message does not escape the listener. The
     * heartbeat is then reset for every message, whether it was handled or not.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        try {
            messageHandler.handleMessage(text)
        } catch (t: Throwable) {
            a.a_4.e(t, "Error while processing websocket message: $text")
        }
        resetHeartbeat()
    }
}
