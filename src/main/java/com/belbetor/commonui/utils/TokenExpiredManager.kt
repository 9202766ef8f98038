/*
 * Shared state for TokenExpiredTimer; bottomSheet must be assigned before the timer runs, and
 * defaultMode is the listener's mode.
 */
package com.belbetor.commonui.utils

import com.velrivex.design.widgets.PopUpBottomSheet

class TokenExpiredManager   {
    var timer: TokenExpiredTimer? = null
    lateinit var bottomSheet: PopUpBottomSheet
    companion object {
        const val defaultMode = 0
    }
}
