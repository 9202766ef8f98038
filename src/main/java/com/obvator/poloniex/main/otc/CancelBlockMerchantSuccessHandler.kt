package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.update

internal class CancelBlockMerchantSuccessHandler(
    private val vm: OtcOrderSellDetailVM,
) {
    fun handle() {
        vm.hideLoadingDialog()
        // Only isBlock changes; copy keeps the rest of the state.
        vm.mutableState.update { it.copy(isBlock = false) }
    }
}
