/*
 * Passes clicks to a callback in one of two ways: directly with haptic feedback, or through a
 * debounce. The debounce uses the imported isDebounced flag and debounceRunnable, which every
 * instance shares. Analytics records every click in both modes.
 */
package com.velrivex.design.extensions

import android.view.View
import com.velrivex.poloniex.domain.utils.extensions.debounceRunnable
import com.velrivex.poloniex.domain.utils.extensions.isDebounced
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ViewClickListener(
    private val callback: (View) -> Unit,
    private val view: View,
    private val mode: Int = MODE_DEFAULT,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            MODE_DEFAULT -> {
                callback(v)
                // Haptic feedback goes to the view given at construction, which may differ from
                // the clicked view.
                view.performHaptic()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // The callback runs only when the shared flag is unset, so later clicks are
                // swallowed until something clears it.
                if (!isDebounced) {
                    isDebounced = true
                    callback(v)
                }

                // Removing the runnable before posting it restarts the 350 ms delay on each click,
                // so in a burst it runs only 350 ms after the last click.
                view.removeCallbacks(debounceRunnable)
                view.postDelayed(debounceRunnable, 350L)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    companion object {
        const val MODE_DEFAULT = 0
    }
}
