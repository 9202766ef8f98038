/*
 * Exposes a side-load check through the companion object; isSideLoadedApp always returns false.
 */
package com.obvator.poloniex.utils

class BuildConfigUtils {

    companion object {
        fun isSideLoadedApp(): Boolean {
            return false
        }
    }
}
