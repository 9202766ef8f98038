/*
 * Handles taps on the favorites screen's header and add button, with one listener instance per
 * action. Action 0 adds every checked pair in a single request. Actions 1 to 4 walk a small
 * per-column state machine in the view model, reset the other columns' options to true and emit a
 * CurrentSelectSortType through filterEvent. Each path ends by reporting the click to the Sensors
 * Data auto-track helper.
 */
package com.obvator.poloniex.main.markets.newtradesys

import android.view.View
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.sortcoins.SortType
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * view here is the favorites controller, not an Android View; actionId is fixed per instance.
 */
class NTSFavoriteSortClickListener(
    val view: com.obvator.poloniex.main.markets.newtradesys.NTSFavoriteController,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            // Any actionId other than 0 to 3, negatives included, falls through to the change
            // sort.
            0 -> addCheckedFavorites(view)
            1 -> sortByName(view)
            2 -> sortByVolume(view)
            3 -> sortByPrice(view)
            else -> sortByChange(view)
        }
    }

    /**
     * 将列表中选中的交易对一并添加为自选，没有选中时不请求
     */
    private fun addCheckedFavorites(view: View) {
        // The qualified this is needed because the onClick parameter named view shadows the
        // controller property.
        val viewModel = this@NTSFavoriteSortClickListener.view.viewModel
        val symbols = this@NTSFavoriteSortClickListener.view.addFavoriteAdapter.beans
            .asSequence()
            .filter { it.checked }
            .map { it.symbol }
            .toList()
        // No request is sent when no row is checked, but the click is still tracked below.
        if (symbols.isNotEmpty()) {
            viewModel.compositeDisposable.add(
                viewModel.repository.addFavorites(symbols)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { })
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 状态循环：null（回到默认的交易量排序）-> true -> false -> null
     */
    private fun sortByName(view: View) {
        // Every sort path raises this flag before emitting a new sort type.
        this@NTSFavoriteSortClickListener.view.shouldScrollToTop = true
        this@NTSFavoriteSortClickListener.view.viewModel.apply {
            // Resetting the other columns to true makes each restart at its true step. For
            // example, after a name tap, a price tap goes straight to PriceSort true even if price
            // was left at null.
            priceSortOption = true
            volumeSortOption = true
            changeSortOption = true
            when (nameSortOption) {
                // Leaving the null step does not sort by name: it emits VolumeSort true and sets
                // volumeSortOption to false, so a following volume tap emits VolumeSort false.
                // Name taps from null emit VolumeSort true, then NameSort true, then NameSort
                // false, and then return to null.
                null -> {
                    nameSortOption = true
                    volumeSortOption = false
                    filterEvent.value = CurrentSelectSortType(SortType.MarketSort.VolumeSort, true)
                }
                true -> {
                    filterEvent.value = CurrentSelectSortType(SortType.MarketSort.NameSort, true)
                    nameSortOption = false
                }
                false -> {
                    filterEvent.value = CurrentSelectSortType(SortType.MarketSort.NameSort, false)
                    nameSortOption = null
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 状态循环：true -> false -> true，初始为 null 时按 null 发出后置为 false
     */
    private fun sortByVolume(view: View) {
        this@NTSFavoriteSortClickListener.view.shouldScrollToTop = true
        this@NTSFavoriteSortClickListener.view.viewModel.apply {
            priceSortOption = true
            nameSortOption = true
            changeSortOption = true
            // None of these methods sets this option to null, so after its first tap the column
            // only alternates. Starting from null: VolumeSort null, then VolumeSort false, then
            // VolumeSort true.
            when (volumeSortOption) {
                true -> {
                    filterEvent.value = CurrentSelectSortType(SortType.MarketSort.VolumeSort, true)
                    volumeSortOption = false
                }
                false -> {
                    filterEvent.value = CurrentSelectSortType(SortType.MarketSort.VolumeSort, false)
                    volumeSortOption = true
                }
                null -> {
                    filterEvent.value = CurrentSelectSortType(SortType.MarketSort.VolumeSort, null)
                    volumeSortOption = false
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 状态循环：null（回到默认的交易量排序）-> true -> false -> null
     */
    private fun sortByPrice(view: View) {
        this@NTSFavoriteSortClickListener.view.shouldScrollToTop = true
        this@NTSFavoriteSortClickListener.view.viewModel.apply {
            nameSortOption = true
            volumeSortOption = true
            changeSortOption = true
            when (priceSortOption) {
                // Same null step as the name column: VolumeSort true is emitted and volume is left
                // at false.
                null -> {
                    priceSortOption = true
                    volumeSortOption = false
                    filterEvent.value = CurrentSelectSortType(SortType.MarketSort.VolumeSort, true)
                }
                true -> {
                    filterEvent.value = CurrentSelectSortType(SortType.MarketSort.PriceSort, true)
                    priceSortOption = false
                }
                false -> {
                    filterEvent.value = CurrentSelectSortType(SortType.MarketSort.PriceSort, false)
                    priceSortOption = null
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 状态循环：null（回到默认的交易量排序）-> true -> false -> null
     */
    private fun sortByChange(view: View) {
        this@NTSFavoriteSortClickListener.view.shouldScrollToTop = true
        this@NTSFavoriteSortClickListener.view.viewModel.apply {
            priceSortOption = true
            nameSortOption = true
            volumeSortOption = true
            // Same three-step cycle as price and name, giving ChangeSort true and then false
            // before returning to null.
            when (changeSortOption) {
                null -> {
                    changeSortOption = true
                    volumeSortOption = false
                    filterEvent.value = CurrentSelectSortType(SortType.MarketSort.VolumeSort, true)
                }
                true -> {
                    filterEvent.value = CurrentSelectSortType(SortType.MarketSort.ChangeSort, true)
                    changeSortOption = false
                }
                false -> {
                    filterEvent.value = CurrentSelectSortType(SortType.MarketSort.ChangeSort, false)
                    changeSortOption = null
                }
            }
        }
        // Tracking runs once per tap, after the view model has been updated.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
