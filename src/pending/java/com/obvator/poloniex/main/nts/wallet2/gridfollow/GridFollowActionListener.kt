/*
 * Click handler that branches on actionId: three ids open strategy screens through the fragment's
 * navigation manager, one shows a currency drop-down, and any other id calls setAmountVisible on
 * the wallet manager. Each branch performs its action first and then reports the click to the
 * analytics tracker.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import android.net.Uri
import android.view.View
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.main.nts.wallet2.widget.CurrencyPopWindow
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * actionId: 0 currency picker, 1 spot grid, 2 futures grid, 3 copy trading,
 * anything else toggles amount visibility.
 */
class GridFollowActionListener(
    private val fragment: WalletGridFollowFragment,
    private val actionId: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            1 -> {
                fragment.navigationManager
                    .handleInternalUri(Uri.parse("polo://strategy/spot-grid"))
                    .subscribe()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            2 -> {
                fragment.navigationManager
                    .handleInternalUri(Uri.parse("polo://strategy/futures-grid"))
                    .subscribe()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            3 -> {
                fragment.navigationManager
                    .handleInternalUri(Uri.parse("polo://strategy/ralvovo"))
                    .subscribe()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            0 -> {
                // The popup is built once and cached on the fragment; later clicks reuse it, so
                // the items and the callback are the ones it received on the first click.
                if (fragment.currencyPopWindow == null) {
                    fragment.currencyPopWindow =
                        CurrencyPopWindow(fragment.requireContext(), fragment.items) {
                            // The symbol is stored before refresh is called, so the refresh runs
                            // after the new selection is already in place.
                            fragment.selectedCurrencySymbol = it
                            fragment.viewModel.refresh()
                        }.apply {
                            // The popup is 72dp wide and sized to wrap its content vertically.
                            setWidthPx(ViewUtils.dpToPixels(72f))
                            setHeightWrapContent()
                        }
                }
                // view must be non-null here; the popup is anchored to it, shifted 10dp left and
                // 8dp down.
                fragment.currencyPopWindow?.showAsDropDown(
                    view!!,
                    ViewUtils.dpToPixels(-10f),
                    ViewUtils.dpToPixels(8f),
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                fragment.viewModel.walletManager.setAmountVisible(!fragment.shouldReload)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
