/*
 * Holds the FutureManager and the one-shot events through which the preference controller receives
 * stream values, row taps and handler results.
 */
package com.obvator.poloniex.main.futures.trade.more

import android.app.Application
import com.velrivex.poloniex.domain.future.FutureManager
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import javax.inject.Inject

class FuturePreferenceViewModel @Inject constructor(
    application: Application,
    val futureManager: FutureManager
) : BaseViewModel(application) {
    /**
     * Typed Any? so one event can carry either a stream value or no value from a tap; observers
     * branch on the value's type.
     */
    val firstEvent = SingleLiveEvent<Any?>()
    val secondEvent = SingleLiveEvent<Any?>()
    val thirdEvent = SingleLiveEvent<Any?>()

    /** Position mode, price decimal and save results that FuturePreferenceResultHandler posts. */
    @JvmField
    val holdModeEvent = SingleLiveEvent<Any>()
    @JvmField
    val decimalEvent = SingleLiveEvent<Any>()
    @JvmField
    val saveResultEvent = SingleLiveEvent<Any>()

}
