package com.obvator.poloniex.main.nts.wallet2.earn

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.extensions.isZero
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import java.math.BigDecimal

/**
 * A specialized collector to set the text color for a TextView in a lifecycle-aware manner.
 *
 * This collector is designed to:
 * - Collect values from a [Flow] within a specified lifecycle state
 * - Update a TextView's text color based on the collected value
 * - Automatically cancel collection when the lifecycle drops below the given state
 *
 * @param owner The [LifecycleOwner], typically a Fragment or Activity
 * @param state The minimum [Lifecycle.State] required to collect values
 * @param flow The [Flow] of BigDecimal values being collected
 * @param fragment The WalletEarnFragment that contains the view to update
 */
class TextColorLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<BigDecimal>,
    private val fragment: WalletEarnFragment
) {
    /**
     * Starts collecting values within the specified lifecycle state.
     * The collection will automatically stop when the lifecycle state is no longer satisfied.
     */
    suspend fun run() {
        // repeatOnLifecycle suspends run() until the owner is destroyed. The block restarts each
        // time the owner reaches state and is cancelled when the owner drops below it.
        owner.repeatOnLifecycle(state) {
            // collectLatest cancels unfinished work for an older value, so the text color follows
            // the newest amount.
            flow.collectLatest { data ->
                // Set text color based on the value's sign: neutral text color for zero, green for positive, red for negative values
                if (data.isZero()) {
                    // If the theme attribute does not resolve, let is skipped and the text keeps
                    // its previous color.
                    fragment.requireContext().getThemeColorOrNull(R.attr.design_text500)?.toInt()
                        ?.let { fragment.binding.signedValueText.setTextColor(it) }
                } else if (data > BigDecimal.ZERO) {
                    // The > comparison uses compareTo, which ignores scale, so 0.00 is not treated
                    // as positive.
                    fragment.requireContext().getThemeColorOrNull(R.attr.design_grnTextColor)
                        ?.toInt()?.let { fragment.binding.signedValueText.setTextColor(it) }
                } else {
                    fragment.requireContext().getThemeColorOrNull(R.attr.design_redTextColor)
                        ?.toInt()?.let { fragment.binding.signedValueText.setTextColor(it) }
                }
            }
        }
    }
}
