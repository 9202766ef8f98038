package com.velrivex.poloniex.domain.utils.extensions

/**
 * Shared click debounce: set while a click burst is under way; [debounceRunnable], posted after
 * the last click of the burst, clears it.
 */
var isDebounced: Boolean = false

val debounceRunnable = Runnable { isDebounced = false }
