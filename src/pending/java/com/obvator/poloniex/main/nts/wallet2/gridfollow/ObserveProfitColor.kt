/*
 * Colors the fragment's history-profit label by the sign of each emitted BigDecimal while the
 * owner is at least in the given state: zero uses the neutral text attribute, positive values
 * green and negative values red.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.extensions.isZero
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import java.math.BigDecimal

private suspend inline fun observeProfitColor(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<BigDecimal>,
    fragment: WalletGridFollowFragment
) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest {
            when {
                // Without this branch, a zero value would fall through to the red case, since zero
                // is not greater than BigDecimal.ZERO.
                it.isZero() -> {
                    // If the theme does not resolve the attribute, return@collectLatest skips this
                    // value and the label keeps its previous color.
                    fragment.binding.tvHistoryProfit.setTextColor(fragment.requireContext().getThemeColorOrNull(R.attr.design_text500) ?: return@collectLatest)
                }

                it > BigDecimal.ZERO -> {
                    fragment.binding.tvHistoryProfit.setTextColor(fragment.requireContext().getThemeColorOrNull(R.attr.design_grnTextColor) ?: return@collectLatest)
                }

                else -> {
                    fragment.binding.tvHistoryProfit.setTextColor(fragment.requireContext().getThemeColorOrNull(R.attr.design_redTextColor) ?: return@collectLatest)
                }
            }
        }
    }
}
