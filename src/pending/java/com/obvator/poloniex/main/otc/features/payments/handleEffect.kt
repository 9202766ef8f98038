/*
 * Turns each payment effect from the view model into a UI action: starting security verification
 * for the edited fields, showing an error or result toast, or leaving the screen.
 */
package com.obvator.poloniex.main.otc.features.payments

import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.BizType
import com.google.gson.Gson
import com.obvator.poloniex.R
import com.obvator.poloniex.main.otc.features.viewmodel.AddPayMethodViewModel
import com.belbetor.securityverify.SecurityVerifyActivity

fun AddPayMethodFragment.handleEffect(it: C2CPaymentEffect) {
    when (it) {
        is C2CPaymentEffect.SecurityItemEffect -> {
            val paymentDetail = this.paymentDetail
            // Fields of value type "hint" are left out of the submitted data.
            val data = adapter.items.filter { i -> i.valueType != "hint" }
            val itemsJson = Gson().toJson(data)
            // The JSON of the submitted fields and the chosen id are kept on the fragment in
            // pendingPaymentId and pendingPaymentName.
            pendingPaymentId = itemsJson
            // Adding uses the view model's paymentMethodId; any other BizType uses the existing
            // detail's id, or an empty string when there is no detail.
            pendingPaymentName = if (it.pair.second == BizType.ADD_OTC_PAYMENT) (viewModel as AddPayMethodViewModel).paymentMethodId else (paymentDetail?.id ?: "")
            // Both maps carry the same fields JSON and differ only in the id key: "methodId" when
            // adding, "id" otherwise.
            val bizParams = if (it.pair.second == BizType.ADD_OTC_PAYMENT) mapOf(
                "fields" to itemsJson,
                "methodId" to pendingPaymentName!!,
            ) else mapOf(
                "fields" to itemsJson,
                "id" to pendingPaymentName!!,
            )
            // The verification screen's result comes back with request code 300.
            SecurityVerifyActivity.newIntent(requireContext(), it.pair.first, it.pair.second, bizParams).let { intent ->
                startActivityForResult(intent, 300)
            }
        }
        is C2CPaymentEffect.ToastErrorEffect -> {
            // An empty message falls back to the no-network string.
            PoloToast.b(binding.root.context, it.message.takeIf { v -> v.isNotEmpty() } ?: binding.root.context.getString(R.string.no_network), PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
        }
        is C2CPaymentEffect.QuitEffect -> {
            activity?.onBackPressed()
        }
        is C2CPaymentEffect.OperationEffect -> {
            if (it.success) {
                PoloToast.b(binding.root.context, binding.root.context.getString(R.string.operation_success), PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_positive)
            } else {
                PoloToast.b(binding.root.context, binding.root.context.getString(R.string.operation_failed), PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
            }
        }
    }
}
