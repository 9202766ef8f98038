/*
 * Copies each distinct product list from the view model into the adapter. While any product shows
 * a running countdown, a shared one-second timer keeps refreshing the rows. Once, it scrolls to a
 * product whose id matches the pending search keyword.
 */
package com.obvator.poloniex.main.earn

import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductState
import com.obvator.poloniex.main.earn.SpotEarnProductAdapter.AdapterItem
import com.obvator.poloniex.main.earn.SpotEarnProductAdapter.Empty
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private suspend fun SpotEarnProductFragment.observeProductList() {
    viewModel.state.map { it.productList }.distinctUntilChanged().collectLatest { list ->
        adapter.apply {
            // Only product rows and the Empty placeholder are replaced. Other adapter items stay,
            // and the new rows go in front of them.
            items.removeIf { it is AdapterItem || it is Empty }
            if (list.isNotEmpty()) {
                items.addAll(0, list)
            } else {
                items.add(0, Empty)
            }
            notifyDataSetChanged()

            // A running countdown on any product needs a refresh every second.
            val isNeedTimer =
                items.any {
                    // A countdown string of "0" counts as finished, and only the not-started and
                    // selling states are checked.
                    it is AdapterItem && (it.state == SpotEarnProductState.NOT_START && it.startCountdown != "0" ||
                        it.state == SpotEarnProductState.SOLDING && it.endCountdown != "0")
                }
            if (isNeedTimer) {
                // Disposing first keeps at most one interval subscription in the shared timer
                // field.
                timer?.dispose()
                timer = Flowable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .onBackpressureDrop()
                    .subscribe(
                        {
                            // Each tick checks the countdowns again, so the timer stops itself
                            // once every countdown reads "0".
                            if (items.any {
                                    it is AdapterItem && (it.state == SpotEarnProductState.NOT_START && it.startCountdown != "0" ||
                                        it.state == SpotEarnProductState.SOLDING && it.endCountdown != "0")
                                }) {
                                notifyItemRangeChanged(0, itemCount - 1)
                            } else {
                                timer?.dispose()
                            }
                        },
                        { }
                    )
            } else {
                timer?.dispose()
            }
        }
        val dataList = list.filter { it.isDisplayed }
        if (dataList.isNotEmpty() && searchKeyword.isNotEmpty()) {
            val idx = dataList.indexOfFirst { it.productId == searchKeyword }
            if (idx >= 0) {
                // Posting waits until the list has been laid out after the data change. The row
                // above the match is placed half the list's height from the top.
                binding.recyclerView.post {
                    (binding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        idx - 1,
                        binding.recyclerView.measuredHeight / 2
                    )
                }
            }
            // The keyword is cleared only when displayed products arrived, so the jump happens at
            // most once per keyword.
            searchKeyword = ""
        }
    }
}
