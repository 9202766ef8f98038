/*
 * Handles taps on the token economy screen, with the int mode chosen per listener instance. Mode 0
 * opens an unlock dialog for the view model's tokenId and the controller's nextTokenUnlockBean.
 * Mode 1 shows a fixed explanatory dialog about unlock progress. Every other mode pushes a
 * full-screen token-unlock detail page onto the main activity's Conductor router, with tokenId as
 * an argument. A tracking call runs after each tap.
 */
package com.obvator.poloniex.main.currencyInfo

import android.os.Bundle
import android.view.View
import app.ralvovo.ui.SwitchFactory
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.obvator.poloniex.R
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.currencyInfo.dialog.TokenUnlockDialog
import com.obvator.poloniex.widget.dialog.CommonDialog
import com.belbetor.common.FragmentType
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TokenEconomyClickHandler(val controller: TokenEconomyController, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // This passes the controller's current nextTokenUnlockBean, so it reflects
                // whatever the controller last stored.
                TokenUnlockDialog(controller.context, controller.viewModel.tokenId, controller.nextTokenUnlockBean).show()
            }
            1 -> {
                CommonDialog(controller.context, controller.context.getString(R.string.token_unlock_progress),
                    controller.context.getString(R.string.token_unlock_progress_tip), null, SwitchFactory(13)).show()
            }
            else -> {
                // The router is read only when the controller is attached to a MainActivity. With
                // no activity, or with a different activity type, the tap navigates nowhere.
                val router = controller.activity?.let { activity -> (activity as? MainActivity)?.router }
                if (router != null) {
                    val transaction = RouterTransaction.with(
                        CommonController(FragmentType.TOKEN_UNLOCK_DETAIL, Bundle().apply {
                            // The destination reads the token under the key "currency", so this
                            // key must match what that page expects.
                            this.putString("currency", controller.viewModel.tokenId)
                        })
                    )
                    // Push passes false to HorizontalChangeHandler, which keeps the previous view
                    // in the hierarchy, while pop uses the default handler.
                    transaction.pushChangeHandler(HorizontalChangeHandler(false))
                    transaction.popChangeHandler(HorizontalChangeHandler())
                    router.pushController(transaction)
                }
            }
        }
        // This runs for every mode, including the case where no router was found.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
