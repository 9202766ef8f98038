/*
 * Turns each callback from SlideFutureMarketController into an update of that same controller,
 * with actionId choosing how the untyped payload is cast and used. Market and favorite lists
 * replace the controller's item buffers and then re-run its search, favorite or sort handling.
 * Network state stops the pull-to-refresh and shows either a full-screen hint or a toast. Item
 * clicks and sort changes also send an analytics event. A sort change is stored on the controller
 * before use, so favorite updates that arrive later are sorted the same way.
 */
package com.obvator.poloniex.main.futures.slide

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.market.FutureMarketBean
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.belbetor.common.analytics.DataAnalysis
import timber.log.Timber

/**
 * Callback of [SlideFutureMarketController], chosen by [actionId]: 0 item click, 1 market list,
 * 2 network state, 3 favorite list, any other value a sort type change.
 */
class SlideFutureMarketAction(val controller: SlideFutureMarketController, val actionId: Int) : (Any?) -> Unit {
    /**
     * Every branch casts p1 without a check, so a payload of the wrong type for this actionId
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (actionId) {
            0 -> {
                val bean = p1 as FutureMarketBean
                // The selection is forwarded only when the parent is a
                // SlideFutureAllMarketsController with a listener set; otherwise only the
                // analytics event goes out. A null baseCurrency is passed on as an empty string.
                controller.parentController?.also {
                    if (it is SlideFutureAllMarketsController) {
                        it.itemClickListener?.onSlideItemSelected(bean.symbol, bean.baseCurrency ?: "")

                    }
                }
                // selectPair joins base and quote with no separator, so base BTC and quote USDT
                // give "BTCUSDT"; a null baseCurrency is written as "null" by the string template.
                DataAnalysis.trackEvent(
                    "appClick_Kline", mapOf(
                        Pair("asset_type", "Futures"),
                        Pair("pair", controller.tabTitle),
                        Pair("module_name", "selectCoinList"),
                        Pair("button_name", "selectCoin"),
                        Pair("second_Tab", controller.sharedPreferences.getString("p_future_second_tab", "")),
                        Pair("third_Tab", ""),
                        Pair("selectPair", "${bean.baseCurrency}${bean.quoteCurrency}")
                    )
                )
                Timber.d(
                    "jdoe 埋点 选择交易对页面 - Futures 点击币种 second_Tab =${
                        controller.sharedPreferences.getString(
                            "p_future_second_tab",
                            ""
                        )
                    } null,third_Tab = ，selectPair = ${bean.baseCurrency}${bean.quoteCurrency}"
                )
            }
            1 -> {
                // A null or empty list is ignored. So is any list that arrives while the user is
                // scrolling or a scroll to top is pending: it is dropped, not queued.
                val list = p1 as List<FutureMarketBean>?
                if (!list.isNullOrEmpty() && !controller.isScrolling && !controller.scrollToTopPending) {
                    controller.binding.pullRefreshLayout.finishRefresh()
                    // allItems is replaced before any view is chosen, so the search and favorite
                    // paths below work on the newest data.
                    controller.allItems.clear()
                    controller.allItems.addAll(list)
                    // Search takes precedence over favorite mode. The raw list goes straight to
                    // the LiveData only when neither is active.
                    if (controller.isSearching) {
                        controller.filterBySearchKey(controller.searchKey)
                    } else if (controller.isFavoriteMode){
                        controller.dealFavorite()
                    }
                    else {
                        controller.viewModel.marketsLiveData.value = list
                    }
                }
            }
            2 -> {
                val isNoNet = p1 as Boolean
                // The refresh indicator stops in both cases. When p1 is false, nothing else
                // changes.
                controller.binding.pullRefreshLayout.finishRefresh()
                if (isNoNet) {
                    // With no rows shown, the hint container stands in for the list. When rows are
                    // already shown, a toast is used so they stay visible.
                    if (controller.adapter.items.isEmpty()) {
                        controller.binding.hintContainer.visibility = View.VISIBLE
                        controller.binding.hintIcon.setImageResource(R.drawable.svg_no_wifi)
                        SdkHelpers.setTextRes(controller.binding.root, R.string.nowifi, controller.binding.hintText)
                    } else {
                        ToastUtils.showShort(controller.binding.root.context.getString(R.string.nowifi))
                    }
                }
            }
            3 -> {
                val favItems = p1 as List<FutureMarketBean>
                controller.favoriteSourceItems.clear()
                controller.favoriteSourceItems.addAll(favItems)
                // The favorite buffer is re-sorted with the sort type already stored on the
                // controller.
                controller.handleSortType(controller.sortType)
            }
            else -> {
                val sortT = p1 as CurrentSelectSortType
                // Stored before handleSortType so that later favorite lists in branch 3 reuse it.
                controller.sortType = sortT
                controller.handleSortType(sortT)
                // Unlike the item-click event, this one sends null for both tab values and has no
                // selectPair.
                DataAnalysis.trackEvent(
                    "appClick_Kline", mapOf(
                        Pair("asset_type", "Futures"),
                        Pair("pair", controller.tabTitle),
                        Pair("module_name", "selectCoinList"),
                        Pair("button_name", "sort"),
                        Pair("second_Tab", null),
                        Pair("third_Tab", null)
                    )
                )

            }
        }
    }

}
