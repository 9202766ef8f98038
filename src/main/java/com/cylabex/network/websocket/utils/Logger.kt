/*
 * Writes the socket layer's messages to Logcat under one tag. Each method takes a lambda, so the
 * message text is built only when logging is enabled.
 */
package com.cylabex.network.websocket.utils

import android.util.Log

/**
 * Log of the socket layer; silent unless enabled (WebSocketConfig.enabled).
 */
object Logger {

    private const val TAG = "WebSocket"

    @JvmStatic
    var enabled: Boolean = true

    fun i(message: () -> String) {
        if (enabled) Log.i(TAG, message())
    }

    fun info(message: () -> String) {
        if (enabled) Log.i(TAG, message())
    }

    fun debug(message: () -> String) {
        if (enabled) Log.d(TAG, message())
    }
}
