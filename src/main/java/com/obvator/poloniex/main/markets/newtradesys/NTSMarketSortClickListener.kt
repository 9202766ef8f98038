/*
 * Handles a tap on one of four market-list sort headers, chosen by sortIndex: 0 for name, 1 for
 * volume, 2 for price, and any other value for change. Each tap tells the controller to scroll to
 * the top. It resets the other three columns' flags on the shared view model to true. It moves the
 * tapped column's own flag one step on and posts the matching CurrentSelectSortType to eventTwo.
 */
package com.obvator.poloniex.main.markets.newtradesys

import android.view.View
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.sortcoins.SortType
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * sortIndex is fixed when the listener is built; any value outside 0 to 2, negatives included,
 * takes the change-sort branch.
 */
class NTSMarketSortClickListener(
    private val controller: NTSMarketController,
    private val sortIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (sortIndex) {
            //币种名称-升/倒序 切换
            0 -> {
                controller.shouldScrollToTop = true
                controller.viewModel.run {
                    //重置其他排序
                    flagOne = true
                    flagThree = true
                    flagFour = true
                    // Every column's flag cycles true, then false, then null, then true again.
                    // True posts isDescending true, false posts false, and null posts the default
                    // null. For example, a price tap with flagOne true posts (PriceSort, true) and
                    // sets flagOne to false; the next tap posts (PriceSort, false) and sets null;
                    // the one after posts (PriceSort) with null and sets true.
                    if (flagTwo == null) {
                        flagTwo = true
                        eventTwo.value = CurrentSelectSortType(SortType.MarketSort.NameSort)
                    } else if (flagTwo == true) {
                        eventTwo.value = CurrentSelectSortType(SortType.MarketSort.NameSort, true)
                        flagTwo = false
                    } else {
                        eventTwo.value = CurrentSelectSortType(SortType.MarketSort.NameSort, false)
                        flagTwo = null
                    }
                }
            }
            //成交量-降/升/倒序 切换
            1 -> {
                controller.shouldScrollToTop = true
                controller.viewModel.run {
                    //重置排序
                    flagOne = true
                    flagTwo = true
                    flagFour = true
                    // This is the same three-state cycle as the other columns with the branches in
                    // a different order; the null state posts VolumeSort with no direction.
                    if (flagThree == true) {
                        eventTwo.value = CurrentSelectSortType(SortType.MarketSort.VolumeSort, true)
                        flagThree = false
                    } else if (flagThree == false) {
                        eventTwo.value = CurrentSelectSortType(SortType.MarketSort.VolumeSort, false)
                        flagThree = null
                    } else {
                        eventTwo.value = CurrentSelectSortType(SortType.MarketSort.VolumeSort)
                        flagThree = true
                    }
                }
            }
            //最新价格-升/倒序 切换
            2 -> {
                controller.shouldScrollToTop = true
                controller.viewModel.run {
                    //重置其他排序
                    flagTwo = true
                    flagThree = true
                    flagFour = true
                    if (flagOne == null) {
                        flagOne = true
                        eventTwo.value = CurrentSelectSortType(SortType.MarketSort.PriceSort)
                    } else if (flagOne == true) {
                        eventTwo.value = CurrentSelectSortType(SortType.MarketSort.PriceSort, true)
                        flagOne = false
                    } else {
                        eventTwo.value = CurrentSelectSortType(SortType.MarketSort.PriceSort, false)
                        flagOne = null
                    }
                }
            }
            //涨跌幅降/升/默认-切换
            else -> {
                controller.shouldScrollToTop = true
                controller.viewModel.run {
                    //重置其他排序
                    flagOne = true
                    flagTwo = true
                    flagThree = true
                    if (flagFour == null) {
                        flagFour = true
                        eventTwo.value = CurrentSelectSortType(SortType.MarketSort.ChangeSort)
                    } else if (flagFour == true) {
                        eventTwo.value = CurrentSelectSortType(SortType.MarketSort.ChangeSort, true)
                        flagFour = false
                    } else {
                        eventTwo.value = CurrentSelectSortType(SortType.MarketSort.ChangeSort, false)
                        flagFour = null
                    }
                }
            }
        }
        // Runs after whichever branch was taken, so the click is reported to Sensors Data on every
        // tap.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
