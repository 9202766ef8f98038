/*
 * Hides the loading dialog and sets isFollow to true in the screen state.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.update

fun OtcOrderBuyDetailVM.handleFollowMerchantSuccess() {
    hideLoadingDialog()
    mutableState.update { it.copy(isFollow = true) }
}
