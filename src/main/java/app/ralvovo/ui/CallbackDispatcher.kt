/*
 * Routes two-argument callbacks from many screens through one function object, picking the handler
 * by an integer kind. Each instance fixes a target and a kind. When invoked, it casts the target
 * to the type that kind expects, casts p1 and p2 to that callback's argument types, and runs the
 * screen-specific work. A wrong pairing of target, kind or arguments is not caught at
 * construction; it surfaces as a ClassCastException, or a failed null cast, only when invoke runs.
 * Date-range kinds turn the picked days into day boundaries and then refresh. Search kinds log an
 * analytics event before they navigate.
 */
package app.ralvovo.ui

import android.net.Uri
import com.velrivex.design.R
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.globalsearch.SwitchActionFunction
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.OtcPaymentDetail
import com.velrivex.poloniex.domain.model.PositionEntity
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.globalsearch.GlobalSearchSymbolItem
import com.velrivex.poloniex.domain.strategy.RankItem
import com.obvator.poloniex.databinding.CmActivitySpotConvertBinding
import com.obvator.poloniex.databinding.CmActivityWalletTransferBinding
import com.obvator.poloniex.databinding.CmActivityWalletWithdrawalBinding
import com.obvator.poloniex.databinding.ControllerGlobalSearchBinding
import com.obvator.poloniex.databinding.DialogContentPopWindowBinding
import com.obvator.poloniex.databinding.FragmentFutureCalculatorLiqPriceBinding
import com.obvator.poloniex.databinding.FragmentFutureCouponPlaceOrderBinding
import com.obvator.poloniex.databinding.FragmentOtcOrderListBinding
import com.obvator.poloniex.databinding.OrderhistoryControllerBinding
import com.obvator.poloniex.extensions.setWeldaNiaCurrentSymbol
import com.obvator.poloniex.main.activity.cm.convert.ActivitySpotConvertFragment
import com.obvator.poloniex.main.activity.cm.convert.ActivitySpotConvertViewModel
import com.obvator.poloniex.main.activity.cm.convert.TimeConditionRangeUpdater
import com.obvator.poloniex.main.activity.cm.dayBoundary
import com.obvator.poloniex.main.activity.cm.future.FuturePositionHistoryFragment
import com.obvator.poloniex.main.activity.cm.future.FuturePositionHistoryVM
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransactionFragment
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransactionViewModel
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransferFragment
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransferViewModel
import com.obvator.poloniex.main.activity.cm.wallet.WalletDetailVM
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentListAdapter
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentReplyListAdapter
import com.obvator.poloniex.main.deposit.dialog.CommonTipsDialog
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderPositionsFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorLiqPriceFragment
import com.obvator.poloniex.main.futures.trade.dialog.StopProfitLossDialogActivity
import com.obvator.poloniex.main.futures.trade.position.FuturesPositionViewModel
import com.obvator.poloniex.main.futures.trial.FutureCouponPlaceOrderFragment
import com.obvator.poloniex.main.futures.trial.bean.SymbolListPopupItem
import com.obvator.poloniex.main.futures.trial.dialog.SymbolListPopupWindow
import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content.ContentListFragment
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.CommonCheckboxAdapter
import com.obvator.poloniex.main.nts.trade.PriceLeverBottomSheet
import com.obvator.poloniex.main.nts.trade.PriceLeverCheckAdapter
import com.obvator.poloniex.main.nts.trade.SideFilterType
import com.obvator.poloniex.main.otc.features.payments.MyPayMethodFragment
import com.obvator.poloniex.main.otc.features.viewmodel.MyPayMethodViewModel
import com.obvator.poloniex.main.otc.home.orders.OtcOrdersFragment
import com.obvator.poloniex.main.otc.home.viewmodel.OtcOrdersViewModel
import com.obvator.poloniex.main.search.saveRecentSymbol
import com.obvator.poloniex.main.search.GlobalSearchFragment
import com.obvator.poloniex.main.search.hot.HotAssetsFragment
import com.obvator.poloniex.main.search.hot.HotEarnFragment
import com.obvator.poloniex.main.search.result.SearchResultFutureFragment
import com.obvator.poloniex.main.search.result.SearchResultSpotFragment
import com.obvator.poloniex.main.weldania.strategy.WeldaNiaFragment
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaViewModel
import com.obvator.poloniex.main.state.CoinStateFragment
import com.obvator.poloniex.main.strategy.StrategyTradeBotFragment
import com.obvator.poloniex.main.strategy.futures.FuturesGridFragment
import com.obvator.poloniex.main.strategy.futures.FuturesGridViewModel
import com.obvator.poloniex.main.strategy.futures.StrategyAiListFragment
import com.obvator.poloniex.navigateToUri
import com.belbetor.common.analytics.DataAnalysis
import java.util.Calendar
import java.util.TimeZone
import timber.log.Timber

/**
 * Implements (Any?, Any?) -> Any?, so an instance can be passed wherever a two-argument lambda is
 * expected. Target and kind are fixed for the life of the instance.
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * Return values differ by kind: most branches return Unit, kind 0 returns a Boolean, kind 14
     * returns whatever showErrorToast returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Pops back to the entry named by p1, with p2 as the flags. It yields false when
        // findFragmentManager returns null; otherwise it returns the Boolean from
        // popBackStackImmediate.
        0 -> with(target as CommonController) {
                findFragmentManager()?.popBackStackImmediate(p1 as String, p2 as Int) ?: false
        }
        // Neither argument is read. The success toast uses the context of the adapter's popup
        // binding, so that binding must already be inflated.
        1 -> with(target as NewsCommentListAdapter) {
                with(popupBinding.root.context) {
                    PoloToast.showResource(this, R.string.report_success_toast, iconId = R.drawable.design_ic_toast_success)
                }
                Unit
            }
        // Same toast as kind 1, taken from the reply adapter's popup binding.
        2 -> with(target as NewsCommentReplyListAdapter) {
                with(popupBinding.root.context) {
                    PoloToast.showResource(this, R.string.report_success_toast, iconId = R.drawable.design_ic_toast_success)
                }
                Unit
            }
        // p1 and p2 are the picked start and end days. The true/false flag passed to dayBoundary
        // is what separates the start bound from the end bound. The resulting dates go into the
        // view model state before the pull-to-refresh starts.
        3 -> with(target as ActivitySpotConvertFragment) {
                val startDay = p1 as Calendar
                val endDay = p2 as Calendar
                val startDate = startDay.dayBoundary(true).time
                val endDate = endDay.dayBoundary(false).time
                (viewModel as ActivitySpotConvertViewModel)
                    .updateState { TimeConditionRangeUpdater(startDate, endDate, 0)(it) as ActivitySpotConvertViewModel.UiState }
                (binding as CmActivitySpotConvertBinding)
                    .pullToRefresh.startRefresh()
                Unit
            }
        // Unlike kinds 3, 5 and 6, this kind stores the range directly in the view model's
        // dateRange rather than through updateState.
        4 -> with(target as FuturePositionHistoryFragment) {
                val startDate = p1 as Calendar
                val endDate = p2 as Calendar
                // Both boundary calendars get the GMT+00:00 zone before their Date values are read
                // into the pair.
                val startCalendar = startDate.dayBoundary(true).apply { timeZone = TimeZone.getTimeZone("GMT+00:00") }
                val endCalendar = endDate.dayBoundary(false).apply { timeZone = TimeZone.getTimeZone("GMT+00:00") }
                (viewModel as FuturePositionHistoryVM).dateRange = Pair(startCalendar.time, endCalendar.time)
                (binding as OrderhistoryControllerBinding)
                    .root.startRefresh()
                Unit
            }
        // Follows kind 3, but passes 1 as the updater's third argument and triggers autoRefresh on
        // the withdrawal binding's refresh layout.
        5 -> with(target as ActivityWalletTransactionFragment) {
                val startDay = p1 as Calendar
                val endDay = p2 as Calendar
                val startDate = startDay.dayBoundary(true).time
                val endDate = endDay.dayBoundary(false).time
                (viewModel as ActivityWalletTransactionViewModel)
                    .updateState { TimeConditionRangeUpdater(startDate, endDate, 1)(it) as ActivityWalletTransactionViewModel.UiState }
                (binding as CmActivityWalletWithdrawalBinding)
                    .refreshLayout.autoRefresh()
                Unit
            }
        // Follows kind 5, but passes 2 as the updater's third argument and uses the transfer
        // binding.
        6 -> with(target as ActivityWalletTransferFragment) {
                val startDay = p1 as Calendar
                val endDay = p2 as Calendar
                val startDate = startDay.dayBoundary(true).time
                val endDate = endDay.dayBoundary(false).time
                (viewModel as ActivityWalletTransferViewModel)
                    .updateState { TimeConditionRangeUpdater(startDate, endDate, 2)(it) as ActivityWalletTransferViewModel.UiState }
                (binding as CmActivityWalletTransferBinding)
                    .refreshLayout.autoRefresh()
                Unit
            }
        // Failure callback: p1 is an error code and p2 is a message that may be null. Both are
        // only logged at debug level.
        7 -> with(target as WalletDetailVM) {
                val code = p1 as Int
                val message = p2 as String?
                Timber.d("Fetching whitelist setting failed: $code -- $message")
                // The state change comes from SwitchActionFunction applied to the current UiState.
                // Its result is cast back to WalletDetailVM.UiState, so the function must return
                // that type.
                updateState { SwitchActionFunction(21)(it) as WalletDetailVM.UiState }
                Unit
            }
        // Here the target is the binding itself, and the toast uses its root view's context.
        8 -> with(target as DialogContentPopWindowBinding) {
                with(root.context) {
                    PoloToast.showResource(this, R.string.report_success_toast, iconId = R.drawable.design_ic_toast_success)
                }
                Unit
            }
        // The arguments become the position and contract info for the take-profit/stop-loss dialog
        // activity.
        9 -> with(target as TraderPositionsFragment) {
                val positionEntity = p1 as PositionEntity
                val kuMexInfo = p2 as KuMexInfo
                // Context has no startActivityForResult, so the call resolves to the fragment's
                // own method. The result therefore comes back to this fragment with request code
                // 101.
                requireContext().apply {
                    startActivityForResult(
                        StopProfitLossDialogActivity.newIntent(
                            this, positionEntity, kuMexInfo, true),
                        101)
                }
                Unit
            }
        // p1 is ignored, and p2 is the chosen position-mode item.
        10 -> with(target as FutureCalculatorLiqPriceFragment) {
                val type = p2 as CommonCheckboxAdapter.BaseData<*>
                // Cross mode is detected by comparing the item text with the localized
                // future_cross string. If the item data equals that string, marginRequired becomes
                // true; any other text, or null data, makes it false.
                marginRequired = (type.data as String?) == (binding as FragmentFutureCalculatorLiqPriceBinding)
                    .root.context.getString(R.string.future_cross)
                // The margin label is refreshed from the new flag before the mode text is set. The
                // button state is re-evaluated last, after both changes.
                updateMarginLabel()
                (binding as FragmentFutureCalculatorLiqPriceBinding)
                    .tvPositionMode.text = type.data as CharSequence?
                updateButtonState()
                Unit
            }
        // p1 reports whether the operation succeeded. On success the account state is observed
        // again; on failure the message p2 goes to errorEvent.
        11 -> with(target as FuturesPositionViewModel) {
                val success = p1 as Boolean
                val message = p2 as String
                if (success) {
                    observeAccountState()
                } else {
                    errorEvent.setValue(message)
                }
                Unit
            }
        // p1 is the popup to update and p2 is the current search key typed by the user.
        12 -> with(target as FutureCouponPlaceOrderFragment) {
                val popWindow = p1 as SymbolListPopupWindow
                val key = p2 as String
                // An empty key shows the full popDataList with no filtering or sorting.
                if (key.isEmpty()) {
                    val data = (viewModel as FutureCouponPlaceOrderViewModel).popDataList
                    popWindow.updateData(data)
                } else {
                    // 获取原始数据列表，根据输入内容过滤出符合条件的项
                    val originalList = (viewModel as FutureCouponPlaceOrderViewModel).popDataList
                    // Keeps an item only when the typed key occurs inside its shown symbol. With
                    // key "BTC", "BTCUSDT" is kept and "ETHUSDT" is dropped.
                    val filteredMapList = originalList.filter { data ->
                        data.kuMexInfo.showSymbol((binding as FragmentFutureCouponPlaceOrderBinding)
                            .root.context).contains(key)
                    }

                    // 按照匹配位置排序
                    val sortedList = filteredMapList.sortedBy {
                        // Orders matches by where the key first appears in the symbol. sortedBy is
                        // stable, so symbols matched at the same index keep their popDataList order.
                        it.kuMexInfo.showSymbol((binding as FragmentFutureCouponPlaceOrderBinding)
                            .root.context).indexOf(key)
                    }

                    // Each match is rebuilt as a new SymbolListPopupItem that carries only coinUrl
                    // and kuMexInfo. The matching uses String.contains and indexOf without
                    // ignoreCase, so it is case-sensitive: key "btc" does not match "BTCUSDT".
                    val list = sortedList.map {
                        SymbolListPopupItem(
                            coinUrl = it.coinUrl,
                            kuMexInfo = it.kuMexInfo
                        )
                    }
                    // The popup receives the filtered, ordered list. If nothing matched, it
                    // receives an empty list.
                    popWindow.updateData(list)
                }
                Unit
            }
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // callback arrives.
        13 -> with(target as ContentListFragment) {
                requireContext().apply {
                    PoloToast.showResource(this, R.string.report_success_toast, iconId = R.drawable.design_ic_toast_success)
                }
                Unit
            }
        // This is the only branch that returns the handler's own result. It returns whatever
        // showErrorToast gives. Both arguments are cast to non-null String, so a null argument
        // fails the cast.
        14 -> with(target as BaseMvvmController<*, *>) {
                showErrorToast(p1 as String, p2 as String)
            }
        // The arguments are swapped when forwarded: index p2 goes first, item p1 second. The sheet
        // is dismissed only after onItemClick returns.
        15 -> with(target as CheckBoxBottomSheet<Any?>) {
                onItemClick.invoke(p2 as Int, p1 as CommonCheckboxAdapter.BaseData<*>)
                dialog.dismiss()
                Unit
            }
        // Same forwarding order and dismissal as kind 15, using the price-lever adapter's item
        // type.
        16 -> with(target as PriceLeverBottomSheet<Any?>) {
                onItemClick.invoke(p2 as Int, p1 as PriceLeverCheckAdapter.BaseData<*>)
                dialog.dismiss()
                Unit
            }
        // p2 selects between enabling and disabling. In both cases only detail.id reaches the view
        // model.
        17 -> with(target as MyPayMethodFragment) {
                val detail = p1 as OtcPaymentDetail
                val isActive = p2 as Boolean
                if (isActive) {
                    (viewModel as MyPayMethodViewModel).turnOnPaymentMethod(detail.id)
                } else {
                    (viewModel as MyPayMethodViewModel).turnOffPaymentMethod(detail.id)
                }
                Unit
            }
        // p2 is unused. The item is cast twice, first to BaseData and then to SideFilterType, so
        // any other BaseData subtype fails here.
        18 -> with(target as OtcOrdersFragment) {
                val stateItem = p1 as CommonCheckboxAdapter.BaseData<*>
                (viewModel as OtcOrdersViewModel).orderStates =
                    (stateItem as SideFilterType).side
                (binding as FragmentOtcOrderListBinding).pullToRefresh.startRefresh()
                // orderStates is assigned before the refresh starts.
                Unit
            }
        // p1 is a symbol taken from search history, and p2 is its zero-based position.
        20 -> with(target as GlobalSearchFragment) {
                val symbol = p1 as String
                // Analytics positions are one-based: index 0 is reported as "1".
                val index = p2 as Int
                DataAnalysis.trackEvent(
                    "appClick_search",
                    mapOf(
                        Pair<String, String>("module_name", "History"),
                        Pair<String, String>("button_name", "Pair"),
                        Pair<String, String>("pair", symbol),
                        Pair<String, String>("module_position", (index + 1).toString())
                    )
                )
                (binding as ControllerGlobalSearchBinding).etSearch
                    .setText(symbol)
                // After logging, the symbol is written into the search field. No navigation
                // happens in this branch.
                Unit
            }
        // p1 is a trending item and p2 is its zero-based position, reported one-based as in kind
        // 20.
        21 -> with(target as HotAssetsFragment) {
                val item = p1 as GlobalSearchSymbolItem
                val index = p2 as Int
                val isSpot = item.isSpot
                val symbol = item.symbol
                DataAnalysis.trackEvent(
                    "appClick_search",
                    mapOf(
                        Pair<String, String>("module_name", "Trending"),
                        Pair<String, String>("button_name", "Pair"),
                        Pair<String, String>("pair", symbol),
                        Pair<String, String>("module_position", (index + 1).toString())
                    )
                )
                // The spot flag picks the route. A non-spot "BTCUSDT" becomes
                // /markets/futures/detail?symbol=BTCUSDT. The symbol is interpolated into the URI
                // without encoding.
                if (!isSpot) {
                    navigationManager.handleInternalUri(
                        Uri.parse("/markets/futures/detail?symbol=$symbol")
                    ).subscribe()
                } else {
                    // subscribe with no arguments starts the navigation stream, and its outcome is
                    // not handled here.
                    navigationManager.handleInternalUri(
                        Uri.parse("/markets/spot/detail?symbol=$symbol")
                    ).subscribe()
                }
                Unit
            }
        // p1 is a currency code, logged under "token" rather than "pair", with the same one-based
        // position rule.
        22 -> with(target as HotEarnFragment) {
                val currency = p1 as String
                val index = p2 as Int
                DataAnalysis.trackEvent(
                    "appClick_search",
                    mapOf(
                        Pair<String, String>("module_name", "Earn"),
                        Pair<String, String>("button_name", "Token"),
                        Pair<String, String>("token", currency),
                        Pair<String, String>("module_position", (index + 1).toString())
                    )
                )
                // The currency becomes the search query of the earn route. This branch calls the
                // top-level navigateToUri helper instead of handleInternalUri.
                navigateToUri(
                    Uri.parse("/earn?search=$currency"), navigationManager
                ).subscribe()
                Unit
            }
        // Only p1 is read. Unlike kind 24, this branch does not record the symbol as recent before
        // opening the futures detail route.
        23 -> with(target as SearchResultFutureFragment) {
                val item = p1 as GlobalSearchSymbolItem
                DataAnalysis.trackEvent(
                    "appClick_searchResult",
                    mapOf(
                        Pair<String, String>("tab", "All"),
                        Pair<String, String>("type", "Futures"),
                        Pair<String, String>("button_name", "Pair"),
                        Pair<String, String>("pair", item.symbol)
                    )
                )
                navigationManager.handleInternalUri(
                    Uri.parse("/markets/futures/detail?symbol=${item.symbol}")
                ).subscribe()
                Unit
            }
        24 -> with(target as SearchResultSpotFragment) {
                val item = p1 as GlobalSearchSymbolItem
                DataAnalysis.trackEvent(
                    "appClick_searchResult",
                    mapOf(
                        Pair<String, String>("tab", "All"),
                        Pair<String, String>("type", "Spot"),
                        Pair<String, String>("button_name", "Pair"),
                        Pair<String, String>("pair", item.symbol)
                    )
                )
                val symbol = item.symbol
                // The symbol is saved to recent entries and a change event is emitted, both before
                // navigation begins.
                saveRecentSymbol(sharedPreferences, symbol)
                searchManager.favoriteChangeEvents.onNext(true)
                navigationManager.handleInternalUri(
                    Uri.parse("/markets/spot/detail?symbol=${item.symbol}")
                ).subscribe()
                Unit
            }
        // The view model is updated first, and then the same symbol is persisted to shared
        // preferences.
        25 -> with(target as WeldaNiaFragment) {
                val symbol = p1 as String
                (viewModel as WeldaNiaViewModel).setSymbol(symbol)
                sharedPreferences.setWeldaNiaCurrentSymbol(symbol)
                Unit
            }
        // Title and content may be null and are passed through to the dialog unchanged, with the
        // confirm string as its button label.
        26 -> with(target as CoinStateFragment) {
                val title = p1 as String?
                val content = p2 as String?
                CommonTipsDialog(
                    requireContext(), title, content, getString(R.string.confirm), false
                ).show()
                Unit
            }
        // p2 only chooses the analytics label: "copy" when true, "card" when false. The item is
        // routed the same way in both cases.
        27 -> with(target as StrategyTradeBotFragment) {
                val item = p1 as RankItem
                val copy = p2 as Boolean
                DataAnalysis.trackEvent(
                    "appclick_futuresGrid",
                    mapOf("button_name" to if (copy) "copy" else "card")
                )
                navigationManager.emitRouterScreen(RouterScreen.StrategyInvest(item, 1))
                Unit
            }
        // The view model is always updated. The market-detail and create views are updated only
        // when their references are non-null, because of the safe calls.
        28 -> with(target as FuturesGridFragment) {
                val symbol = p1 as String
                (viewModel as FuturesGridViewModel).selectSymbol(symbol)
                marketDetailController?.viewModel?.switchSymbol(symbol, false)
                createFragment?.loadSymbol(symbol, true)
                Unit
            }
        else -> with(target as StrategyAiListFragment) {
                val item = p1 as RankItem
                val copy = p2 as Boolean
                DataAnalysis.trackEvent(
                    "appclick_futuresGrid",
                    mapOf("button_name" to if (copy) "copy" else "card")
                )
                navigationManager.emitRouterScreen(RouterScreen.StrategyInvest(item, 2))
                Unit
            }
    }
}
