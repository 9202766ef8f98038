/*
 * Puts the received merchant info into the view model state and replaces any earlier value.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.otc.OtcMerchantInfo
import kotlinx.coroutines.flow.update

fun OtcOrderBuyDetailVM.handleMerchantInfo(it: OtcMerchantInfo) {
    mutableState.update { state ->
        state.copy(merchantInfo = it)
    }
}
