/*
 * AppBarLayout offset listener that forwards only real changes: an offset equal to the last one is
 * dropped. Because lastOffset starts at 0, an initial offset of 0 is dropped as well. Subclasses
 * implement onOffsetValueChanged, since onOffsetChanged is final.
 */
package com.obvator.poloniex.main.nts.trade.util

import com.google.android.material.appbar.AppBarLayout

abstract class NoRepeatOffsetOnCall : AppBarLayout.OnOffsetChangedListener {

    var lastOffset = 0

    final override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (verticalOffset == lastOffset) return
        lastOffset = verticalOffset
        onOffsetValueChanged()
    }

    abstract fun onOffsetValueChanged()
}
