/*
 * Requests gift step data using text held in a shared mutable reference, which is read at click
 * time so it reflects the latest input; empty text only records the click.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref

class GiftStepClickListener(
    val input: Ref.ObjectRef<String>,
    val fragment: FuturesSelleZaFragment
): View.OnClickListener {

    override fun onClick(v: View?) {
        if (input.element.isEmpty()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        val viewModel = fragment.viewModel
        // The text must parse as a Long, and the step type sent is always 2.
        viewModel.getMyGiftStep(GIFT_STEP_TYPE, input.element.toLong())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object{
        const val GIFT_STEP_TYPE = 2
    }
}
