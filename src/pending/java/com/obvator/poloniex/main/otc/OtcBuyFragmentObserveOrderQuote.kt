/*
 * Renders each OTC order quote into the buy fragment's views while the lifecycle is at or above
 * the given state, and restarts a countdown for each quote. Clearing the shared disposables before
 * adding each timer keeps one countdown alive, and the view model's buy or sell flag picks the
 * button text, colour, tabs and which of two views shows.
 */
package com.obvator.poloniex.main.otc

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.otc.OtcOrderQuote
import com.obvator.poloniex.R
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun OtcBuyFragment.observeOrderQuote(
    lifecycleOwner: LifecycleOwner, state: Lifecycle.State, flow: Flow<OtcOrderQuote>
) {
    // Collection stops when the lifecycle drops below state and starts again when it returns; this
    // call suspends until the owner is destroyed.
    lifecycleOwner.repeatOnLifecycle(state) {
        flow.collectLatest { orderQuote ->
            if (ready.not()) {
                ready = true
                DataAnalysis.trackEvent("otc_placeOrder_view", extraProperty())
            }
            // Clearing the previous timer first stops two countdowns from driving onQuoteCountdown
            // at once; the new one maps ticks 0..45 to 45..0, so it emits 45 at once and 0 after
            // 45 seconds.
            disposables.value.clear()
            // One tick per second, 46 ticks in total
            disposables.value.add(
                Flowable.interval(0, 1, TimeUnit.SECONDS).take(46)
                    .map { tick -> 45 - tick }.observeOn(AndroidSchedulers.mainThread())
                    .subscribe { secondsLeft -> onQuoteCountdown(secondsLeft) }
            )
            binding.v.text = viewModel.assetName
            binding.u.text = getString(R.string.market_slide_label_price) + " " + viewModel.assetName + orderQuote.price

            binding.f.text = orderQuote.quoteAssetName
            binding.o.text = getString(R.string.otc_limit) + " " + viewModel.assetName + orderQuote.minTradeLimit + "-" + viewModel.assetName + orderQuote.maxTradeLimit
            // A null or empty rules value hides both rule views, so a quote without rules leaves
            // no stale text from an earlier quote.
            if (orderQuote.tradeRules.isNullOrEmpty()) {
                binding.A.visibility = View.GONE
                binding.z.visibility = View.GONE
            } else {
                binding.A.visibility = View.VISIBLE
                binding.z.visibility = View.VISIBLE
                binding.z.text = orderQuote.tradeRules
            }
            // Tabs are rebuilt on every quote; without this, each new quote would add two more
            // tabs.
            binding.w.removeAllTabs()
            if (viewModel.isBuy()) {
                binding.y.text = getString(R.string.otc_buy) + " " + orderQuote.cryptoAssetName
                binding.i.text = getString(R.string.otc_buy) + " " + orderQuote.cryptoAssetName
                binding.i.setBackgroundResource(R.drawable.design_background_green_button)
                binding.w.apply {
                    addTab(newTab().setText(R.string.buy_by_price))
                    addTab(newTab().setText(R.string.buy_by_amount))
                }
                binding.k.visibility = View.GONE
                binding.l.visibility = View.VISIBLE
            } else {
                binding.y.text = getString(R.string.otc_sell) + " " + orderQuote.cryptoAssetName
                binding.i.text = getString(R.string.otc_sell) + " " + orderQuote.cryptoAssetName
                binding.i.setBackgroundResource(R.drawable.design_background_red_button)
                binding.w.apply {
                    addTab(newTab().setText(R.string.sell_by_price))
                    addTab(newTab().setText(R.string.sell_by_amount))
                }
                binding.k.visibility = View.VISIBLE
                binding.l.visibility = View.GONE
            }
        }
    }
}
