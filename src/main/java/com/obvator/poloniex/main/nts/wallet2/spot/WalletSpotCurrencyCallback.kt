/*
 * Resolves a value chosen in a dialog or popup into navigation, a currency selection, or the list
 * bottom sheet, depending on actionId.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import android.net.Uri

import com.velrivex.poloniex.domain.wallet.bean.PopCurrencyBean

class WalletSpotCurrencyCallback(val fragment: WalletSpotFragment, val actionId: Int): (Any?) -> Unit {

    /**
     * p1 must be the agreement's url for action 0 and a PopCurrencyBean otherwise. Any other type
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (actionId) {
            0 -> {
                // Action 0 navigates to the given string as an internal URI.
                fragment.navigationManager.handleInternalUri(Uri.parse(p1 as String)).subscribe()
            }
            else -> {
                val bean = p1 as PopCurrencyBean
                if (bean.isCurrency) {
                    (fragment.viewModel as WalletSpotNewViewModel).assetsManager.setSelectedCurrency(bean.name)
                } else {
                    // indexOf gives -1 when searchText is not in the list, and the sheet is shown
                    // with that position either way.
                    fragment.listBottomSheet.selectedPos = fragment.listBottomSheet.list.indexOf(fragment.searchText)
                    fragment.listBottomSheet.show()
                }
            }
        }

    }



}
