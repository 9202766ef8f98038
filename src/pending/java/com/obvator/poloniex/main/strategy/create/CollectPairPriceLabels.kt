/*
 * Shows two price settings, one per line, in the pair price text while the owner is at least in
 * the given lifecycle state. Each pair holds a price and a flag that picks the mark-price or
 * last-price name. A set price is rendered as name|price, and a null or empty one as the
 * no-setting text.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun StrategyCreateFragment.collectPairPriceLabels(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Pair<Pair<String?, Boolean>, Pair<String?, Boolean>>>
) {
    owner.repeatOnLifecycle(state) {
        // collectLatest cancels an update still running when a newer pair arrives, so only the
        // latest pair is shown.
        flow.collectLatest {
            val first = it.first
            val second = it.second

            val collapsed = "${
                if (!first.first.isNullOrEmpty()) {
                    "${if (first.second) getString(R.string.mark_price) else getString(R.string.last_price)}|${first.first}"
                } else {
                    getString(R.string.no_setting)
                }
            }"
            val active = "${
                if (!second.first.isNullOrEmpty()) {
                    "${if (second.second) getString(R.string.mark_price) else getString(R.string.last_price)}|${second.first}"
                } else {
                    getString(R.string.no_setting)
                }
            }"
            // When both prices are unset, a single no-setting line replaces two.
            val description: String = if (first.first.isNullOrEmpty() && second.first.isNullOrEmpty()) {
                getString(R.string.no_setting)
            } else {
                "$collapsed\n$active"
            }
            binding.pairPriceSettingText.text = description
        }
    }
}
