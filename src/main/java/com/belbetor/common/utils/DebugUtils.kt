/*
 * Exposes one shared instance through a static field and getInstance().
 */
package com.belbetor.common.utils

class DebugUtils {

    companion object {
        @JvmField
        val sharedInstance = DebugUtils()

        @JvmName("getInstance")
        fun getInstance() = sharedInstance
    }
}
