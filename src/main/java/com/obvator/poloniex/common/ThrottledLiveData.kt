package com.obvator.poloniex.common

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/**
 * 自定义一个ThrottledLiveData
 */
class ThrottledLiveData<T>(source: MutableLiveData<T?>) : MediatorLiveData<T>() {
    val handler = Handler(Looper.getMainLooper())
    var hasPending = false
    var pendingValue: T? = null
    val throttleDelay = 1000L

    var pendingRunnable: Runnable? = null

    init {
        // 监听原始数据源
        addSource(source) {
            pendingValue = it

            hasPending = true

            //过滤
            if (pendingRunnable == null) {
                pendingRunnable = emitTask
                // The first change schedules an emit one second later. Further changes before it
                // runs only update the pending value; it then sets the latest value.
                handler.postDelayed(emitTask, throttleDelay)
            }
        }
    }

    /**
     * 每隔一段时间发送
     */
    val emitTask = Runnable {
        pendingRunnable = null
        if (hasPending) {
            hasPending = false
            value = pendingValue
        }
    }

    /**
     * When it goes inactive, a waiting value is pushed at once instead of being held back.
     */
    override fun onInactive() { //生命周期不活跃时
        super.onInactive()
        pendingRunnable?.let { runnable ->
            handler.removeCallbacks(runnable)
        }
        pendingRunnable = null
        if (hasPending) {
            value = pendingValue
            hasPending = false
            pendingValue = null
        }
    }
}
