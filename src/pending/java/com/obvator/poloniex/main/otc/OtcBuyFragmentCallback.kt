/*
 * Routes values from the buy fragment's calls into state or UI updates, with the constructor's
 * type fixing what the value must be. Type 0 stores a chosen OtcPayMethod in the view model state.
 * Type 1 starts security verification for request code 600 with the built order params. Type 2
 * opens the order page for the given id. Any other type treats the value as the countdown's
 * remaining seconds.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.otc.OtcPayMethod
import com.obvator.poloniex.R
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.flow.update

class OtcBuyFragmentCallback(private val fragment: OtcBuyFragment, private val type: Int) : (Any?) -> Unit{

    override fun invoke(it: Any?) {
        when(type) {
            0 -> {
                it as OtcPayMethod
                fragment.viewModel.mutableState.update { state -> state.copy(payMethod = it) }
            }
            1 -> {
                it as SecurityItems
                fragment.binding.i.b()
                fragment.startActivityForResult(SecurityVerifyActivity.newIntent(fragment.requireContext(), it, BizType.PLACE_OTC_ORDER, fragment.viewModel.buildOrderParams()), 600)
            }
            2 -> {
                val orderId = it as String
                fragment.binding.i.b()
                fragment.openOrderPage(orderId)
            }
            else -> {
                val countTime = it as Long
                // At zero or below the detail is reloaded instead of showing the countdown.
                if(0L >= countTime){
                    fragment.viewModel.loadDetail(fragment.defaultOnError)
                } else{
                    // Splits seconds into minutes and seconds, e.g. 125 becomes 02:05.
                    val timeStr = String.format("%02d:%02d", countTime / 60, countTime % 60)
                    fragment.binding.x.text = "${timeStr}s ${fragment.getString(R.string.refresh)}"
                }
            }
        }
    }
}
