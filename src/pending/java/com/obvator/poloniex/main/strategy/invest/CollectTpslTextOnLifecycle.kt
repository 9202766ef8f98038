/*
 * Turns each emitted stop-loss/take-profit pair into the text of the fragment's TP/SL view,
 * collecting only while the owner is at least in the given lifecycle state.
 */
package com.obvator.poloniex.main.strategy.invest

import androidx.camera.core.impl.k
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectTpslTextOnLifecycle(owner: LifecycleOwner, state: Lifecycle.State, flow : Flow<Pair<Pair<String?, Boolean?>, Pair<String?, Boolean?>>>, fragment: StrategyInvestFragment) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest {
            // In each pair, first is the trigger price and second selects the mark-price label;
            // false or null falls back to the last-price label.
            val stopLoss = it.first
            val takeProfit = it.second
            // Each line reads "<price type>|<trigger price>"
            val stopLossText = if (stopLoss.first.isNullOrEmpty())
                fragment.getString(R.string.no_setting)
            else
                (if (stopLoss.second == true)
                    fragment.getString(R.string.mark_price)
                else
                    fragment.getString(R.string.last_price)) + "|" + stopLoss.first
            val takeProfitText = if (takeProfit.first.isNullOrEmpty())
                fragment.getString(R.string.no_setting)
            else
                (if (takeProfit.second == true)
                    fragment.getString(R.string.mark_price)
                else
                    fragment.getString(R.string.last_price)) + "|" + takeProfit.first
            // When both sides are unset, a single no_setting string is shown. Otherwise k.l gets
            // both lines with a newline between them. For example, a stop loss of 100 at mark
            // price with no take profit gives the mark_price label|100, then no_setting.
            fragment.binding.tvTpslSetting.text =
                if (stopLoss.first.isNullOrEmpty() && takeProfit.first.isNullOrEmpty())
                    fragment.getString(R.string.no_setting)
                else
                    k.l(stopLossText, "\n", takeProfitText)
        }
    }
}
