/*
 * Handles a pick from the currency popup: a currency entry becomes the assets manager's selected
 * currency, while any other entry reopens the fragment's currency selection dialog.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.velrivex.poloniex.domain.wallet.bean.PopCurrencyBean

class CurrencySelectionCallback(private val fragment: WalletFutureFragment) : (PopCurrencyBean) -> Unit {
        override fun invoke(bean: PopCurrencyBean) {
            if (bean.isCurrency) {
                (fragment.viewModel as WalletFutureNewViewModel).assetsManager.setSelectedCurrency(
                    bean.name
                )
            } else {
                // If cachedCurrencyUnit is not in the dialog list, indexOf gives -1 and that value
                // is passed to setSelectedPos as it is.
                fragment.currencySelectionDialog.setSelectedPos(
                    fragment.currencySelectionDialog.list.indexOf(
                        fragment.cachedCurrencyUnit
                    )
                )
                fragment.currencySelectionDialog.show()
            }
        }

    }
