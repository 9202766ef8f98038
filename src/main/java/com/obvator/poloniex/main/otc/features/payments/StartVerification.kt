package com.obvator.poloniex.main.otc.features.payments

import com.velrivex.poloniex.domain.model.BizType
import com.obvator.poloniex.main.mfa.MfaResultManager
import com.belbetor.securityverify.SecurityVerifyActivity

/**
 * Opens the security verification of a saved payment method with the items the view model
 * fetched; the token comes back to the fragment's onActivityResult. Adding sends the target as
 * "methodId", editing as "id".
 */
fun MfaResultManager.startVerification(fragment: AddPayMethodFragment, bizType: BizType) {
    val viewModel = fragment.viewModel
    val items = viewModel.securityItems ?: return
    val target = if (bizType == BizType.ADD_OTC_PAYMENT) "methodId" else "id"
    val bizParams = mapOf("fields" to viewModel.paymentFields, target to viewModel.paymentMethodId)
    fragment.startActivityForResult(
        SecurityVerifyActivity.newIntent(fragment.requireContext(), items, bizType, bizParams), 300
    )
}
