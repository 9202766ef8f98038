/*
 * Turns a tap on a wallet overview item into an action, using the mode fixed at construction to
 * decide how the untyped argument is read. In banner mode the argument is cast to a CMS banner:
 * the tap is logged as an analytics event and the banner's link is opened through the fragment's
 * navigation manager. In any other mode the argument is a currency pop-up entry, which either sets
 * the selected currency or opens the fragment's currency bottom sheet.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import android.net.Uri
import com.velrivex.poloniex.domain.cms.CmsActivityBanner
import com.velrivex.poloniex.domain.wallet.bean.PopCurrencyBean
import com.obvator.poloniex.navigateToUri
import com.belbetor.common.analytics.DataAnalysis

class WalletOverviewClickHandler(
    val fragment: WalletOverviewFragment,
    val mode: Int,
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (mode) {
            MODE_BANNER -> {
                val banner = p1 as CmsActivityBanner
                // A banner with an empty link does nothing: no event is tracked and no navigation
                // starts.
                if (banner.link.isNotEmpty()) {
                    DataAnalysis.trackEvent(
                        "appClick_assets",
                        mapOf(
                            "button_name" to "waist-advertisement",
                            "elementId" to banner.key,
                        )
                    )
                    navigateToUri(
                        Uri.parse(banner.link),
                        fragment.navigationManager
                    ).subscribe()
                }
            }
            // Any other mode handles a currency pop-up entry
            else -> {
                val pop = p1 as PopCurrencyBean
                if (pop.isCurrency) {
                    (fragment.viewModel as WalletOverviewNewViewModel).assetsManager.setSelectedCurrency(pop.name)
                } else {
                    fragment.currencyBottomSheet?.let { sheet ->
                        sheet.selectedPos = sheet.list.indexOf(fragment.currentCurrency)
                        sheet.show()
                    }
                }
            }
        }
    }

    companion object {
        const val MODE_BANNER = 0
    }
}
