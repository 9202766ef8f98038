/*
 * Handles clicks on the spot wallet screen, chosen by actionId; each branch works on the
 * fragment's binding, view model, preferences or navigation manager. Several branches hand off to
 * WalletSpotActionCallback or WalletSpotCurrencyCallback, which carry out the follow-up action.
 * The Sensors click tracking at the end runs after every branch.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.core.view.isGone

import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.SimpleTextDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletSpotBinding
import com.obvator.poloniex.resolveKycIntercept
import com.obvator.poloniex.main.nts.trade.dialog.MarginRadioClickDialog
import com.obvator.poloniex.main.nts.wallet2.widget.CurrencyPopWindow
import com.obvator.poloniex.navigateToUri
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlinx.coroutines.flow.update
import com.velrivex.poloniex.domain.wallet.bean.PopCurrencyBean

class WalletSpotClickListener(val fragment: WalletSpotFragment, val actionId: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val pop = (fragment.binding as FragmentWalletSpotBinding).pop
                // Hiding the tip also stores false under "first_show_earn_tip", so the dismissal
                // survives a restart.
                pop.isGone = true
                fragment.sharedPreferences.edit().putBoolean("first_show_earn_tip",false).apply()
            }
            1 -> {
                val context = (fragment.binding as FragmentWalletSpotBinding).root.context

                // The dialog gets the account overview, a Pair of true and the USDT rate, and the
                // currency, which falls back to "USD" when null. Its callback opens the fee page
                // through action 4.
                MarginRadioClickDialog(
                    context,
                    (fragment.viewModel as WalletSpotNewViewModel).state.value.spotAccountOverview,
                    Pair(true, (fragment.viewModel as WalletSpotNewViewModel).state.value.usdtRate),
                    (fragment.viewModel as WalletSpotNewViewModel).state.value.currency ?: "USD",
                    { WalletSpotActionCallback(fragment, 4)() }
                ).show()
            }
            2 -> {
                // Deposit and withdraw both go through resolveKycIntercept with the customer
                // manager; transfer, in the next branch, navigates directly.
                fragment.navigationManager.resolveKycIntercept(
                    Uri.parse("wallet/deposit"),
                    fragment.requireContext(),
                    fragment.customerManager
                ).subscribe()
            }
            3 -> {
                fragment.navigationManager.resolveKycIntercept(
                    Uri.parse("wallet/withdraw"),
                    fragment.requireContext(),
                    fragment.customerManager
                ).subscribe()
            }
            4 -> {
                navigateToUri(Uri.parse("wallet/transfer"), fragment.navigationManager).subscribe()
            }
            5 -> {
                val context = (fragment.binding as FragmentWalletSpotBinding).root.context
                SimpleTextDialog(
                    context,
                    (fragment.binding as FragmentWalletSpotBinding).root.context.getString(R.string.current_margin_leverage),
                    (fragment.binding as FragmentWalletSpotBinding).root.context.getString(R.string.current_margin_leverage_hint)
                ).showDialog()
            }
            6 ->{
                DataAnalysis.trackSimpleEvent("app_wallet_spot_autoEarn_interpretation_click")
                fragment.navigationManager.handleInternalUri(Uri.parse("autoearntip")).subscribe()
            }
            7 ->{
                DataAnalysis.trackSimpleEvent("Earn_Wallet_AutoEarn_ViewSetting")
                // The settings activity is started without extras.
                fragment.startActivity(Intent(fragment.requireContext(),EarnAutoSubscribeSetActivity::class.java))

            }
            8 -> {
                (fragment.binding as FragmentWalletSpotBinding).searchView.viewInput.setText("")
            }
            9 -> {
                // The popup is built once and then reused. Its list is filtered from items when it
                // is built, so later changes to items are not passed to it.
                if (fragment.currencyPopWindow == null) {
                    fragment.currencyPopWindow = CurrencyPopWindow(
                        fragment.requireContext(),
                        fragment.items.filterIsInstance<PopCurrencyBean>(),
                        WalletSpotCurrencyCallback(fragment, 1)
                    ).apply {
                        // The popup is 72dp wide, and its height wraps its content.
                        setWidthPx(ViewUtils.dpToPixels(72f))
                        setHeightWrapContent()
                    }
                }
                // The popup is anchored to the clicked view, offset by -10dp horizontally and 8dp
                // vertically.
                fragment.currencyPopWindow?.show(
                    view,
                    ViewUtils.dpToPixels(-10f),
                    ViewUtils.dpToPixels(8f)
                )
                // The hint is no longer needed once the currency picker has been opened.
                (fragment.viewModel as WalletSpotNewViewModel).mutableState.update { it.copy(showCurrencyHint = false) }
            }
            // Visibility is set to the negation of the fragment's hideSmallBalances flag.
            10 -> {
                (fragment.viewModel as WalletSpotNewViewModel).walletManager.setAmountVisible(!fragment.hideSmallBalances)
            }
            11 -> {
                fragment.navigationManager.handleInternalUri(Uri.parse("activity/spot")).subscribe()
            }
            12 ->{
                // The flag is flipped first, so the saved value, the group's visibility and the
                // arrow all use the new state. A shown group gets the up arrow.
                fragment.showMarginPart = !fragment.showMarginPart
                fragment.sharedPreferences.edit().putBoolean("show_margin_part",fragment.showMarginPart).apply()
                (fragment.binding as FragmentWalletSpotBinding).marginGroup.visibility = if (fragment.showMarginPart) View.VISIBLE else View.GONE
                (fragment.binding as FragmentWalletSpotBinding).marginArrowIv.setImageResource(if (fragment.showMarginPart) R.drawable.ic_filled_arrow_up else R.drawable.ic_margin_arrow_down)


            }
            else -> {
                // Covers actionId 13 and any other id not listed above.
                fragment.navigationManager.handleInternalUri(Uri.parse("converttrx")).subscribe()

            }
        }
        // Runs after every branch, including the fallback.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
