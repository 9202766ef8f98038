/*
 * Hides the loading dialog, then sets isFollow to true in state.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.update

fun OtcOrderSellDetailVM.followMerchantSuccess() {
    hideLoadingDialog()
        mutableState.update {
            it.copy(isFollow = true)
        }
}
