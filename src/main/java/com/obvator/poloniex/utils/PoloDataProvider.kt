package com.obvator.poloniex.utils

/**
 * Has no members or constructor parameters.
 */
class PoloDataProvider {
    companion object {
        /**
         * Set while a screen shown over the main router handles the back press itself; the
         * main activity then lets the press pass its router.
         */
        @JvmStatic
        var bypassRouterBack: Boolean = false

        @JvmStatic
        fun shouldBypassRouterBack(): Boolean = bypassRouterBack
    }
}
