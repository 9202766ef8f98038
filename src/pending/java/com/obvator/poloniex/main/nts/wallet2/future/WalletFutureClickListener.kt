/*
 * Handles taps on the wallet futures screen, with the action picked by an integer type fixed when
 * the listener is built. Type 0 changes amount visibility, types 1 to 3 and the default branch
 * open internal routes or a frontend page, and type 4 shows a currency dropdown. Navigation calls
 * return Rx streams that do nothing until subscribe is called. Every branch ends by passing the
 * clicked view to the Sensors analytics click tracker.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import android.net.Uri
import android.view.View
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.main.nts.wallet2.widget.CurrencyPopWindow
import com.obvator.poloniex.navigateToUri
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WalletFutureClickListener(private val fragment: WalletFutureFragment,
    private val type: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // The visibility passed is the negation of fragment.isFirstLoad, so it follows that
            // flag rather than the current visibility.
            0 -> {
                (fragment.viewModel as WalletFutureNewViewModel).walletManager.setAmountVisible(
                    !fragment.isFirstLoad
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                fragment.navigationManager.handleInternalUri(Uri.parse("activity/futures")).subscribe()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                fragment.navigationManager.handleInternalUri(Uri.parse("futures/trade")).subscribe()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                // The query names the future account as the transfer target.
                navigateToUri(Uri.parse("transfers?to=future"), fragment.navigationManager).subscribe()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                // The currency popup is created lazily on first use
                if (fragment.currencyPopWindow == null) {
                    // The popup is built from fragment.items and a CurrencySelectionCallback, and
                    // the same instance is reused on later taps.
                    fragment.currencyPopWindow = CurrencyPopWindow(fragment.requireContext() ,fragment.items, CurrencySelectionCallback(
                        fragment
                    ))
                    // The popup is 72dp wide, converted to pixels, and its height follows its
                    // content.
                    fragment.currencyPopWindow?.widthPx = ViewUtils.dpToPixels(72f)
                    fragment.currencyPopWindow?.setHeightWrapContent()
                }
                // The dropdown is placed 10dp left of and 8dp below the clicked view; v is
                // asserted non-null here.
                fragment.currencyPopWindow?.showAsDropDown(v!!, ViewUtils.dpToPixels(-10f), ViewUtils.dpToPixels(8f))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // The page address is built by frontendUrl from the fragment's serverManager and
                // the remaining-currency path.
                fragment.navigationManager.handleInternalUri(
                    Uri.parse(
                        com.jallelor.sdk.SdkHelpers.frontendUrl(fragment.serverManager, "/app/remaining-currency")
                    )
                ).subscribe()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
