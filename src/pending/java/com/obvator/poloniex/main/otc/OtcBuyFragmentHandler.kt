/*
 * Drives order creation for the buy fragment. Any type but 0 shows an extend dialog whose callback
 * is a type-0 handler. Type 0 then stores the returned string as the currency code and creates the
 * order with the kept payWayTag.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.otc.HttpExtend

class OtcBuyFragmentHandler(private val fragment: OtcBuyFragment, private val payWayTag: String, private val type: Int) : (Any?) -> Unit{

    override fun invoke(any: Any?) {
        when(type) {
            0 -> {
                val payWay = any as String
                fragment.viewModel.currencyCode = payWay
                fragment.createOrder(payWayTag)
            }
            else -> {
                val extend = any as HttpExtend
                fragment.binding.i.b()
                OtcHttpExtendDialog(fragment.requireContext(), extend, OtcBuyFragmentHandler(fragment, payWayTag, 0)).dialog.show()
            }
        }
    }
}
