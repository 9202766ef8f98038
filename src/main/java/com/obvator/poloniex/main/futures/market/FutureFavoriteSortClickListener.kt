/*
 * Handles taps on the favourites page's sort buttons: sortKind picks the column, and each tap
 * moves that column one step through a three-step cycle. The cycle state lives in four nullable
 * Booleans on controller.viewModel, one per column. Tapping one column sets the other three to
 * true, so the other columns start over. Each tap also raises scrollToTopPending and posts a
 * CurrentSelectSortType to kuMexInfoEvent.
 */
package com.obvator.poloniex.main.futures.market

import android.view.View

import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.sortcoins.SortType
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 收藏页面排序按钮点击事件
 */

class FutureFavoriteSortClickListener(val controller: FutureFavoriteMarketController,
                                      val sortKind: Int) : View.OnClickListener {
    /**
     * Every branch follows the same pattern: raise the flag, reset the other three columns to
     * true, then post the state that the clicked column's flag points to and move that flag on to
     * the next one.
     */
    override fun onClick(v: View?) {
        when (sortKind) {
            0//名称按钮
            -> {
                // Only set here; the controller reads it, presumably to scroll the list back to
                // the top after re-sorting.
                controller.scrollToTopPending = true
                controller.viewModel.let {
                    val mData = it.kuMexInfoEvent
                    // Sets the flags of the other columns to true, so their next tap starts with
                    // the true direction and not the reset step.
                    it.isFavoriteSelected = true
                    it.isEnabled = true
                    it.isRefreshing = true
                    // Worked cycle from true: the first tap posts NameSort true and stores false,
                    // the second posts NameSort false and stores null, and the third posts
                    // VolumeSort null and stores true again.
                    when (it.isLoading) {
                        null -> {
                            it.isLoading = true
                            // The null step of every column posts VolumeSort with a null flag, not
                            // its own sort type, so the third tap always falls back to this state.
                            mData.setValue(CurrentSelectSortType(SortType.MarketSort.VolumeSort, null))
                        }
                        false -> {
                            mData.setValue(CurrentSelectSortType(SortType.MarketSort.NameSort, false))
                            it.isLoading = null
                        }
                        true -> {
                            mData.setValue(CurrentSelectSortType(SortType.MarketSort.NameSort, true))
                            it.isLoading = false
                        }
                    }
                }
                // Records the tap with the Sensors analytics helper after the state change.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1//成交量按钮
            -> {
                controller.scrollToTopPending = true
                controller.viewModel.let {
                    it.isFavoriteSelected = true
                    it.isLoading = true
                    it.isRefreshing = true
                    val mData = it.kuMexInfoEvent
                    // Here the volume column's own null step also posts VolumeSort null, so its
                    // cycle goes VolumeSort null, VolumeSort true, VolumeSort false.
                    when (it.isEnabled) {
                        null -> {
                            mData.setValue(CurrentSelectSortType(SortType.MarketSort.VolumeSort, null))
                            it.isEnabled = true

                        }
                        true -> {
                            mData.setValue(CurrentSelectSortType(SortType.MarketSort.VolumeSort, true))
                            it.isEnabled = false
                        }
                        false -> {
                            mData.setValue(CurrentSelectSortType(SortType.MarketSort.VolumeSort, false))
                            it.isEnabled = null
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            2//价格按钮
            -> {
                controller.scrollToTopPending = true
                controller.viewModel.let {
                    it.isLoading = true
                    it.isEnabled = true
                    it.isRefreshing = true
                    val mData = it.kuMexInfoEvent
                    // Same cycle, kept in isFavoriteSelected: null posts VolumeSort null, true
                    // posts PriceSort true, false posts PriceSort false.
                    when (it.isFavoriteSelected) {
                        null -> {
                            it.isFavoriteSelected = true
                            mData.setValue(CurrentSelectSortType(SortType.MarketSort.VolumeSort, null))
                        }
                        true -> {
                            mData.setValue(CurrentSelectSortType(SortType.MarketSort.PriceSort, true))
                            it.isFavoriteSelected = false
                        }
                        false -> {
                            mData.setValue(CurrentSelectSortType(SortType.MarketSort.PriceSort, false))
                            it.isFavoriteSelected = null
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else//涨幅按钮
            -> {
                // Any sortKind other than 0, 1 or 2 lands here and cycles ChangeSort through
                // isRefreshing.
                controller.scrollToTopPending = true
                controller.viewModel.let {
                    it.isFavoriteSelected = true
                    it.isLoading = true
                    it.isEnabled = true
                    val mData = it.kuMexInfoEvent
                    // When isRefreshing is null, the tap posts the VolumeSort null state, not a
                    // ChangeSort one.
                    when (it.isRefreshing) {
                        null -> {
                            it.isRefreshing = true
                            mData.setValue(CurrentSelectSortType(SortType.MarketSort.VolumeSort, null))
                        }
                        true -> {
                            mData.setValue(CurrentSelectSortType(SortType.MarketSort.ChangeSort, true))
                            it.isRefreshing = false
                        }
                        false -> {
                            mData.setValue(CurrentSelectSortType(SortType.MarketSort.ChangeSort, false))
                            it.isRefreshing = null
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

        }
    }
}
