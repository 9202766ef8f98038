/*
 * Runs one action of the spot wallet screen, chosen by actionId. It reads and updates
 * WalletSpotNewViewModel, which is taken by casting the fragment's view model. Action 2 toggles
 * auto-earn: turning it on happens at once, but turning it off goes through a confirmation dialog
 * whose confirm callback re-enters this class as action 1. Action 3 enters or leaves margin wallet
 * mode, and may open a dialog that calls back into action 0. Actions 4 and the fallback navigate
 * away.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import android.net.Uri

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletSpotBinding
import com.obvator.poloniex.main.nts.markets.analysis.AnalysisFactory
import com.obvator.poloniex.main.nts.trade.dialog.OpenCrossMarginDialog
import com.obvator.poloniex.navigateToUri
import com.belbetor.common.analytics.DataAnalysis
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class WalletSpotActionCallback(val fragment: WalletSpotFragment,val actionId:Int): () -> Any? {
    override fun invoke(): Any? {

        when (actionId) {
            // The fetch is launched in viewModelScope, so invoke returns before the result
            // arrives.
            0 -> {
                (fragment.viewModel as WalletSpotNewViewModel).let { vm -> vm.viewModelScope.launch { vm.fetchEnableCrossMarginResult() } }
            }
            1 -> {
                // Reached from the confirm button of the dialog shown by action 2; it turns off
                // both auto-subscribe and auto-redeem.
                DataAnalysis.trackSimpleEvent("app_wallet_spot_autoEarnClosedWindows_confirmButton_click")
                (fragment.viewModel as WalletSpotNewViewModel).updateSwitchAutoEarn(false)
                (fragment.viewModel as WalletSpotNewViewModel).openRedemption(false)
            }
            2 ->{
                // enableEarnAutoSwitch is the state before the click. For example, true logs
                // "open" and leads to the turn-off confirmation below.
                val open = (fragment.viewModel as WalletSpotNewViewModel).state.value.enableEarnAutoSwitch
                val status = if (open) "open" else "close"
                val oc = if (open) "Earn_Wallet_AutoEarn_SwitchOpen"  else "Earn_Wallet_AutoEarn_SwitchClose"
                DataAnalysis.run {
                    trackSimpleEvent(oc)
                    trackEvent(
                        "app_wallet_spot_autoEarnSwitch_click",
                        mapOf("switchState" to status)
                    )
                }
                if (open){
                    DataAnalysis.trackSimpleEvent("app_wallet_spot_autoEarnClosedWindows_show")
                    val context = (fragment.binding as FragmentWalletSpotBinding).root.context
                    // The dialog's first callback runs AnalysisFactory(6); its second runs action
                    // 1, so the settings change only after the user confirms.
                    WalletEarnAutoSubscribeSwitchDialog(context,false,false,{ AnalysisFactory(6)() },{ WalletSpotActionCallback(fragment, 1)() }).show()

                }else{
                    (fragment.viewModel as WalletSpotNewViewModel).updateSwitchAutoEarn(true)
                    (fragment.viewModel as WalletSpotNewViewModel).openRedemption(true)
                }
                return true
            }
            3 -> {
                // Entering margin mode needs spot cross margin enabled, otherwise the enabling
                // dialog opens. Leaving margin mode is refused with an error toast while hasDebt
                // is true.
                if (!(fragment.viewModel as WalletSpotNewViewModel).state.value.switchMarginWalletMode) {
                    if (!(fragment.viewModel as WalletSpotNewViewModel).state.value.enableSpotCrossMargin){
                        // The dialog receives currency callback action 0, which navigates to a URL
                        // string, and this class's action 0, which fetches the cross-margin
                        // result.
                        OpenCrossMarginDialog(fragment.requireContext(),WalletSpotCurrencyCallback(fragment, 0),{ WalletSpotActionCallback(fragment, 0)() }).show()
                    } else {
                        (fragment. viewModel as WalletSpotNewViewModel).setMarginWalletMode(true)
                    }
                } else {
                    if ((fragment.viewModel as WalletSpotNewViewModel).state.value.hasDebt) {
                        val context = (fragment.binding as FragmentWalletSpotBinding).root.context
                        PoloToast.show(context,(fragment.binding as FragmentWalletSpotBinding).root.context.getString(R.string.switch_margin_wallet_mode_fail),
                            iconId = R.drawable.design_ic_toast_error
                        )
                    } else {
                        (fragment.viewModel as WalletSpotNewViewModel).setMarginWalletMode(false)
                    }
                }
                return true
            }
            4 -> {
                // The fee page URL is built from the current server's frontend base plus
                // "/app/fee".
                val source =   fragment.serverManager.getServer().getFrontendUrl() + "/app/fee"
                navigateToUri(Uri.parse(source), fragment.navigationManager).subscribe()

            }
            else -> {
                // Every actionId above 4, or below 0, lands here and opens "/earn".
                DataAnalysis.trackSimpleEvent("app_wallet_spot_autoEarnOpenedWindows_exploreMore_click")
                navigateToUri(Uri.parse("/earn"), fragment.navigationManager).subscribe()
            }
        }
        return Unit
    }

}
