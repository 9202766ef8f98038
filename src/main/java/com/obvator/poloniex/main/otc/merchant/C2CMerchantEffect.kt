/*
 * Sealed set of one-shot effects: an operation's success flag or an error toast message.
 */
package com.obvator.poloniex.main.otc.merchant

sealed class C2CMerchantEffect {

    data class OperationEffect(val success: Boolean) : C2CMerchantEffect()

    data class ToastErrorEffect(val message: String) : C2CMerchantEffect()
}
