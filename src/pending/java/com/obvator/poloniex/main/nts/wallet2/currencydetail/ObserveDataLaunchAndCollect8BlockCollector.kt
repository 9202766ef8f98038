/*
 * Parses each non-null amount string as a BigDecimal and uses it to switch the amount's text color
 * and the repay label's visibility together. A null value leaves both as they were.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import android.view.View
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.extensions.isPositive
import com.obvator.poloniex.R
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Colors the amount and toggles the repay action depending on the amount's value.
class ObserveDataLaunchAndCollect8BlockCollector(
    private val scope: CoroutineScope,
    private val fragment: WalletCurrencyDetailFragment,
) : FlowCollector<String?> {


    override suspend fun emit(value: String?) {
        if (value != null) {
            // A string that is not a number makes BigDecimal throw NumberFormatException. For
            // "12.5" this branch runs, while "0" or "-3" go to the else branch.
            if (BigDecimal(value).isPositive()) {
                fragment.binding.tvAmount.setTextColor(
                    fragment.requireContext().getColor(R.color.design_OR950)
                )
                fragment.binding.tvRepay.visibility = View.VISIBLE
            } else {
                fragment.binding.tvAmount.setTextColor(
                    getThemeColor(
                        R.attr.design_text900,
                        fragment.requireContext(),
                        R.color.design_GRY900
                    )
                )
                // Each branch sets both color and visibility, so nothing from the previous value
                // remains.
                fragment.binding.tvRepay.visibility = View.GONE
            }
        }
    }
    
}
