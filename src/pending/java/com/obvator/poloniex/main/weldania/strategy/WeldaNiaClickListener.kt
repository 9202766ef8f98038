/*
 * Handles taps on the strategy screen's header controls, with one listener instance per control,
 * chosen by the integer action given at construction. Each branch navigates through the fragment:
 * it presses back, shows the slide view, opens the markets controller, opens an FAQ article or
 * starts the guide activity. Every branch then reports the click to the Sensors analytics helper.
 */
package com.obvator.poloniex.main.weldania.strategy

import android.content.Intent
import android.net.Uri
import android.view.View
import app.ralvovo.ui.CallbackDispatcher
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.nts.createSymbolControllerWithFlags
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaNewerGuiderDialogActivity
import com.obvator.poloniex.utils.FaqUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WeldaNiaClickListener(
    private val fragment: WeldaNiaFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {

        // Values 0 to 3 pick a fixed action. Any other value, including a negative one, falls
        // through to opening the guide dialog.
        when (action) {
            // Go back
            0 -> {
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val commonControllerInstance = CommonController.getInstance()
                // With no CommonController instance the call is skipped, but the click is still
                // tracked below.
                commonControllerInstance?.showSlideView(
                    false,
                    false,
                    CallbackDispatcher(fragment, 25)
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // Markets screen for the current symbol, with fade transitions
            2 -> {
                // Navigation happens only when a navigator function is registered. Otherwise
                // nothing opens, but the click is still tracked.
                CommonController.naviToController?.let {
                    val transaction = RouterTransaction.with(
                        createSymbolControllerWithFlags(
                            pageFrom = 24,
                            symbol = fragment.viewModel.symbolName,
                            null,
                            null
                        )
                    ).apply {
                        c(FadeChangeHandler())
                        a(FadeChangeHandler())
                    }
                    it(transaction)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // Help
            3 -> {
                val url = Uri.parse(FaqUtils.getArticleUrl("12796215123095"))
                // Subscribing starts the handling of the URI, and the returned subscription is not
                // kept.
                fragment.navigationManager.handleInternalUri(url).subscribe()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // Guider dialog
            else -> {
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        WeldaNiaNewerGuiderDialogActivity::class.java
                    )
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

}
