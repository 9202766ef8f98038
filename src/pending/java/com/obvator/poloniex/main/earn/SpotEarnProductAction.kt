/*
 * Zero-argument actions for the spot earn fragment and adapter, chosen by case id, each returning
 * a value to fit a () -> Any? slot. Case 0 toggles auto-earn, and case 1 is that toggle's cancel
 * path. Cases 2 to 6 handle the arrow, back, FAQ, reload and balance-eye clicks, and any other
 * case forwards to the adapter's FAQ callback.
 */
package com.obvator.poloniex.main.earn

import app.ralvovo.ui.SwitchFactory
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.main.nts.wallet2.spot.WalletEarnAutoSubscribeSwitchDialog
import com.obvator.poloniex.utils.FaqUtils
import com.belbetor.common.analytics.DataAnalysis
import kotlinx.coroutines.launch

class SpotEarnProductAction(private val target: Any?, private val caseId: Int) : () -> Any? {

    override fun invoke(): Any? =
        when (caseId) {
            0 -> {
                with(target as SpotEarnProductFragment) {
                    // If auto-earn is on, a dialog is shown first. Its cancel callback is case 1
                    // of this class, which sets both the switch and redemption to false.
                    if ((viewModel as SpotEarnProductVM).state.value.enableEarnAutoSwitch) {
                        DataAnalysis.trackSimpleEvent("Polo_earn_Wallet_AutoEarn_SwitchClose")

                        WalletEarnAutoSubscribeSwitchDialog(
                            binding.root.context,
                            isStandardContract = false,
                            isOpStand = false,
                            onConfirmed = SwitchFactory(14),
                            onCancelled = SpotEarnProductAction(this, 1)
                        ).show()
                    } else {
                        // Turning auto-earn on shows no dialog; the switch and redemption flags
                        // are both set to true at once.
                        DataAnalysis.trackSimpleEvent("Polo_earn_Wallet_AutoEarn_SwitchOpen")

                        (viewModel as SpotEarnProductVM).updateSwitchAutoEarn(true)

                        (viewModel as SpotEarnProductVM).openRedemption(true)
                    }
                }
                // Case 0 returns true, while every other case returns Unit.
                true
            }

            1 -> {
                with(target as SpotEarnProductFragment) {
                    (viewModel as SpotEarnProductVM).updateSwitchAutoEarn(false)
                    (viewModel as SpotEarnProductVM).openRedemption(false)
                }
                Unit
            }

            // onArrowsClicked runs in a coroutine tied to the fragment's lifecycle, so destroying
            // the fragment cancels it.
            2 -> {
                DataAnalysis.trackSimpleEvent("Earn_HomePage_arrows_click")
                (target as SpotEarnProductFragment).lifecycleScope.launch { (target as SpotEarnProductFragment).onArrowsClicked() }
                Unit
            }

            3 -> {
                DataAnalysis.trackSimpleEvent("Earn_HomePage_return_click")
                (target as SpotEarnProductFragment).activity?.onBackPressed()
                Unit
            }

            4 -> {
                SdkHelpers.openLink(
                    FaqUtils.getArticleUrl("11238044175767"),
                    "parse(...)",
                    (target as SpotEarnProductFragment).getNavigationManager()
                )
                Unit
            }

            5 -> {
                ((target as SpotEarnProductFragment).viewModel as SpotEarnProductVM).loadProductList()
                Unit
            }

            6 -> {
                (target as SpotEarnProductFragment).apply {
                    // The flag is flipped before the two updates so that they render amounts for
                    // the new visibility; the eye icon follows the same flag.
                    balanceVisible = !balanceVisible
                    updateTotalAmount()
                    updateLastProfit()
                    binding.ivEye.setImageResource(
                        if (balanceVisible) R.drawable.ic_earn_account_eye
                        else R.drawable.ic_earn_account_eye_close
                    )
                }
                Unit
            }

            else -> {
                (target as SpotEarnProductAdapter).onFaqsClick?.invoke()
                Unit
            }
        }
}
