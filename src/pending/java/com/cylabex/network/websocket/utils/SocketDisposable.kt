/*
 * Ties one websocket subscription to an RxJava observer. run registers on the event bus, sends the
 * subscribe request and either asks for a REST snapshot or posts the given one. Incoming
 * "websocket" bus events are filtered and then forwarded. dispose unregisters and sends the
 * unsubscribe request.
 */
package com.cylabex.network.websocket.utils

import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.cylabex.network.websocket.WebSocketClient
import com.cylabex.network.websocket.core.LogEntry
import com.cylabex.network.websocket.core.WebSocketRequest

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The inherited boolean is the disposed flag, which starts as false.
 */
class SocketDisposable(
    private val subscribe: WebSocketRequest,
    private val unsubscribe: WebSocketRequest,
    private val observer: Observer<in LogEntry>,
    private val restful: LogEntry? = null) : AtomicBoolean(false), Runnable, Disposable {

    /**
     * Stays false until a heartbeat matching the subscribe id arrives. Before that, socket data is
     * dropped.
     */
    private val hasHeartbeat = AtomicBoolean(false)

    override fun dispose() {
        // Only the first call flips the flag, so unsubscribe is enqueued once even when dispose
        // runs more than once.
        if (compareAndSet(false, true)) {
            try {
                RxBus.get().unregister(this)
            } catch (e: IllegalArgumentException) {
                // had unregister
            }
            WebSocketClient.requireInstance().enqueueSocket(unsubscribe)
        }
    }

    @Subscribe(tags = [Tag("websocket")], thread = EventThread.MAIN_THREAD)
    fun handleMessage(msg: LogEntry) {
        if (!isDisposed()) {
            try {
                when (msg.type) {
                    "socket" -> {
                        if (hasHeartbeat.get()) {
                            this.observer.onNext(msg)
                        }
                    }
                    "heartbeat" -> {
                        if (msg.id == subscribe.id) {
                            hasHeartbeat.set(true)
                            this.observer.onNext(msg)
                        }
                    }
                    else -> {
                        this.observer.onNext(msg)
                    }
                }
            } catch (e: Throwable) {
                // Disposing first unregisters and unsubscribes, so a failing observer gets no more
                // messages before the error is rethrown.
                dispose()
                throw e
            }
        }
    }

    override fun isDisposed(): Boolean {
        return get()
    }

    override fun run() {
        // Registering before enqueueing means replies to these requests are not missed.
        RxBus.get().register(this)
        WebSocketClient.requireInstance().enqueueSocket(subscribe)
        if (restful == null) {
            WebSocketClient.requireInstance().enqueueRestful(subscribe)
        } else {
            // A supplied snapshot goes through the bus like any reply, passing through
            // handleMessage's else branch.
            RxBus.get().post("websocket", restful)
        }
    }
}
