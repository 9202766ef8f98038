/*
 * Shows one price setting in the single price text while the owner is at least in the given
 * lifecycle state.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun StrategyCreateFragment.collectSinglePriceLabel(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Pair<String?, Boolean>>
) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest {
            // With the flag true and price 5, this reads as the mark-price name, a bar, then 5; a
            // null or empty price shows the no-setting text.
            val description = "${
                if (!it.first.isNullOrEmpty()) {
                    "${if (it.second) getString(R.string.mark_price) else getString(R.string.last_price)}|${it.first}"
                } else {
                    getString(R.string.no_setting)
                }
            }"
            binding.singlePriceSettingText.text = description
        }
    }
}
