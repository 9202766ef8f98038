/*
 * Keeps a single app-wide WebSocket and fans its messages out to registered data helpers. connect
 * fetches a private or public token, chosen by loginChecker, sets the heartbeat from the first
 * server entry and opens the socket with this object as its listener. The link counts as
 * established only when a WELCOME message arrives. Heartbeats then start and each helper
 * resubscribes. Failures clear both state flags and, when d_2.e() is true, schedule connect again
 * after two seconds.
 */
package com.cylabex.sdk.websocket

import android.annotation.SuppressLint
import android.util.Log
import com.blankj.utilcode.util.d_2
import com.cylabex.sdk.function.net.RetrofitManager
import com.cylabex.sdk.function.net.RxSchedulers
import com.cylabex.sdk.websocket.constant.WsSubjectEnum
import com.cylabex.sdk.websocket.constant.WsTypeEnum
import com.cylabex.sdk.websocket.entity.WsBaseData
import com.cylabex.sdk.websocket.entity.WsTokenEntity
import com.cylabex.utils.core.orFalse
import com.cylabex.utils.core.safeRun
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object WebSocketManager : WebSocketListener() {
    private var tag = "websocket"
    private var logMessages = false
    var messageConsumer: Consumer<String>? = null
        private set
    private val commonApi: WebSocketApi by lazy { RetrofitManager.getDefaultRetrofit().create(WebSocketApi::class.java) }
    private val heartHelper: HeartHelper by lazy { HeartHelper() }
    private var socket: WebSocket? = null
    private var loginChecker: LoginChecker = object : LoginChecker {
        override fun hasLogin(): Boolean {
            return false
        }
    }
    private val messageSubject = PublishSubject.create<WsBaseData>()
    /**
     * Set only by a WELCOME message and cleared by onConnectionError. Until it is true,
     * handleMessage drops payloads.
     */
    private val connected = AtomicBoolean(false)
    /**
     * Set when connect starts. Cleared by the first message from the current socket or by
     * onConnectionError, so overlapping connect calls return early meanwhile.
     */
    private val connecting = AtomicBoolean(false)

    private var reconnectTimer: Disposable? = null

    /**
     * Used as a set, since only the keys are read. Helpers join through sendMessage and leave
     * through removeDataHelper.
     */
    private val dataHelpers = ConcurrentHashMap<WsDataHelper, Boolean>()
    /**
     * 已经连接上了或者正在连接中都只用一条webSocket通道
     */
    private fun isActive(): Boolean {
        if (connected.get()) Log.i("WebSocketManager", "当前已经连成功了")
        if (connecting.get()) Log.i("WebSocketManager", "正在连接中")
        return connected.get() || connecting.get()
    }

    @SuppressLint("CheckResult")
    private fun dispatchOnMainThread(message: String) {
        // The result is not kept, so the delivery cannot be cancelled. It only moves the consumer
        // call onto the main thread.
        Observable.just(message)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { messageConsumer?.accept(it) },
                { it.printStackTrace() })
    }

    private fun handleMessage(message: String) {
        try {
            val json = JSONObject(message)
            val type = WsTypeEnum.getTypeByTag(json.optString("type"))
            // The !connected guard makes a repeated WELCOME skip the heartbeat start and
            // resubscription.
            if (!connected.get() && type == WsTypeEnum.WELCOME) {
                connected.set(true) //这时候认为WebSocket握手结束了
                heartHelper.onConnected(socket) //ws建立成功
                for (helper in dataHelpers.keys) {
                    helper.resubscribe()
                }
                Log.i("WebSocketManager", "ws连接成功")
            }
            if (type == WsTypeEnum.PONG) {
                heartHelper.onPong(socket)
            }
            // Messages that arrive before WELCOME are not dispatched. PONG is still passed to the
            // heartbeat helper above.
            if (connected.get()) {
                if (json.has("data")) {
                    // The consumer receives the whole JSON text, not just the data field.
                    val data = json.toString()
                    dispatchOnMainThread(data)
                    messageSubject.onNext(
                        WsBaseData(
                            WsSubjectEnum.fromTag(json.optString("subject")),
                            json.optString("topic"),
                            json.get("data").toString(),
                            json.optString("userId"),
                            json.optString("subject")
                        )
                    )

                }

                for (helper in dataHelpers.keys) {
                    // Every message after connection reaches every helper, whether or not it
                    // carries data.
                    helper.dispatchMessage(type, json)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("CheckResult")
    fun connect() { //手动调 connect 连接
        if (isActive()) {
            return
        }
        connecting.set(true)
        val api = (if (loginChecker.hasLogin())
            commonApi.getPrivateToken(true, tag)
        else
            commonApi.getPublicToken(true, tag))
        api.compose(RxSchedulers.ioToMain())
            .subscribe({ wsTokenEntity: WsTokenEntity ->
                heartHelper.setPingConfig(
                    wsTokenEntity.instanceServers[0].pingInterval / 1000,
                    wsTokenEntity.instanceServers[0].pingTimeout / 1000
                )
                // The previous socket is cancelled before it is replaced. Its later callbacks no
                // longer equal socket, so onFailure and onMessage ignore them.
                if (socket != null) {
                    socket!!.cancel()
                }
                socket = WebSocketClient(wsTokenEntity.wsUrl).connect(this@WebSocketManager)
            }, {

                // A failed token request takes the same reset and retry path as a socket failure.
                onConnectionError(it)

            })
    }

    fun getMessageSubjectAccess(): PublishSubject<WsBaseData> {
        return messageSubject
    }

    @SuppressLint("CheckResult")
    fun onConnectionError(it: Throwable){
        it.printStackTrace()
        Log.e("WebSocketManager-reason", it.toString())
        connecting.set(false)
        connected.set(false)
        // Only one pending reconnect is kept; a new error replaces the earlier timer.
        reconnectTimer?.dispose()
        if (d_2.e()) {
            for (helper in dataHelpers.keys) {
                helper.toggleLooper(true)
            }
            reconnectTimer = Observable
                .timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // If another attempt became active within the two seconds, connect returns
                    // without doing anything.
                    connect()
                }, {
                    it.printStackTrace() // 如果不加上这个会抛异常导致crash
                })
        }
    }

    fun removeDataHelper(wsDataHelper: WsDataHelper) {
        dataHelpers.remove(wsDataHelper)
    }

    /**
     * Registers the helper so it gets resubscribe and dispatchMessage calls. It returns true only
     * if connected and OkHttp accepted the frame. Otherwise the request is dropped, a connect is
     * started and it returns false.
     */
    fun sendMessage(wsDataHelper: WsDataHelper, request: String): Boolean {
        if (!dataHelpers.contains(wsDataHelper))
            dataHelpers[wsDataHelper] = true
        return if (connected.get() && socket?.send(request).orFalse()) {
            if (logMessages) {
                Log.i("ws_msg_send", request)
            }
            true
        } else {
            connect() //尝试立即重连
            false
        }
    }

    fun setLogMessages(value: Boolean) {
        logMessages = value
    }

    fun setLoginChecker(loginChecker: LoginChecker) {
        this.loginChecker = loginChecker
    }

    override fun onFailure(thisWebSocket: WebSocket, t: Throwable, response: Response?) {
        safeRun {
            // Identity check against the current socket, so errors from a replaced socket do not
            // trigger a reconnect.
            if (thisWebSocket == socket) {
                onConnectionError(t)        }        }
    }

    override fun onMessage(thisWebSocket: WebSocket, text: String) {
        safeRun {
            if (thisWebSocket == socket) {
                // Any message from the current socket ends the connecting phase, even before
                // WELCOME sets connected.
                connecting.set(false)
                handleMessage(text)
                if (logMessages) {
                    Log.i("ws_msg_received", text)
                }
            }
        }
    }

    interface LoginChecker {
        fun hasLogin(): Boolean
    }
}
