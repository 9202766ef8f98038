/*
 * Reacts to a new switch value by comparing it with the activity's last recorded switch state,
 * then shows a confirmation dialog or a success toast.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.belbetor.common.analytics.DataAnalysis

// Does nothing while no previous switch state is known.
internal fun handleSwitchStateValue(value: Boolean, activity: EarnAutoSubscribeSetActivity) {
    val lastSwitchState = activity.lastSwitchState
    if (lastSwitchState == null) {
        return
    } else if (value) {
        // When both the new and the previous state are true, it logs an analytics event and opens
        // a confirmation dialog. The dialog is told whether the current view-model state has debt.
        if (lastSwitchState) {
            val hasDebt = activity.viewModel2.state.value.hasDebt
            DataAnalysis.trackSimpleEvent("app_wallet_spot_autoEarnOpenedWindows_show")
            WalletEarnAutoSubscribeSwitchDialog(
                activity.requireBinding().remoteSource.context, true,
                hasDebt, {
                    onSwitchConfirmed(activity)
                }, {

                }).show()
        } else {
            // A new value of true after a previous false shows the open-success toast.
            PoloToast.showResource(
                activity,
                R.string.open_success,
                PoloToast.Duration.SHORT
            )
        }
    } else if (!lastSwitchState) {
        // A new value of false after a previous false shows the close-success toast. A new false
        // after a previous true shows nothing.
        PoloToast.showResource(
            activity,
            R.string.close_success,
            PoloToast.Duration.SHORT
        )
    }
}
