/*
 * Turns numbered events from the market list's view model into UI work on the NTSMarketController
 * it wraps. Each handler instance is bound to one eventId, and invoke casts the untyped payload to
 * the type that id expects, so each id must be fed only its own payload type or the cast throws.
 * Some branches start repository calls whose results arrive as later events: favorite toggles end
 * in true/false results, and the reminder lookup emits a Boolean-and-symbol Pair. Every branch
 * touches views through the controller's binding, so it must run on the main thread while the
 * binding exists.
 */
package com.obvator.poloniex.main.markets.newtradesys

import android.os.Bundle
import android.view.View
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.markets.MarketAnalysisHelp
import com.obvator.poloniex.main.markets.container.NTSMarketsContainerController
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.signin.SignInBottomSheetDialog
import com.obvator.poloniex.main.ticketreminder.TicketReminderAnalysisHelp
import com.belbetor.common.FragmentType
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

/**
 * Implements a Kotlin function type, so it can be passed wherever an (Any?) -> Any callback is
 * accepted. The branch is chosen by eventId, which is fixed per instance.
 */
class NTSMarketEventHandler(
    val marketController: com.obvator.poloniex.main.markets.newtradesys.NTSMarketController,
    val eventId: Int
) : (Any?) -> Any {
    /**
     * Dispatches on eventId alone; the payload never decides the branch, and the return value is
     * always Unit.
     */
    override fun invoke(event: Any?): Any {
        when (eventId) {
            0 -> {
                // Requires a non-null Boolean: true shows the add-favorite success toast and false
                // shows the failure toast.
                val b = event as Boolean
                if (b) {
                    PoloToast.showResource(
                        marketController.binding.root.context,
                        R.string.add_favorite_success,
                        iconId = R.drawable.design_svg_polotoast_positive
                    )
                } else {
                    PoloToast.showResource(
                        marketController.binding.root.context,
                        R.string.add_favorite_failed,
                        iconId = R.drawable.design_svg_polotoast_negative
                    )
                }
            }
            1 -> {
                marketController.run {
                    // Replaces the whole list rather than merging, then re-applies the stored
                    // sortType so fresh data keeps the order the user last chose.
                    allMarkets.clear()
                    allMarkets.addAll(event as List<MarketBean>)
                    handleSortType(sortType)
                }
            }
            2 -> {
                marketController.apply {
                    // The new type is saved before sorting so that later list refreshes through
                    // case 1 keep using it.
                    this.sortType = event as CurrentSelectSortType
                    handleSortType(this.sortType)
                }
            }
            3 -> {
                marketController.run {
                    // Read before the branches so both analytics calls report the zone selected at
                    // the moment of the tap.
                    val currentZone = selectedZone
                    val marketBean = event as MarketBean
                    val isFavorite = marketBean.isFavorite
                    val symbol = marketBean.symbol
                    // The action follows the bean's current flag: a favorite is removed and
                    // anything else is added, so the same tap toggles.
                    if (isFavorite) {
                        // Added to the view model's disposables so the request is disposed with
                        // them. Success writes true and any error writes false.
                        viewModel.disposables.add(
                            viewModel.newTradeSystemRepository.removeFavorite(symbol)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { viewModel.removeFavoriteResult.value = true },
                                    { viewModel.removeFavoriteResult.value = false }
                                )
                        )
                        // 自选模块，删除自选
                        DataAnalysis.trackEvent(
                            "appClick_Markets_Pair",
                            MarketAnalysisHelp.buildTabParams(
                                "Spot",
                                currentZone?.zoneName,
                                if (currentZone?.zoneName == "USD") this.currentZone.zoneName else null,
                                "Remove_favorite",
                                marketBean.displayName,
                                true
                            )
                        )
                    } else {
                        // Mirrors the removal path but writes to addFavoriteResult.
                        viewModel.disposables.add(
                            viewModel.newTradeSystemRepository.addFavorite(symbol)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { viewModel.addFavoriteResult.value = true },
                                    { viewModel.addFavoriteResult.value = false }
                                )
                        )
                        // 自选模块，新增自选
                        DataAnalysis.trackEvent(
                            "appClick_Markets_Pair",
                            MarketAnalysisHelp.buildTabParams(
                                "Spot",
                                currentZone?.zoneName,
                                if (currentZone?.zoneName == "USD") this.currentZone.zoneName else null,
                                "Add_favorite",
                                marketBean.displayName,
                                true
                            )
                        )
                    }
                }
            }
            4 -> {
                // 已登录时查询该交易对的到价提醒，未登录时弹出登录框
                event as String
                // The network query runs only when isVisible is true; otherwise no request is
                // sent.
                if (marketController.viewModel.isVisible) {
                    val viewModel = marketController.viewModel
                    // The loading flag uses postValue in doFinally because that operator sits
                    // before observeOn, so it may run on whichever thread ends or disposes the
                    // call. The result Pair holds whether a custom reminder exists plus the
                    // symbol, the same shape case 6 reads.
                    viewModel.newTradeSystemRepository.getRewardStatus(2, event)
                        .doOnSubscribe { viewModel.uiChangeLiveData.loadingEvent.value = true }
                        .doFinally { viewModel.uiChangeLiveData.loadingEvent.postValue(false) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { viewModel.reminderEvent.value = Pair(it.custom != null, event) },
                            { viewModel.errorMessage.value = it.message.orEmpty() }
                        )
                        .addTo(viewModel.disposables)
                } else {
                    SignInBottomSheetDialog(marketController.binding.root.context).show()
                }
            }
            5 -> {
                // An empty message falls back to the no-network text, so the toast is never blank.
                event as String
                PoloToast.show(
                    marketController.binding.root.context,
                    event.ifEmpty { marketController.binding.root.context.getString(R.string.no_network) },
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
            6 -> {
                // 已有到价提醒时打开提醒详情，否则打开新建提醒页面
                event as Pair<*, *>
                // first must be a Boolean and second a String. True opens the reminder info
                // screen; false logs the view event and opens the create screen.
                if (event.first as Boolean) {
                    // Navigation goes through the router three controllers up. If any of those
                    // parents or the router is null, the safe calls skip the push silently.
                    marketController.parentController?.parentController?.parentController?.router?.pushController(
                        RouterTransaction.with(
                            CommonController(
                                FragmentType.SYMBOL_REMINDER_INFO,
                                Bundle().apply {
                                    putString("symbol", event.second as String)
                                    putBoolean("is_spot", true)
                                })
                        )
                    )
                } else {
                    DataAnalysis.trackEvent(
                        "appView_creatTicker",
                        TicketReminderAnalysisHelp.buildBaseParams("Market", "Spot", event.second as String)
                    )
                    marketController.parentController?.parentController?.parentController?.router?.pushController(
                        RouterTransaction.with(
                            CommonController(
                                FragmentType.SPOT_REMINDER_TICKER,
                                Bundle().apply {
                                    putString("symbol", event.second as String)
                                    putString("source", "Market")
                                })
                        )
                    )
                }
            }
            7 -> {
                // A null or empty list does nothing. The refresh indicator is finished here only
                // when the list is not scrolling and no scroll-to-top is pending.
                event as List<MarketBean>?
                if (event != null && event.isNotEmpty()) {
                    if (!marketController.isScrolling) {
                        if (!marketController.shouldScrollToTop) {
                            marketController.binding.pullToRefreshLayout.finishRefresh()
                            // An absent entry for the zone name counts as false, so the
                            // second-market step runs only when the map holds true.
                            if (NTSMarketsContainerController.marketShowFlag[marketController.selectedZone?.zoneName] == true) {
                                marketController.dealWithSecondMarket(marketController.currentZone)
                            }
                        }
                    }
                }
            }
            8 -> {
                // Error
                event as Boolean
                // The refresh indicator is finished for both true and false, but only true shows
                // feedback.
                marketController.binding.pullToRefreshLayout.finishRefresh()
                if (event) {
                    // With no rows on screen, the inline hint shows the no-Wi-Fi image and text.
                    // With rows already shown, a short toast is used instead, so the existing list
                    // stays visible.
                    if (marketController.adapter.beans.isEmpty()) {
                        marketController.binding.llHintContainer.visibility = View.VISIBLE
                        marketController.binding.ivHint.setImageResource(R.drawable.svg_no_wifi)
                        marketController.binding.tvHint.text =
                            marketController.binding.root.context.getString(R.string.no_network)
                    } else {
                        PoloToast.showResource(
                            marketController.binding.root.context,
                            R.string.no_network,
                            PoloToast.Duration.SHORT
                        )
                    }
                }
            }
            else -> {
                // Every eventId outside 0 to 8 lands here and is read as the remove-favorite
                // result Boolean.
                val b = event as Boolean
                if (b) {
                    PoloToast.showResource(
                        marketController.binding.root.context,
                        R.string.remove_favorite_success,
                        iconId = R.drawable.design_svg_polotoast_positive
                    )
                } else {
                    PoloToast.showResource(
                        marketController.binding.root.context,
                        R.string.remove_favorite_failed,
                        iconId = R.drawable.design_svg_polotoast_negative
                    )
                }
            }
        }
        return Unit
    }
}
