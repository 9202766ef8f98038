/*
 * Receives results for the transfer status screen, with the type fixing what each value must be.
 * Type 0 applies a chosen pay method and type 1 opens the cancel dialog. Type 2 moves on after the
 * order is confirmed, and type 3 after it is cancelled. Any other type renders the payment
 * countdown and finishes the page when it reaches zero.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.model.otc.OtcPayMethod
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import kotlinx.coroutines.flow.updateAndGet

class OtcOrderStatusTransferHandler(val fragment: OtcOrderStatusTransferFragment, private val type: Int) : (Any?) -> Unit{

    override fun invoke(it: Any?) {
        when(type) {
            0 -> {
                val item = it as OtcPayMethod
                val payMethod = fragment.viewModel.state.value.let {
                    // Matches by id against the order's own methods, so an unknown id or missing
                    // detail stores null.
                    if(it.orderDetail != null && it.orderDetail!!.paymentMethod != null)    it.orderDetail!!.paymentMethod!!.firstOrNull{pay -> pay.id == item.payMethodId}
                    else null
                }
                fragment.viewModel.mutableState.updateAndGet { it.copy(paymentMethod = payMethod) }
                payMethod?.let {
                    val wrapper = fragment.viewModel.state.value
                    wrapper.orderDetail?.run {
                        // Saves the bank type under a key built from the asset name and the buy
                        // flag.
                        fragment.sharedPreferences.edit().putInt(buildOtcTag(orderInfo.cryptoAssetName, orderInfo.isBuy), payMethod.bankType).apply()
                    }
                }
            }
            1 -> {
                val haveUploadEtimestamp = it as Boolean
                OtcConfirmCancelDialog(fragment.requireContext(), fragment.viewModel.cancelCount, haveUploadEtimestamp, OtcOrderStatusTransferAction(fragment, 1)).dialog.show()
            }
            2 -> {
                it as Boolean
                // orderId!! throws if the id is null when confirmation returns.
                CommonController.replaceFragment?.invoke(OtcOrderStatusReleaseFragment.newFragment(fragment.viewModel.orderId!!))
            }
            3 -> {
                it as Boolean
                fragment.binding.b.b()
                fragment.openBuyDetail()
            }
            else -> {
                val count = it as Long
                // For example, 75 seconds shows 01:15, and only that time part gets the span style
                // and colour.
                val time = String.format("%02d:%02d", count / 60, count % 60)
                val s = "${fragment.getString(R.string.pay_remain_time)} $time"
                TextUtil.setSpanText(s, time, R.style.Design_Title3_SemiBold_v2, fragment.binding.a.dimen(R.dimen.font_18).toInt(), fragment.binding.a.color(R.attr.design_greenLine, R.color.design_GRN900), fragment.binding.n)
                // Only at exactly zero does it open buy detail, clear the view model and clear the
                // fragment's held disposables.
                if(0L == count) {
                    fragment.openBuyDetail()
                    fragment.viewModel.clear()
                    fragment.disposables.value?.clear()
                }
            }
        }
    }
}
