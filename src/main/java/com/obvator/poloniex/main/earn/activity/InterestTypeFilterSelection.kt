/*
 * Forwards the dialog's choice to the view model and then dismisses the dialog: 1 selects COUPON,
 * and any other value, null included, selects INTEREST.
 */
package com.obvator.poloniex.main.earn.activity

import com.velrivex.poloniex.domain.model.spotearn.EarnInterestType

internal suspend fun SpotEarnActivityFragment.onInterestTypeFilterSelected(value: Int?) {
    viewModel.selectInterestType(
        when (value) {
            1 -> EarnInterestType.COUPON
            else -> EarnInterestType.INTEREST
        },
    )
    interestTypeFilterDialog.dismiss()
}
