/*
 * Fills the coupon layout's text views with coupon counts per coin. For each invest list item it
 * asks the view model for that coin's count on the IO dispatcher and pairs the coin with the
 * formatted count. It merges the pairs into one lookup keyed by coin. The first text view gets the
 * checked coin's count, and every other view is set to "0".
 */
package com.obvator.poloniex.main.earn.subscribe

import android.widget.TextView
import com.obvator.poloniex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

private suspend fun SpotEarnSubscribeFragment.observeData12() {
        // initialized!! throws while the state is not yet initialized, and a new list cancels work
        // for the previous one.
        viewModel.state.map { it.initialized!!.investList }
            .distinctUntilChanged()
            .collectLatest { investList ->
                investList.map { item ->
                    viewModel.couponCount(item.coin!!)
                        .catch { e ->  }
                        .map { count -> item.coin to count?.smartThousandSeparator().orDash() }
                }.combine()
                    .flowOn(Dispatchers.IO)
                    .collect { map ->
                        binding.layoutCoupon.listOf<TextView>()
                            .forEachIndexed { index, tv ->
                                val coin = viewModel.state.value?.checkedCoinPair?.first?.takeIf { it.isNotEmpty() } ?: tv.text.toString()
                                // The lookup key is the checked pair's first coin, or the view's
                                // current text when that coin is missing or empty.
                                tv.text = if(index == 0) getString(R.string.order_coupon_usable_count_placeholder,map[coin].orDash()) else "0"
                            }
                    }
            }
    }
