/*
 * Exposes the XBT-to-BTC renaming to Java callers as a static method.
 */
package com.velrivex.poloniex.domain.utils.extensions

class StringEx {
    companion object {
        @JvmStatic
        fun xbt2btc4Java(src: String) = src.xbtToBtc()
    }
}
