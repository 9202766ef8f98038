package com.obvator.poloniex.main.otc.appeal

import com.ixrerex.defaultui.view.scan.animationhandler.animations.ShowHoldStillAnimation
import ixrerex.dui.I

/**
 * Kind 0 returns the time left from [time] to the given moment; other kinds delegate to the Ixrerex UI.
 */
class DurationCallback(
    private val time: Long,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            // Time left is time minus the given moment. For example, 5000 and 2000 give 3000, and
            // the result turns negative once the moment passes time.
            0 -> time - (p1 as Long)
            else -> I.a(time, p1 as ShowHoldStillAnimation)
        }
    }
}
