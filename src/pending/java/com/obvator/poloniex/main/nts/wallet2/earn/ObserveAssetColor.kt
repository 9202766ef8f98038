/*
 * Colors the total-earnings text by the sign of each BigDecimal from the flow, collecting only
 * while the owner is at least the given state; cancelling the returned Job stops it.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.extensions.isZero
import com.obvator.poloniex.R
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun WalletEarnFragment.observeAssetColor(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<BigDecimal>,
): Job =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(state) {
            flow.collectLatest { value ->
                val ctx = requireContext()
                val attr = when {
                    // Zero is checked before the sign, so 0 takes design_text500, while 5 turns
                    // green and -2 turns red.
                    value.isZero() -> R.attr.design_text500
                    value > BigDecimal.ZERO -> R.attr.design_grnTextColor
                    else -> R.attr.design_redTextColor
                }
                // If the theme lacks the attribute, the text keeps its previous color.
                ctx.getThemeColorOrNull(attr)?.let { binding.totalEarningsValue.setTextColor(it.toInt()) }
            }
        }
    }
