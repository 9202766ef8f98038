/*
 * Takes the results of OtcOrderSellDetailFragment's view-model calls, with the code from
 * construction choosing the branch. The payload arrives as Any? and each branch casts it to its
 * own expected type, throwing if another type arrives. Code 1 starts SecurityVerifyActivity for
 * the receipt-and-release business type with request code 700, so the fragment's result callback
 * can match it.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.belbetor.securityverify.SecurityVerifyActivity

class OtcSellDetailResultHandler(
    val fragment: OtcOrderSellDetailFragment,
    val action: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // The cast only checks the type; the detail is reloaded whatever the value.
                p1 as Boolean
                fragment.viewModel.getOrderDetail(fragment.defaultOnError)
            }
            1 -> {
                val securityItems = p1 as SecurityItems
                fragment.startActivityForResult(
                    SecurityVerifyActivity.newIntent(
                        fragment.requireContext(),
                        securityItems,
                        BizType.CONFIRM_OTC_RECEIPT_AND_RELEASE,
                        mapOf(Pair("orderId", fragment.viewModel.orderId ?: ""))
                    ),
                    700
                )
            }
            else -> {
                val success = p1 as Boolean
                // On false nothing happens. On true, orderId is reset from the fragment's
                // "orderId" argument before the reload, and a missing argument skips the reload.
                if (success) {
                    fragment.arguments
                        ?.getString("orderId")
                        ?.let {
                            fragment.viewModel.orderId = it
                            fragment.viewModel.getOrderDetail(fragment.defaultOnError)
                        }
                }
            }
        }
    }
}
