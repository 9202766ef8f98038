/*
 * Keeps one authenticated private futures WebSocket open and turns its pushes into RxJava
 * Flowables. Each observe call registers a reference-counted subscription, which opens the socket
 * when needed. onOpen sends an auth request and starts a ping thread, and the webAuth reply then
 * sends every registered subscription. Order and balance pushes go straight to their processors,
 * while positions and algo orders are cached in maps that a one-second loop republishes once the
 * server acknowledges the subscription. A failure clears the caches and starts a reconnect loop
 * that resends the subscriptions, while a clean close clears the same state without reconnecting.
 */
package com.velrivex.poloniex.websocket.future

import android.annotation.SuppressLint
import com.velrivex.poloniex.data.websocket.datasource.FutureWebSocketPrivateDataSource
import com.velrivex.poloniex.domain.model.FutureWsAlgoOrderBean
import com.velrivex.poloniex.domain.model.FutureWsBalance
import com.velrivex.poloniex.domain.model.FutureWsNormalOrderBean
import com.velrivex.poloniex.domain.model.FutureWsPositionBean
import com.velrivex.poloniex.domain.model.ParamAuthBean
import com.velrivex.poloniex.domain.model.WSAuthBean
import com.velrivex.poloniex.domain.model.WSPing
import com.velrivex.poloniex.domain.model.WSResponse
import com.velrivex.poloniex.domain.model.WSSubscribeBean
import com.velrivex.poloniex.domain.session.SessionManager
import com.google.gson.Gson
import com.belbetor.common.utils.AppUtils
import com.belbetor.common.utils.Installation
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import timber.log.Timber

/**
 * connect passes this object as the socket callback, so the onOpen, onMessage, onFailure and
 * onClosed overrides below make every change to connection state.
 */
@SuppressLint("CheckResult")
@Singleton
class FutureWebSocketPrivateDataSourceImpl(
    okHttpClient: OkHttpClient,
    private val sessionManager: SessionManager,
    private val websocketUrl: String,
    private val gson: Gson
) : WebSocketListener(), FutureWebSocketPrivateDataSource {

    /**
     * Milliseconds between pings from the thread started in onOpen; 9 s is shorter than the
     * 10-second read timeout set on client.
     */
    private val pingTimeout = 9000

    /**
     * Seconds between reconnect attempts in onFailure; the first attempt comes one second after
     * the failure.
     */
    private val reconnectPeriod = 5L
    /**
     * Set true in onOpen and false in onClosed and onFailure; connect and sendSubscribe read it to
     * choose between opening a socket and sending.
     */
    private var connected: Boolean = false
    /**
     * Stops a second failure from starting another retry loop while one runs; only a tick that
     * finds connected clears it.
     */
    private var reconnecting: Boolean = false
    /**
     * Reset in onOpen and set by the webAuth reply; until then sendSubscribe skips sending, and
     * the webAuth handler sends every registered key.
     */
    private var authenticated: Boolean = false

    /**
     * Null when no socket is open or opening; connect only creates one while this is null, and the
     * ping thread stops once this no longer refers to its own socket.
     */
    private var webSocket: WebSocket? = null

    /**
     * A derived client with its own timeouts; newBuilder leaves the injected client's settings
     * unchanged.
     */
    private val client: OkHttpClient = okHttpClient.newBuilder()
        .readTimeout(10, TimeUnit.SECONDS)
        .connectTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * Period in seconds of the position and algo order republish loops started in onMessage.
     */
    private val loopInterval = 1L
    private val pingMessage = WSPing("ping")

    /**
     * Orders and balances are emitted as each push arrives; their observe methods debounce them by
     * one second.
     */
    private val orderProcessor: PublishProcessor<List<FutureWsNormalOrderBean>?> =
        PublishProcessor.create()
    private val accountProcessor: PublishProcessor<List<FutureWsBalance>?> =
        PublishProcessor.create()
    /**
     * Only the one-second loops feed this and algoOrderProcessor, from positionMap and
     * algoOrderMap, never the pushes directly.
     */
    @JvmField val positionProcessor: PublishProcessor<List<FutureWsPositionBean>> =
        PublishProcessor.create()
    @JvmField val algoOrderProcessor: PublishProcessor<List<FutureWsAlgoOrderBean>> =
        PublishProcessor.create()

    /**
     * Latest position per id, guarded by locking the map itself; emptied on close, failure and
     * unsubscribe_all.
     */
    @JvmField val positionMap = linkedMapOf<Any?, FutureWsPositionBean>()
    /**
     * Keyed by the order's type number, so it holds at most one order per type; only close and
     * failure empty it.
     */
    @JvmField val algoOrderMap = linkedMapOf<Int, FutureWsAlgoOrderBean>()
    /**
     * Each holds at most the one republish loop for its channel, because a subscribe
     * acknowledgement clears it before adding a new loop.
     */
    private val positionDisposables = CompositeDisposable()
    private val algoOrderDisposables = CompositeDisposable()

    /**
     * Built on the first connect and reused for every reconnect.
     */
    private val lazyRequest = lazy {
        Request.Builder().url(websocketUrl).build()
    }

    /**
     * Count per distinct subscription; the keys are resent after each auth reply and reconnect.
     * Counts are only raised in subscribe or wiped by subscribePrivateChannels.
     */
    private val subscriptions = HashMap<WSSubscribeBean, Int>()

    companion object {
        // An existing key matches when its channel and symbol lists contain all of the new bean's
        // entries and it holds every extra of the new bean with an equal value. A match only has
        // its count raised, so calling observeOrders twice leaves one web_orders entry with count
        // 2 and sends once.
        private fun subscribe(
            impl: FutureWebSocketPrivateDataSourceImpl,
            channel: String,
            publishTabs: Int
        ) {
            // bit 2 of the mask leaves the symbol list empty
            val level = if ((publishTabs and 2) != 0) "" else "all"
            // With the masks used here, 12 (binary 1100) lacks the 2 bit and gives symbols of
            // "all", while 14 (1110) has it and gives an empty list, so only account is subscribed
            // without symbols.
            val subBean = WSSubscribeBean(
                "subscribe",
                listOf(channel),
                ArrayList<String>().apply { if (level.isNotEmpty()) add(level) },
                HashMap(),
                HashMap()
            )
            // The lookup, the count update and the send all run under one lock, so two observe
            // calls cannot both miss the match and send the same channel twice.
            synchronized(impl.subscriptions) {
            val found = impl.subscriptions.keys.find {
                // Elvis binds tighter than &&, so a null list counts as matching and the three
                // tests are and-ed.
                subBean.channel?.all { of -> it.channel.contains(of) } ?: true &&
                        subBean.symbols?.all { of -> it.symbols.contains(of) } ?: true &&
                        subBean.extras.run {
                            var find = true
                            for (entry in entries) {
                                if (it.extras.containsKey(entry.key) && it.extras[entry.key] == entry.value) continue
                                find = false
                                break
                            }
                            find
                        }
            }
            // found ?: subBean puts the count on the stored key when one matched, rather than on
            // the new bean.
            impl.subscriptions[found ?: subBean] = impl.subscriptions[found ?: subBean]?.let { it + 1 } ?: 1
            if (found == null) {
                impl.sendSubscribe(subBean)
            } else if (!impl.connected) {
                impl.connect()
            }
            }
        }
    }

    /**
     * A socket that is still opening is already non-null before onOpen sets connected, so repeated
     * calls during the handshake create nothing.
     */
    private fun connect() {
        if (!connected && webSocket == null) {
            Timber.d("future ws isConnecting.......")
            webSocket?.cancel()
            webSocket = client.newWebSocket(lazyRequest.value, this)
        }
    }

    /**
     * While disconnected this only starts a connection, and the bean is sent later from the
     * webAuth reply; while connected but not yet authenticated it does nothing, for the same
     * reason.
     */
    private fun sendSubscribe(subBean: WSSubscribeBean) {
        if (!connected) {
            connect()
        } else if (authenticated) {
            // Sends a flat JSON object: event and channel always, symbols only when non-empty, and
            // each extras and extraList entry as a top-level key, with extraList written last so
            // it wins over an equal extras key.
            val map = hashMapOf<String, Any?>()
            map["event"] = subBean.event
            map["channel"] = subBean.channel
            if (subBean.symbols.isNotEmpty()) {
                map["symbols"] = subBean.symbols
            }
            if (subBean.extras.isNotEmpty()) {
                subBean.extras.forEach { entry ->
                    map[entry.key] = entry.value
                }
            }
            if (subBean.extraList.isNotEmpty()) {
                subBean.extraList.forEach { entry ->
                    map[entry.key] = entry.value
                }
            }
            val json = gson.toJson(map)
            Timber.d("subscribeChannel: $json")
            webSocket?.send(json)
        }
    }

    /**
     * Drops every registered subscription locally and, if connected, sends unsubscribe_all; the
     * socket stays open, and later reconnects resend nothing until an observe method registers
     * again.
     */
    override fun subscribePrivateChannels() {
        synchronized(subscriptions) { subscriptions.clear() }
        if (connected) {
            val json = gson.toJson(WSPing("unsubscribe_all"))
            webSocket?.send(json)
        }
    }

    /**
     * Closes with normal code 1000; onClosed then clears the caches, and no reconnect follows
     * because only onFailure schedules one.
     */
    override fun unsubscribePrivateChannels() {
        Timber.d("privateChannelClose")
        if (connected) {
            webSocket?.close(1000, null)
        }
    }

    /**
     * debounce emits a list only after one quiet second, so a burst of order pushes reaches
     * subscribers as its last list.
     */
    override fun observeOrders(): Flowable<List<FutureWsNormalOrderBean>?> {
        subscribe(this, "web_orders", 12)
        return orderProcessor.onBackpressureLatest().debounce(1, TimeUnit.SECONDS)
    }

    override fun observeBalances(): Flowable<List<FutureWsBalance>?> {
        subscribe(this, "account", 14)
        return accountProcessor.onBackpressureLatest().debounce(1, TimeUnit.SECONDS)
    }

    /**
     * Not debounced, since the republish loop already emits at most once a second.
     */
    override fun observePositions(): Flowable<List<FutureWsPositionBean>> {
        subscribe(this, "web_positions", 12)
        return positionProcessor.onBackpressureLatest()
    }

    override fun observeTrades(): Flowable<List<FutureWsAlgoOrderBean>> {
        subscribe(this, "algo_orders", 12)
        return algoOrderProcessor.onBackpressureLatest()
    }

    /**
     * A clean close resets connection state and cached data but keeps subscriptions, so the next
     * observe call reconnects and the webAuth reply resends them.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        Timber.d("future private channel onClosed: $reason")
        connected = false
        this.webSocket?.cancel()
        //未完成的立即取消
        positionDisposables.clear()
        synchronized(positionMap) { positionMap.clear() }
        algoOrderDisposables.clear()
        synchronized(algoOrderMap) { algoOrderMap.clear() }
        // Nulling the field also ends the ping thread at its next wake-up, since it compares
        // against this reference.
        this.webSocket = null
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        Timber.d("future private channel onFailure: ${t.localizedMessage}")
        connected = false
        this.webSocket?.cancel()

        //未完成的立即取消
        positionDisposables.clear()
        synchronized(positionMap) { positionMap.clear() }
        algoOrderDisposables.clear()
        synchronized(algoOrderMap) { algoOrderMap.clear() }

        this.webSocket = null
        // Ticks after 1 s and then every 5 s; while disconnected each tick calls connect, which
        // does nothing while a socket is already opening.
        if (!reconnecting) {
            reconnecting = true
            var reconnectTask: Disposable? = null
            Observable.interval(1, reconnectPeriod, TimeUnit.SECONDS)
                .doOnSubscribe {
                    // doOnSubscribe keeps the disposable so the loop can stop itself from inside
                    // its own tick.
                    reconnectTask = it
                }
                .subscribe {
                    if (connected) {
                        reconnecting = false
                        reconnectTask?.dispose()
                        // Resends a snapshot of the keys taken under the lock; if the webAuth
                        // reply has not yet arrived, sendSubscribe skips them and the webAuth
                        // handler sends them instead.
                        synchronized(subscriptions) { subscriptions.keys.toList() }.forEach(::sendSubscribe)
                    } else {
                        connect()
                    }
                }
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        Timber.d("future private channel onOpen: ${response.message}")
        // A new socket needs a fresh webAuth reply before subscriptions are sent, so authenticated
        // starts false.
        connected = true
        authenticated = false
        // The token must contain '='; the text between the first and second '=' becomes the first
        // auth field, so "a=b" gives "b", and a token without '=' throws here.
        val easseid = sessionManager.getSession().let { session ->
            val token = session.token
            val split = token.split("=")
            split[1]
        }
        val param = ParamAuthBean(
            easseid,
            "test",
            Installation.getInstallationId(AppUtils.appContext),
            AppUtils.cachedText1,
            AppUtils.cachedText2,
            AppUtils.cachedText3,
            "XMLHttpRequest",
            AppUtils.cachedText4,
            "poloniex",
            websocketUrl,
            AppUtils.cachedText5,
            AppUtils.cachedText6 ?: "",
            AppUtils.cachedText7,
            AppUtils.cachedText8
        )
        val bean = WSAuthBean(
            "subscribe",
            listOf("webAuth"),
            param
        )
        val toJson = gson.toJson(bean)
        Timber.d("authChannel: $toJson")
        // Sends through the field rather than the parameter; both refer to the same socket unless
        // it was replaced before this callback ran.
        this.webSocket?.send(toJson)

        // Sleeps before each check, so a ping is never sent once the field points to another
        // socket or null after close, failure or reconnect.
        thread {
            while (true) {
                Thread.sleep(pingTimeout.toLong())
                if (this.webSocket !== webSocket) break
                webSocket.send(gson.toJson(pingMessage))
            }
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        Timber.d("future private channel onMessage: $text")
        // JSONObject is used only to route the message, and each channel parses the text again
        // with Gson; text that is not JSON throws from this callback.
        val jsonObject = JSONObject(text)
        val hasEvent = jsonObject.has("event")
        val hasChannel = jsonObject.has("channel")

        when {
            hasEvent -> {
                when (jsonObject["event"]) {
                    "pong" -> {
                        Timber.d("pong event")
                    }
                    "error" -> {
                        runCatching {
                            Timber.d("On Error Message: ${jsonObject["message"]}")
                        }.onFailure {
                            Timber.d("On Error Message: Local exception: ${it.message}")
                        }
                    }
                    "subscribe" -> {
                        //订阅消息返回
                        runCatching {
                            // Clearing first means a repeated acknowledgement replaces the running
                            // loop instead of adding a second one.
                            val channel = jsonObject["channel"]
                            Timber.d("On subscribe: channel: $channel")
                            if (channel == "web_positions") {
                                Timber.d("position data loop send")
                                positionDisposables.clear()
                                // An initial delay of 0 emits the first snapshot at once, which is
                                // an empty list if no position push has arrived yet.
                                positionDisposables.add(
                                    Observable.interval(
                                        0,
                                        loopInterval,
                                        TimeUnit.SECONDS
                                    )
                                        .subscribe {
                                            positionProcessor.onNext(synchronized(positionMap) { positionMap.values.toList() })
                                        }
                                )
                            }
                            if (channel == "algo_orders") {
                                Timber.d("algo order data loop send")
                                algoOrderDisposables.clear()
                                algoOrderDisposables.add(
                                    Observable.interval(
                                        0,
                                        loopInterval,
                                        TimeUnit.SECONDS
                                    )
                                        .subscribe {
                                            algoOrderProcessor.onNext(synchronized(algoOrderMap) { algoOrderMap.values.toList() })
                                        }
                                )
                            }
                        }.onFailure {
                            Timber.d("On subscribe: Local exception: ${it.message}")
                        }

                    }
                    "unsubscribe" -> {
                        //退订消息返回
                        runCatching {
                            Timber.d("On unsubscribe: channel: ${jsonObject["channel"]}")
                        }.onFailure {
                            Timber.d("On unsubscribe: Local exception: ${it.message}")
                        }
                    }
                    "unsubscribe_all" -> {
                        //全退订消息返回
                        Timber.d("On UNSUBSCRIBE_ALL message")
                        // Only the position loop and cache are cleared; algo order state lasts
                        // until close or failure.
                        positionDisposables.clear()
                        synchronized(positionMap) { positionMap.clear() }
                    }
                }
            }
            // and is Kotlin's non-short-circuit Boolean infix; messages with a channel but no
            // event are data pushes or the auth reply.
            hasEvent.not() and hasChannel -> {
                //Channel 推送及鉴权重试
                when (jsonObject["channel"]) {
                    "webAuth" -> {
                        // From here on sendSubscribe really sends, so every registered key is sent
                        // once now.
                        authenticated = true
                        val keys = synchronized(subscriptions) { subscriptions.keys.toList() }
                        Timber.d("subChannels key=$keys")
                        keys.forEach(::sendSubscribe)
                    }
                    "account" -> {
                        // The anonymous ParameterizedType describes WSResponse of FutureWsBalance
                        // so Gson builds data elements of that class in spite of type erasure;
                        // each channel below does the same for its own bean.
                        val wsResponse = gson.fromJson<WSResponse<FutureWsBalance>>(
                            text,
                            object : ParameterizedType {
                                override fun getRawType(): Type =
                                    WSResponse::class.java

                                override fun getOwnerType(): Type? = null

                                override fun getActualTypeArguments(): Array<out Type> = arrayOf(
                                    FutureWsBalance::class.java
                                )
                            }
                        )
                        accountProcessor.onNext(wsResponse.data)
                    }
                    "web_positions" -> {
                        // Positions are not emitted here; they are merged into positionMap and
                        // published by the one-second loop.
                        val list: List<FutureWsPositionBean?>? =
                            gson.fromJson<WSResponse<FutureWsPositionBean?>>(
                                text,
                                object : ParameterizedType {
                                    override fun getRawType(): Type =
                                        WSResponse::class.java

                                    override fun getOwnerType(): Type? = null

                                    override fun getActualTypeArguments(): Array<out Type> =
                                        arrayOf(FutureWsPositionBean::class.java)
                                }
                            ).data
                        // Every element of each push is cached, keyed by id; a repeated
                        // id replaces the older entry.
                        synchronized(positionMap) {
                            list
                                ?.asSequence()
                                ?.filterNotNull()
                                ?.forEach { positionMap[it.id] = it }
                        }
                    }
                    "web_orders" -> {
                        val wsResponse =
                            gson.fromJson<WSResponse<FutureWsNormalOrderBean>>(text,
                                object : ParameterizedType {
                                    override fun getRawType(): Type =
                                        WSResponse::class.java

                                    override fun getOwnerType(): Type? = null

                                    override fun getActualTypeArguments(): Array<out Type> =
                                        arrayOf(FutureWsNormalOrderBean::class.java)
                                })

                        orderProcessor.onNext(wsResponse.data)
                    }
                    "algo_orders" -> {
                        // Only the first element of a push is looked at, and it is dropped when
                        // its type is null.
                        val list: List<FutureWsAlgoOrderBean?>? =
                            gson.fromJson<WSResponse<FutureWsAlgoOrderBean?>>(
                                text,
                                object : ParameterizedType {
                                    override fun getRawType(): Type =
                                        WSResponse::class.java

                                    override fun getOwnerType(): Type? = null

                                    override fun getActualTypeArguments(): Array<out Type> =
                                        arrayOf(FutureWsAlgoOrderBean::class.java)
                                }
                            ).data
                        synchronized(algoOrderMap) {
                        list
                            ?.asSequence()
                            ?.firstOrNull()
                            ?.takeIf {
                                it.type != null
                            }
                            ?.also {
                                // keeps the first type 1 order, and a TP/SL order only while none of types 2, 3 and 4 is held
                                when {
                                    // Starting from an empty map, a first element of type 1 is
                                    // stored under key 1, and later type 1 pushes are ignored
                                    // until close or failure empties the map, since nothing else
                                    // removes entries.
                                    it.type == 1 && !algoOrderMap.containsKey(1) ->
                                        algoOrderMap[it.type!!] = it
                                    it.isTpSLType() && !algoOrderMap.containsKey(2) &&
                                            !algoOrderMap.containsKey(3) &&
                                            !algoOrderMap.containsKey(4) ->
                                        algoOrderMap[it.type!!] = it
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
