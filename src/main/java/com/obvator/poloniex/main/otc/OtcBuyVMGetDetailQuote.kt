/*
 * Applies a loaded quote to the view model. It hides the dialog, records the advertisement price,
 * and stores the quote and the first payment method in state. It then starts a currency lookup for
 * the advertised crypto asset.
 */
package com.obvator.poloniex.main.otc

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail
import com.velrivex.poloniex.domain.model.otc.OtcOrderQuote
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OtcBuyVMGetDetailQuote(
    private val vm: OtcBuyVM,
    private val detail: AdvertisementDetail
) {
    operator fun invoke(quote: OtcOrderQuote) {
        vm.hideLoadingDialog()
        // price becomes null when the advertisement has none; toPlainString writes the value
        // without exponent notation.
        vm.price = detail.price?.toPlainString()
        vm.mutableState.update {
            it.copy(
                otcOrderQuote = quote
            )
        }
        // With no payment methods, the payMethod already in state is kept.
        detail.payMethods.firstOrNull()?.let { pay ->
            vm.mutableState.update {
                it.copy(
                    payMethod = pay
                )
            }
        }
        // The lookup runs in its own coroutine, so this non-suspending handler returns at once.
        vm.viewModelScope.launch {
            OtcBuyVMGetCurrency(vm, detail.cryptoAssetId).invoke()
        }
    }
}
