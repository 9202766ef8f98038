/*
 * Shows the chosen interest type in the filter label and marks the matching row in the interest
 * type filter dialog.
 */
package com.obvator.poloniex.main.earn.activity

import com.velrivex.poloniex.domain.model.spotearn.EarnInterestType
import com.obvator.poloniex.R

internal fun SpotEarnActivityFragment.updateInterestTypeLabel(type: EarnInterestType) {
    when (type) {
        EarnInterestType.INTEREST -> {
            binding.f.viewName.text = getString(R.string.interest_label)
            // INTEREST is row 0 and COUPON row 1, so the dialog's row order must match these
            // indices.
            interestTypeFilterDialog.selectedPos = 0
        }
        EarnInterestType.COUPON -> {
            binding.f.viewName.text = getString(R.string.earn_coupon_record)
            interestTypeFilterDialog.selectedPos = 1
        }
    }
}
