/*
 * Takes the result of a view-model call started by OtcOrderStatusReleaseActionHandler and
 * continues the flow on the UI, with the code from construction choosing the branch. Code 0
 * handles the cancelable check. Every other code handles the cancel result.
 */
package com.obvator.poloniex.main.otc

import com.obvator.poloniex.main.common.CommonController
import com.cylabex.utils.extensions.core.gone

class OtcOrderStatusReleaseResultHandler(
    val fragment: OtcOrderStatusReleaseFragment,
    val action: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Every result is cast to Boolean first, so a null or non-Boolean value throws here before
        // any branch runs.
        val success = p1 as Boolean
        when (action) {
            // 是否可取消订单
            0 -> {
                val cancelable = success
                // The dialog also gets the view model's cancelCount, and confirming it starts the
                // cancel through action code 1.
                OtcConfirmCancelDialog(
                    fragment.requireContext(),
                    fragment.viewModel.cancelCount,
                    cancelable,
                    OtcOrderStatusReleaseActionHandler(fragment, 1)
                ).dialog.show()
            }
            // 取消订单结果
            else -> {
                fragment.binding.loadingView.gone()
                // Replaces the current screen with the order fragment for the same id; with no id
                // the screen stays as it is.
                fragment.viewModel.orderId?.let {
                    CommonController.replaceFragment?.invoke(OtcOrderExt.newOrderFragment(2, it, true))
                }
            }
        }
    }
}
