/*
 * Routes clicks on the wallet currency detail screen to navigation or view changes. The integer
 * type fixed at construction chooses the action, so one listener class can serve several buttons.
 * Each branch reads shared state from the fragment: its navigation manager, binding, view model
 * and currency code. After the branch runs, the click is reported to the Sensors analytics helper.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import android.view.View
import androidx.core.net.toUri
import androidx.core.view.isVisible
import com.velrivex.design.extensions.getThemeColorOrNull
import com.obvator.poloniex.R
import com.obvator.poloniex.navigateToUri
import com.obvator.poloniex.resolveKycIntercept
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WalletCurrencyDetailClickListener(
    private val target: WalletCurrencyDetailFragment,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // Deposit and withdraw both go through resolveKycIntercept with a path that carries
            // the currency code, for example wallet/deposit/BTC for code BTC.
            0 -> {
                // Deposit
                resolveKycIntercept(
                    target.navigationManager,
                    "wallet/deposit/${target.currencyCode}".toUri(),
                    target.requireContext(),
                    target.customerManager
                ).subscribe()
            }
            1 -> {
                with(target.binding) {
                    // Type 1 only hides the deposit-disabled notice and does not navigate.
                    llDepositDisable.isVisible = false
                }
            }
            2 -> {
                // Withdraw
                resolveKycIntercept(
                    target.navigationManager,
                    "wallet/withdraw/${target.currencyCode}".toUri(),
                    target.requireContext(),
                    target.customerManager
                ).subscribe()
            }
            3 -> {
                // Transfer
                navigateToUri("wallet/transfer".toUri(), target.navigationManager)
                    .subscribe()
            }
            4 -> {
                // Deposit activity page
                target.navigationManager.handleInternalUri("activity/wallet/deposit".toUri())
                    .subscribe()
            }
            5 -> {
                target.activity?.onBackPressed()
            }
            6 -> {
                // Reads the current view model state to pass the borrowed amount as debtQuantity.
                // For example, code BTC with borrowed 0.5 builds
                // repay?currencyCode=BTC&debtQuantity=0.5&statusBarColor=<color
                // int>&navigationToTradePage=true.
                val response = target.viewModel.state.value
                val borrowed = response.borrowed
                // Falls back to the design default surface color when the theme has no
                // colorSurface, so the query always carries an integer color.
                val statusBarColor =
                    target.binding.root.context.getThemeColorOrNull(R.attr.colorSurface)
                        ?: target.binding.root.context.getColor(R.color.design_default_color_surface)
                target.navigationManager.handleInternalUri(
                    ("repay" +
                            "?currencyCode=${target.currencyCode}" +
                            "&debtQuantity=$borrowed" +
                            "&statusBarColor=$statusBarColor" +
                            "&navigationToTradePage=true")
                        .toUri()
                ).subscribe()
            }
            7 -> {
                target.navigationManager.handleInternalUri("earn".toUri())
                    .subscribe()
            }
            else -> {
                // Any type outside 0 to 7 opens a market search prefilled with the currency code.
                target.navigationManager.handleInternalUri("markets/search?text=${target.currencyCode}".toUri())
                    .subscribe()
            }
        }
        // Runs after every branch, including back navigation.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
