package com.obvator.poloniex.main.otc

// The received count is currently not used.
fun OtcOrderBuyDetailVM.handleCancelCount(it: Int) {
}
