/*
 * Wraps copying a payment method's name as a no-argument function for use as a listener; invoking
 * it calls the CopyUtils view extension on the row's value view.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.otc.OtcOrderPaymentMethodItem
import com.obvator.poloniex.databinding.ItemOtcPayMethodBinding
import com.obvator.poloniex.utils.CopyUtils

class OtcPayMethodCopyAction(
    val binding: ItemOtcPayMethodBinding,
    val item: OtcOrderPaymentMethodItem,
    val action: Int
) : () -> Unit {

    // Buy and sell detail variants copy the same value
    override fun invoke() {
        with(CopyUtils) { binding.value.copyViewTextToClipboard(item.name) }
    }
}
