package com.velrivex.poloniex.domain.utils.extensions

import android.os.SystemClock
import android.view.View

/**
 * Shared click debounce: set while a click burst is under way; [debounceRunnable], posted after
 * the last click of the burst, clears it.
 */
var isDebounced: Boolean = false

val debounceRunnable = Runnable { isDebounced = false }

private const val CLICK_INTERVAL_MS = 500L

/**
 * Runs [action] on the first click of a burst; clicks on any view until [CLICK_INTERVAL_MS] after
 * the last one are dropped.
 */
fun View.onSingleClick(action: () -> Any) {
    setOnClickListener {
        removeCallbacks(debounceRunnable)
        postDelayed(debounceRunnable, CLICK_INTERVAL_MS)
        if (!isDebounced) {
            isDebounced = true
            action()
        }
    }
}

/**
 * Runs [action] at most once per [CLICK_INTERVAL_MS] for this view.
 */
fun View.onClickThrottled(action: () -> Any) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= CLICK_INTERVAL_MS) {
            lastClick = now
            action()
        }
    }
}
