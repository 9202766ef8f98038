/*
 * Forwards the dialog's choice to the view model and then dismisses the dialog: 1 gives FLEXIBLE,
 * 2 gives FIXED, and any other value, null included, passes null.
 */
package com.obvator.poloniex.main.earn.activity

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType

internal suspend fun SpotEarnActivityFragment.onProductTypeFilterSelected(value: Int?) {
    viewModel.selectProductType(
        when (value) {
            1 -> SpotEarnProductType.FLEXIBLE
            2 -> SpotEarnProductType.FIXED
            else -> null
        },
    )
    productTypeFilterDialog.dismiss()
}
