/*
 * Tracks websocket topic subscriptions for one lifecycle owner and republishes incoming messages
 * on a single shared subject. Subscribing records the topic pair and sends a subscribe request
 * through WebSocketManager. A failed send starts a looper task, and any arriving message stops it.
 * updateSubscriptions resends every recorded pair as subscribe or unsubscribe requests, and
 * resubscribe and unsubscribeAll build on it. On destroy the helper drops its subscriptions and
 * detaches from both the manager and the lifecycle.
 */
package com.cylabex.sdk.websocket

import android.annotation.SuppressLint
import android.util.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.cylabex.sdk.base.BaseFragment
import com.cylabex.sdk.function.looper.KuCoinLooper
import com.cylabex.sdk.function.looper.KuCoinLooperTask
import com.cylabex.sdk.websocket.constant.WsSubjectEnum
import com.cylabex.sdk.websocket.constant.WsTypeEnum
import com.cylabex.sdk.websocket.entity.WsBaseData
import com.cylabex.sdk.websocket.entity.WsRequestEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject
import java.util.concurrent.TimeUnit

internal class WsDataHelper(private val lifecycleOwner: LifecycleOwner) : LifecycleObserver {
    val dataSubject: PublishSubject<WsBaseData> = PublishSubject.create()

    /**
     * Keyed by topic + string, so subscribing the same pair again overwrites the entry instead of
     * duplicating it.
     */
    private val subscriptions: ArrayMap<String, Pair<String, String>> = ArrayMap()
    private var subscribed = false
    private var looperActive = false

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Resends only when the last state was subscribed, so after unsubscribeAll nothing is sent.
     */
    fun resubscribe() {
        if (subscribed) {
            updateSubscriptions(subscribed)
        }
    }

    fun dispatchMessage(type: WsTypeEnum, text: JSONObject) {
        when (type) {
            WsTypeEnum.MESSAGE -> {
                // An arriving message shows the connection works, so the looper task is removed.
                toggleLooper(false)

                val wse = WsSubjectEnum.fromTag(text.optString("subject"))
                val s1 = text.optString("topic")
                if (wse == WsSubjectEnum.TRADE_SNAPSHOT) {
                    // Trade snapshots carry their payload one level deeper, so the inner data
                    // field is passed on with no user id; a missing data key throws JSONException.
                    dataSubject.onNext(WsBaseData(wse, s1, JSONObject(text["data"].toString())["data"].toString(), null,
                        text.optString("subject")))
                } else {
                    dataSubject.onNext(WsBaseData(wse, s1, text.optString("data"), text.optString("userId"),
                        text.optString("subject")))
                }
            }
        }
    }

    fun subscribe2(
        topic: String,
        string: String
    ): PublishSubject<WsBaseData> {
        val format2 = topic + string
        subscriptions[format2] = Pair(topic, string)
        // String.format fills topic's placeholder with string, and a false return from sendMessage
        // turns the looper on.
        toggleLooper(!WebSocketManager.instance.sendMessage(this, WsRequestEntity.obtainSubscribe(String.format(topic,string)).toJson()))
        subscribed = true
        return dataSubject
    }

    @SuppressLint("CheckResult")
    fun unsubscribeAll(call: Action) {
        // Unsubscribe requests go out before the map is cleared; clearing first would leave
        // nothing to send.
        updateSubscriptions(false)
        subscriptions.clear()
        // The callback runs 100 ms later on the main thread, and its errors are only printed.
        Observable.timer(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionConsumer(call), ErrorConsumer)
    }

    fun updateSubscriptions(isSub: Boolean) {
        subscribed = isSub
        // The looper ends in the state set by the last send, and an empty map sends nothing and
        // leaves the looper untouched.
        for (subscription in subscriptions) {
            val entity = if (isSub) {
                WsRequestEntity.obtainSubscribe(String.format(subscription.value.first, subscription.value.second))
            } else {
                WsRequestEntity.obtainUnSubscribe(String.format(subscription.value.first, subscription.value.second))
            }
            toggleLooper(!WebSocketManager.instance.sendMessage(this, entity.toJson()))
        }
    }

    fun toggleLooper(useLooper: Boolean) {
        // Repeated requests are skipped, so a task is added or removed only on a real change.
        if (useLooper == looperActive) {
            return
        }
        looperActive = useLooper
        if (useLooper) {
            // The task is keyed by the owner's toString, the same key that removeTask uses.
            KuCoinLooper.addTask(KuCoinLooperTask.Builder(lifecycleOwner.toString())
                .setOwner(lifecycleOwner)
                .setInterval(3)
                .setAction(object : Runnable {
                    override fun run() {
                        if (lifecycleOwner is BaseFragment) {
                            lifecycleOwner.onFragmentVisibilityChanged(false)
                        }
                    }
                })
                .build())
        } else {
            KuCoinLooper.removeTask(lifecycleOwner.toString())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy(owner: LifecycleOwner) {
        subscriptions.clear()
        WebSocketManager.instance.removeDataHelper(this)
        owner.lifecycle.removeObserver(this)
    }
}
