/*
 * Sets the product type filter label and the dialog's selected row from the current product type,
 * where null means no filter.
 */
package com.obvator.poloniex.main.earn.activity

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType
import com.obvator.poloniex.R

internal fun SpotEarnActivityFragment.updateProductTypeLabel(type: SpotEarnProductType?) {
    when (type) {
        // Null maps to the all-types row 0, which places FLEXIBLE at 1 and FIXED at 2, so the
        // dialog's rows must keep that order.
        null -> {
            binding.g.viewName.text = getString(R.string.all_type)
            productTypeFilterDialog.selectedPos = 0
        }
        SpotEarnProductType.FLEXIBLE -> {
            binding.g.viewName.text = getString(R.string.flexible)
            productTypeFilterDialog.selectedPos = 1
        }
        SpotEarnProductType.FIXED -> {
            binding.g.viewName.text = getString(R.string.fixed)
            productTypeFilterDialog.selectedPos = 2
        }
    }
}
