/*
 * Handles several buttons on the earn screen through one listener whose action code picks the
 * behaviour. Code 1 refreshes the wallet data, 2 opens the earn activity page, and 0 shows a
 * currency dropdown under the tapped view. Any other code opens the earn page.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import android.net.Uri
import android.view.View
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.nts.wallet2.widget.CurrencyPopWindow

// One listener for several clicks on the earn screen; [action] selects which one.
class EarnClickListener(
    val fragment: WalletEarnFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            1 -> {
                (fragment.viewModel as WalletEarnNewViewModel).walletManager.update(!fragment.needsRefresh)
            }
            2 -> {
                fragment.navigationManager.handleInternalUri(Uri.parse("activity/earn")).subscribe()
            }
            0 -> {
                // The popup is built once and stored on the fragment, so later taps reuse it with
                // the items it received at creation.
                if (fragment.currencyPopWindow == null) {
                    fragment.currencyPopWindow = CurrencyPopWindow(
                        fragment.requireContext(),
                        fragment.earnItems,
                        ObservedValueDispatcher(
                            fragment,
                            16
                        )
                    )
                    fragment.currencyPopWindow?.setWidthPx(ViewUtils.dpToPixels(72f))
                    fragment.currencyPopWindow?.setHeightWrapContent()
                }

                // Nothing is shown when the fragment has no activity or its activity is finishing.
                fragment.activity?.takeIf {
                    !it.isFinishing
                }?.let {
                    // Requires a non-null view; a null one throws here.
                    fragment.currencyPopWindow?.showAsDropDown(
                        view!!,
                        ViewUtils.dpToPixels(-10f),
                        ViewUtils.dpToPixels(8f)
                    )
                }
            }
            else -> {
                fragment.navigationManager.handleInternalUri(Uri.parse("earn")).subscribe()
            }
        }
    }

}
