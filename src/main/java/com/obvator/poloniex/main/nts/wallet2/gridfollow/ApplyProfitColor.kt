/*
 * Colours the fragment's profit text by the sign of a decimal: the theme's text500 colour for
 * zero, green for positive, red for negative.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.extensions.isZero
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletGridFollowBinding
import java.math.BigDecimal

internal fun WalletGridFollowFragment.applyProfitColor(decimal: BigDecimal) {
    when {
        // Zero is tested first, so the later branches only see non-zero values.
        decimal.isZero -> {
            // If the theme lookup returns null, the current text colour stays as it is.
            requireContext().getThemeColorOrNull(R.attr.design_text500)?.let {
                (binding as FragmentWalletGridFollowBinding).profitTextView.setTextColor(
                    it
                )
            }
        }

        // For example, 1.5 lands here, and -0.2 falls through to the red branch.
        decimal > BigDecimal.ZERO -> {
            requireContext().getThemeColorOrNull(
                R.attr.design_grnTextColor
            )?.let {
                (binding as FragmentWalletGridFollowBinding).profitTextView.setTextColor(it)
            }
        }

        else -> {
            requireContext().getThemeColorOrNull(
                R.attr.design_redTextColor
            )?.let {
                (binding as FragmentWalletGridFollowBinding).profitTextView.setTextColor(it)
            }
        }
    }
}
