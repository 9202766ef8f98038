/*
 * Handles clicks on the auto-earn settings screen and its tip fragment, choosing the action by an
 * integer kind. Kinds 0 and 1 close the settings activity. Kind 2 turns auto-earn on through the
 * view model, and kind 3 shows a switch dialog. Any other kind opens the settings activity. Each
 * branch reports the click to the Sensors auto-track helper after its own work.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import android.content.Intent
import android.view.View
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * parent is typed Any and cast inside each branch, so kinds 0 to 3 need an
 * EarnAutoSubscribeSetActivity and every other kind needs an EarnAutoSubscribeTipFragment; a
 * mismatch throws ClassCastException on click.
 */
class EarnAutoSubscribeClickListener(
    private val parent: Any,
    private val kind: Int
) : View.OnClickListener {
    /**
     * If a cast or a null binding throws earlier in a branch, that branch's trackViewOnClick call
     * is skipped.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = parent as EarnAutoSubscribeSetActivity
                activity.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val activity = parent as EarnAutoSubscribeSetActivity
                activity.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                val activity = parent as EarnAutoSubscribeSetActivity
                // A fromSource of "earn" picks the Polo_earn_ event name, and any other value
                // picks the Earn_ one.
                if (activity.fromSource == "earn") {
                    DataAnalysis.trackSimpleEvent("Polo_earn_Wallet_AutoEarn_Setting_OneClickOpen")
                } else {
                    DataAnalysis.trackSimpleEvent("Earn_Wallet_AutoEarn_Setting_OneClickOpen")
                }
                // Records the requested on state on the activity before either view-model request
                // starts.
                activity.lastSwitchState = true
                (activity.viewModel as EarnAutoSubscribeSetViewModel).updateSwitchAutoEarn(true)
                (activity.viewModel as EarnAutoSubscribeSetViewModel).openRedemption(true)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                val activity = parent as EarnAutoSubscribeSetActivity
                if (activity.fromSource == "earn") {
                    DataAnalysis.trackSimpleEvent("Polo_earn_Wallet_AutoEarn_Setting_OneClickClose")
                } else {
                    DataAnalysis.trackSimpleEvent("Earn_Wallet_AutoEarn_Setting_OneClickClose")
                }
                val activity1 = parent as EarnAutoSubscribeSetActivity
                // binding!! throws if the activity's binding is null. Each lambda builds a new
                // EarnAutoSubscribeSetCallback with kind 2 or 3 and invokes it at once.
                WalletEarnAutoSubscribeSwitchDialog(
                    activity1.binding!!.root.context,
                    false,
                    false,
                    { EarnAutoSubscribeSetCallback(activity1, 2)() },
                    { EarnAutoSubscribeSetCallback(activity1, 3)() }
                ).show()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // Every kind outside 0 to 3, negative values included, lands here.
                val fragment = parent as EarnAutoSubscribeTipFragment
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        EarnAutoSubscribeSetActivity::class.java
                    )
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
