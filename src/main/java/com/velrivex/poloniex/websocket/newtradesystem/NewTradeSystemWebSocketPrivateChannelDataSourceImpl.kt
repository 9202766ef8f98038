/*
 * Keeps one authenticated OkHttp WebSocket for a private orders channel and republishes order
 * updates through a PublishProcessor. observePrivateChannel records each subscription with a
 * reference count and connects if needed. onOpen sends an auth message and starts a ping thread,
 * and the webAuth reply in onMessage marks the socket authenticated and replays every recorded
 * subscription. Order messages are parsed into WSResponse<OrderInfoBean>, and their data goes to
 * ordersProcessor. The connection flags and webSocket are shared by callers, OkHttp callbacks and
 * the ping thread, and onFailure retries connect on a timer until a socket opens.
 */
package com.velrivex.poloniex.websocket.newtradesystem

import com.velrivex.poloniex.data.websocket.datasource.NewTradeSystemWebSocketPrivateChannelDataSource
import com.velrivex.poloniex.domain.model.ParamAuthBean
import com.velrivex.poloniex.domain.model.WSAuthBean
import com.velrivex.poloniex.domain.model.OrderInfoBean
import com.velrivex.poloniex.domain.model.WSPing
import com.velrivex.poloniex.domain.model.WSResponse
import com.velrivex.poloniex.domain.model.WSSubscribeBean
import com.velrivex.poloniex.domain.session.SessionManager
import com.google.gson.Gson
import com.belbetor.common.utils.AppUtils
import com.belbetor.common.utils.Installation
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

@Singleton
class NewTradeSystemWebSocketPrivateChannelDataSourceImpl(
        okHttpClient: OkHttpClient,
        val websocketUrl: String,
        val sessionManager: SessionManager,
        val testMode: Boolean
) : NewTradeSystemWebSocketPrivateChannelDataSource, WebSocketListener() {
    /**
     * Ping period in milliseconds: 9 * 1000 = 9000, so one ping every 9 seconds while connected.
     */
    val pingInterval = 9 * 1000
    val reconnectIntervalSeconds = 5L
    var webSocket: WebSocket? = null
    var connected = false
    /**
     * Set while an onFailure retry loop runs, so a second failure does not start another loop.
     */
    var reconnecting = false
    /**
     * Gates sendSubscribe and is set only by a webAuth reply.
     */
    var authenticated = false
    val request by lazy {
        Request.Builder().url(websocketUrl).build()
    }
    val gson = Gson()
    val pingMessage = WSPing(
            "ping"
    )

    /**
     * One stream of order data shared by all observers; a PublishProcessor keeps no history, so
     * updates emitted before a subscriber arrives are not replayed.
     */
    val ordersProcessor: PublishProcessor<Any> = PublishProcessor.create()

    override fun observePrivateChannel(): Flowable<Any> {
        val sub = WSSubscribeBean(
                "subscribe",
                listOf("orders"),
                arrayListOf("all"),
                hashMapOf(),
                hashMapOf()
        )
        synchronized(subscriptions) {
        // An existing entry matches when it covers all requested channels and symbols and, if
        // extras are given, holds equal values for each extra key.
        val contains = subscriptions.keys.find {
            sub.channel.all { a -> it.channel.contains(a) } &&
                    sub.symbols.all { a -> it.symbols.contains(a) } &&
                    (sub.extras.isEmpty() || sub.extras.all { entry ->
                        it.extras.containsKey(entry.key) &&
                                it.extras[entry.key] == entry.value
                    })
        }
        if (contains != null) {
            // A match only raises the reference count and reopens the socket if it dropped; no new
            // subscribe message is sent.
            subscriptions[contains] = subscriptions[contains]!! + 1
            if (!connected) connect()
        } else {
            subscriptions[sub] = 1
            val channelSet = arrayListOf("orders")
            // If the socket is not yet connected or authenticated this sends nothing, but the
            // entry already sits in subscriptions and is replayed after the webAuth reply.
            sendSubscribe(sub)
        }
        }
        // When the downstream is slower, only the newest order update is kept.
        return ordersProcessor.onBackpressureLatest()
    }

    override fun unsubscribePrivateChannel() {
        if (connected) {
            webSocket?.close(1000, null)
        }
    }

    val subscriptions = hashMapOf<WSSubscribeBean, Int>()

    override fun subscribePrivateChannel(){
        // After clearing, a later webAuth reply replays nothing until observePrivateChannel
        // records a subscription again.
        synchronized(subscriptions) { subscriptions.clear() }
        if (connected) {
            webSocket?.let { ws ->
                val sub = WSPing(
                        "unsubscribe_all"
                )
                val subMessage = gson.toJson(sub)

                ws.send(subMessage)
            }
        }

    }
    fun sendSubscribe(it: WSSubscribeBean) {
        // When not connected, this only starts opening the socket and returns; the message goes
        // out later from the webAuth handler, so the entry must already be in subscriptions.
        if (!connected) {
            connect()
            return
        }
        // When connected but not yet authenticated, nothing is sent here; the webAuth reply
        // replays it.
        if (!authenticated) {
            return
        }
        // Builds a flat JSON object. event and channel are always present, and symbols only if
        // non-empty. Each extras and extraList entry then becomes a top-level key, and later
        // entries overwrite earlier ones with the same name.
        val sub = hashMapOf(
                "event" to it.event,
                "channel" to it.channel
        )
        if (it.symbols.isNotEmpty()){
            sub["symbols"] = it.symbols
        }
        if (it.extras.isNotEmpty()) {
            it.extras.forEach { entry ->
                sub[entry.key] = entry.value
            }
        }
        if (it.extraList.isNotEmpty()) {
            it.extraList.forEach { entry ->
                sub[entry.key] = entry.value
            }
        }
        val subMessage = gson.toJson(sub)

        Timber.d("subscribeChannel: $subMessage")

        webSocket?.send(subMessage)
    }

    /**
     * Derived from the injected client through newBuilder, with 10 s read and write timeouts and a
     * 30 s connect timeout.
     */
    val client = with(okHttpClient.newBuilder()) {
        readTimeout(10, TimeUnit.SECONDS)
        connectTimeout(30, TimeUnit.SECONDS)
        writeTimeout(10, TimeUnit.SECONDS)
        build()
    }

    fun connect() {
        // webSocket is assigned synchronously, so repeated calls, such as those from the retry
        // loop, open at most one socket at a time.
        if (webSocket == null && !connected) {
            Timber.d("private channle isConnecting.......")
            webSocket = client.newWebSocket(request, this)
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        Timber.d("private channel onOpen: " + response.message)
        connected = true
        // A new socket must authenticate again before subscriptions are sent.
        authenticated = false
        val token = sessionManager.getSession().token

        val param = if (testMode) {
            ParamAuthBean(
                "10002",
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
        } else {
            // Requires the token to contain '='. The text between the first and second '=' is
            // used, so "k=abc" gives "abc". A token without '=' throws IndexOutOfBoundsException.
            val key = token.split("=")[1]
            ParamAuthBean(
                key,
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
        }
       val wsAuthBean  = WSAuthBean(
                "subscribe",
                listOf("webAuth"),
                param
        )
        val authMessage = gson.toJson(wsAuthBean)
        // The auth message carries the session key, so it is not logged
        Timber.d("authChannel")

        this.webSocket?.send(authMessage)

        // Keep-alive pings while the channel stays connected
        thread {
            // The loop ends once connected is cleared or the field points to another socket or to
            // null, so after a reconnect only the new socket's ping thread keeps running.
            while (connected && this.webSocket === webSocket) {
                this.webSocket?.let { ws ->
                    ws.send(gson.toJson(pingMessage))
                }
                Thread.sleep(pingInterval.toLong())
            }
        }
    }

    @Throws(JSONException::class)
    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        Timber.d("private channel onMessage: $text")

        // Malformed JSON throws JSONException out of this callback.
        val root = JSONObject(text)
        // Any message with an event field is dropped before channel dispatch.
        if (root.has("event")) {
            return
        }

        if (!root.has("channel")) {
            return
        }

        val channel = root.get("channel")
        when (channel) {
            "webAuth" -> {
                // onOpen clears authenticated, so only this reply on the current socket sets it.
                authenticated = true
                // Keys are copied under the lock, so sendSubscribe runs without holding it.
                val keys = synchronized(subscriptions) { subscriptions.keys.toList() }
                Timber.d("subChannels key=$keys")
                for (next in keys) {
                    sendSubscribe(next)
                }
            }
            "orders" -> {
                // Gson needs the full generic type WSResponse<OrderInfoBean>, which erasure
                // removes from the class literal.
                val type: Type = object : ParameterizedType {
                    override fun getActualTypeArguments(): Array<Type> = arrayOf(OrderInfoBean::class.java)
                    override fun getOwnerType(): Type? = null

                    override fun getRawType(): Type {
                        return WSResponse::class.java
                    }
                }
                // Only the data field reaches subscribers; the rest of the envelope is discarded.
                val response = gson.fromJson<WSResponse<OrderInfoBean>>(text, type)
                ordersProcessor.onNext(response.data)
            }
        }

    }
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Timber.d("private channel onClosed: $reason")
        super.onClosed(webSocket, code, reason)
        connected = false
        this.webSocket?.cancel()
        // Clearing webSocket lets a later connect() open a new socket.
        this.webSocket = null
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Timber.d("private channel onFailure: ${t.localizedMessage}")
        super.onFailure(webSocket, t, response)
        connected = false
        this.webSocket?.cancel()
        this.webSocket = null
        // Only the first failure starts the retry loop; later failures return here while it runs.
        if (reconnecting) return
        reconnecting = true
        val disposable = Ref.ObjectRef<Disposable>()
        // The first tick comes after 1 s and the rest every 5 s. Each tick calls connect(), which
        // does nothing while a socket is pending. The loop is disposed on the first tick that sees
        // connected set by onOpen.
        Observable.interval(1, reconnectIntervalSeconds, TimeUnit.SECONDS)
            .doOnSubscribe {
                // The Disposable is captured here so the subscriber lambda can stop its own
                // interval.
                disposable.element = it
            }
            .subscribe {
                connect()
                if (connected) {
                    disposable.element?.dispose()
                    reconnecting = false
                }
            }
    }
}
