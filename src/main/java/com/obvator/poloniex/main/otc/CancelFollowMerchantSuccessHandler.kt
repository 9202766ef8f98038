/*
 * On success, hides the loading dialog and clears isFollow, and copy keeps the rest of the state.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.update

internal class CancelFollowMerchantSuccessHandler(
    private val vm: OtcOrderSellDetailVM,
) {
    fun handle() {
        vm.hideLoadingDialog()
        vm.mutableState.update { it.copy(isFollow = false) }
    }
}
