/*
 * Turns a tap on one of four market-list column headers into a new sort request. Each header owns
 * one tri-state flag on the controller's view model. A tap resets the other three flags to true,
 * moves its own flag one step, and assigns a CurrentSelectSortType naming the sort key and a
 * direction value to loadingEvent. Every tap also sets the controller's pendingScrollToTop and
 * then reports the click to SensorsData tracking.
 */
package com.obvator.poloniex.main.futures.market

import android.view.View
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.sortcoins.SortType
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * sortColumn picks the header: 0, 1 and 2 have their own branches, and any other value falls
 * through to the branch driven by isVolumeVisible.
 */
class MarketSortClickListener(
    private val controller: FutureMarketController,
    private val sortColumn: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each branch sets the other three flags to true before reading its own, so the next tap
        // on any other header takes that header's true step.
        when (sortColumn) {
            0 -> {
                controller.pendingScrollToTop = true
                controller.viewModel.apply {
                    isFiatVisible = true
                    isRateVisible = true
                    isVolumeVisible = true
                    // Here the flag cycles null → true → false → null. Example: from true, a tap
                    // posts NameSort with true and stores false; the next tap posts NameSort with
                    // false and stores null; the third tap takes the null step.
                    isPriceVisible = when (isPriceVisible) {
                        // The null step posts VolumeSort with true and sets isRateVisible to
                        // false, overriding the true assigned just above, so the next tap on the
                        // rate header takes its false step.
                        null -> {
                            isPriceVisible = true
                            isRateVisible = false
                            loadingEvent.value = CurrentSelectSortType(SortType.MarketSort.VolumeSort, true)//默认的
                            true
                        }
                        true -> {
                            loadingEvent.value = CurrentSelectSortType(SortType.MarketSort.NameSort, true)
                            false
                        }
                        false -> {
                            loadingEvent.value = CurrentSelectSortType(SortType.MarketSort.NameSort, false)
                            null
                        }
                    }
                }
            }
            1 -> {
                controller.pendingScrollToTop = true
                controller.viewModel.apply {
                    isFiatVisible = true
                    isPriceVisible = true
                    isVolumeVisible = true
                    // Once this flag is non-null it only alternates between true and false, and
                    // both steps post VolumeSort: true posts direction true and stores false,
                    // false posts direction false and stores true.
                    isRateVisible = when (isRateVisible) {
                        true -> {
                            loadingEvent.value = CurrentSelectSortType(SortType.MarketSort.VolumeSort, true)
                            false
                        }
                        false -> {
                            loadingEvent.value = CurrentSelectSortType(SortType.MarketSort.VolumeSort, false)
                            true
                        }
                        // A null flag posts VolumeSort with a null direction and stores false,
                        // joining the true/false alternation.
                        null -> {
                            loadingEvent.value = CurrentSelectSortType(SortType.MarketSort.VolumeSort, null)
                            false
                        }
                    }
                }
            }
            2 -> {
                controller.pendingScrollToTop = true
                controller.viewModel.apply {
                    isPriceVisible = true
                    isRateVisible = true
                    isVolumeVisible = true
                    // Same three-step cycle as header 0, but the true and false steps post
                    // PriceSort.
                    isFiatVisible = when (isFiatVisible) {
                        null -> {
                            isFiatVisible = true
                            isRateVisible = false
                            loadingEvent.value = CurrentSelectSortType(SortType.MarketSort.VolumeSort, true)//默认的
                            true
                        }
                        true -> {
                            loadingEvent.value = CurrentSelectSortType(SortType.MarketSort.PriceSort, true)
                            false
                        }
                        false -> {
                            loadingEvent.value = CurrentSelectSortType(SortType.MarketSort.PriceSort, false)
                            null
                        }
                    }
                }
            }
            else -> {
                controller.pendingScrollToTop = true
                controller.viewModel.apply {
                    isFiatVisible = true
                    isPriceVisible = true
                    isRateVisible = true
                    // Same three-step cycle as header 0, with ChangeSort on the true and false
                    // steps.
                    isVolumeVisible = when (isVolumeVisible) {
                        null -> {
                            isVolumeVisible = true
                            isRateVisible = false
                            loadingEvent.value = CurrentSelectSortType(SortType.MarketSort.VolumeSort, true)//默认的
                            true
                        }
                        true -> {
                            loadingEvent.value = CurrentSelectSortType(SortType.MarketSort.ChangeSort, true)
                            false
                        }
                        false -> {
                            loadingEvent.value = CurrentSelectSortType(SortType.MarketSort.ChangeSort, false)
                            null
                        }
                    }
                }
            }

        }
        // Sits after the when, so every tap is tracked whatever the column.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
