/*
 * Handles taps on the three info buttons of HotDataController. type chooses which title and tip
 * string pair a CommonDialog shows, and each dialog gets an AnalysisFactory with type 2, 3 or 1,
 * whose invocation does nothing but return Unit. Every tap is then reported to the analytics click
 * tracker.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.widget.dialog.CommonDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HotDataInfoClickListener(
    val controller: HotDataController,
    val type: Int
) : View.OnClickListener {

    /**
     * Type 0 shows the social-interaction text, type 1 the mention text, and any other value the
     * token-address text. Strings are read from controller.context on each tap, and tracking runs
     * after show() in all three cases.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val value =
                    HotDataController.DEFAULT_INDEX
                CommonDialog(controller.context, controller.context.getString(R.string.data_analysis_social_interaction_num), controller.context.getString(R.string.data_analysis_social_interaction_tip), null, AnalysisFactory(2)).show()
            }
            1 -> {
                val start =
                    HotDataController.DEFAULT_INDEX
                CommonDialog(controller.context, controller.context.getString(R.string.data_analysis_social_mention_num), controller.context.getString(R.string.data_analysis_social_mention_num_tip), null, AnalysisFactory(3)).show()
            }
            else -> {
                val currentDate =
                    HotDataController.DEFAULT_INDEX
                CommonDialog(controller.context, controller.context.getString(R.string.data_analysis_token_address_num), controller.context.getString(R.string.data_analysis_token_address_num_tip), null, AnalysisFactory(1)).show()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
