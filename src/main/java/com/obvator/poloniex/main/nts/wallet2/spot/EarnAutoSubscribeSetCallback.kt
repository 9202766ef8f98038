/*
 * Runs one action of the auto-earn settings screen, chosen by actionId. Actions 0 and 1 log an
 * analytics event whose name depends on fromSource and on the switch's current state. They then
 * ask the view model to set auto-redeem or auto-subscribe to the opposite of that state, and
 * return true. Action 2 only logs a hold-button event. Any other id sets lastSwitchState to true
 * and turns both settings off.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.belbetor.common.analytics.DataAnalysis

class EarnAutoSubscribeSetCallback(val activity:EarnAutoSubscribeSetActivity,val actionId:Int): () -> Any? {
    override fun invoke() :  Any? {
        when(actionId) {
            0 ->{
                // An "earn" source picks the Polo_-prefixed event names; every other source uses
                // the plain names. Open or Close is logged for the state the switch is about to
                // move to.
                if (activity.fromSource == "earn"){
                    DataAnalysis.trackSimpleEvent(
                        if (!activity.binding.switchAutoRedeem.currentChecked) {
                            "Polo_earn_Wallet_AutoEarn_Setting_AutoRedeem_Open"
                        }else {
                            "Polo_earn_Wallet_AutoEarn_Setting_AutoRedeem_Close"
                        }
                    )
                }else {
                    DataAnalysis.trackSimpleEvent(
                        if (!activity.binding.switchAutoRedeem.currentChecked) {
                            "Earn_Wallet_AutoEarn_Setting_AutoRedeem_Open"
                        }else{
                            "Earn_Wallet_AutoEarn_Setting_AutoRedeem_Close"
                        }
                    )
                }

                // The setting's new value is sent as the negation of currentChecked. For example,
                // a checked switch (true) requests false, which turns auto-redeem off.
                activity.lastSwitchState = false
                activity.viewModel.openRedemption(!activity.binding.switchAutoRedeem.currentChecked)
                return true
            }
            1 ->{
                if (activity.fromSource == "earn"){
                    DataAnalysis.trackSimpleEvent(
                        if (!activity.binding.switchAutoSubscribe.currentChecked) {
                            "Polo_earn_Wallet_AutoEarn_Setting_AutoSubscribe_Open"
                        }else{
                            "Polo_earn_Wallet_AutoEarn_Setting_AutoSubscribe_Close"
                        }
                    )
                }else {
                    DataAnalysis.trackSimpleEvent(
                        if (!activity.binding.switchAutoSubscribe.currentChecked) {
                            "Earn_Wallet_AutoEarn_Setting_AutoSubscribe_Open"
                        }else{
                            "Earn_Wallet_AutoEarn_Setting_AutoSubscribe_Close"
                        }
                    )
                }
                activity.lastSwitchState = false
                activity.viewModel.updateSwitchAutoEarn(!activity.binding.switchAutoSubscribe.currentChecked)
                return true
            }
            2 ->{
                // The hold-button event is logged only when fromSource is the empty string;
                // otherwise action 2 does nothing.
                if (activity.fromSource == ""){
                    DataAnalysis.trackSimpleEvent("app_wallet_spot_autoEarnClosedWindows_holdButton_click")
                }
            }
            else -> {
                // Both settings are forced off here regardless of their current switch states.
                activity.lastSwitchState = true
                if (activity.fromSource == ""){
                    DataAnalysis.trackSimpleEvent("app_wallet_spot_autoEarnClosedWindows_confirmButton_click")
                }
                activity.viewModel.updateSwitchAutoEarn(false)
                activity.viewModel.openRedemption(false)
            }
        }
        // Actions 0 and 1 return true before reaching this line; only action 2 and the fallback
        // branch end here with Unit.
        return Unit
    }
}
