/*
 * Acts as one callable whose result and side effects are picked by kind. Each branch casts target
 * to the one type that kind expects, then does one of two things. It either runs a UI step
 * (showing a report dialog, going back, opening an FAQ article, dismissing a popup or dialog) or
 * builds and returns an object such as a list adapter, bottom sheet, OkHttp request, id array or
 * view model factory. Callers must pair each kind with a target of the matching type, or the cast
 * throws ClassCastException. Branches that only run side effects return Unit.
 */
package app.action

import android.net.Uri
import app.consumers.MultiActionFunction
import app.ralvovo.ui.CallbackDispatcher
import com.velrivex.design.R as DesignR
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.design.widgets.SimpleBottomSheet.Companion.setNegativeButtonDefault
import com.velrivex.poloniex.domain.globalsearch.SwitchActionFunction
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.websocket.newtradesystem.CustomerServiceWebSocketDataSourceImpl
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.activity.cm.adapter.WalletRecordListAdapter
import com.obvator.poloniex.main.activity.cm.future.FuturePositionHistoryCallback
import com.obvator.poloniex.main.activity.cm.future.FuturePositionHistoryFragment
import com.obvator.poloniex.main.activity.cm.future.ValnoViaDetailFragment
import com.obvator.poloniex.main.activity.cm.future.ValnoViaEventHandler
import com.obvator.poloniex.main.activity.cm.future.ValnoViaFragment
import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotHistoryFragment
import com.obvator.poloniex.main.activity.cm.spot.SpotHistoryEventHandler
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransactionFragment
import com.obvator.poloniex.main.activity.cm.wallet.WalletEventCallback
import com.obvator.poloniex.main.activity.cm.wallet.WalletRecordCallback
import com.obvator.poloniex.main.activity.cm.wallet.WithdrawalDetailFragment
import com.obvator.poloniex.main.activity.filter.ActivityTabView
import com.obvator.poloniex.main.content.contentDetail.NewsCommentReplyDetailFragment
import com.obvator.poloniex.main.content.contentDetail.ReplyDetailCallback
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentListAdapter
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentReplyListAdapter
import com.obvator.poloniex.main.currencyInfo.CurrencyInfoContainerController
import com.obvator.poloniex.main.currencyInfo.CurrencyInfoDetailController
import com.obvator.poloniex.main.currencyInfo.TokenEconomyController
import com.obvator.poloniex.main.futures.ralvovo.adatper.TradeHistoryOrderListAdapter
import com.obvator.poloniex.main.futures.ralvovo.adatper.TradeOpenOrderListAdapter
import com.obvator.poloniex.main.futures.ralvovo.adatper.TradePositionsListAdapter
import com.obvator.poloniex.main.futures.ralvovo.adatper.TraderCurrentFollowerListAdapter
import com.obvator.poloniex.main.futures.ralvovo.adatper.TraderProfitShareListAdapter
import com.obvator.poloniex.main.futures.ralvovo.detail.CTOrderDetailFragment
import com.obvator.poloniex.main.futures.ralvovo.follower.FollowerResultHandler
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderCurrentFollowerFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderHistoryPositionFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderOpenOrderFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderPositionsFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderProfitShareFragment
import com.obvator.poloniex.main.futures.market.FutureFavoriteMarketController
import com.obvator.poloniex.main.futures.market.FutureMarketController
import com.obvator.poloniex.main.futures.record.adapter.FuturePositionHistoryAdapter
import com.obvator.poloniex.main.futures.record.adapter.ValnoViaListAdapter
import com.obvator.poloniex.main.futures.slide.SlideFutureAllMarketsController
import com.obvator.poloniex.main.futures.slide.SlideFutureMarketController
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorSlideFragment
import com.obvator.poloniex.main.futures.trade.calculator.adapter.FutureCalculatorSlideAdapter
import com.obvator.poloniex.main.futures.trade.dialog.OpenFutureRalvoVoDialog
import com.obvator.poloniex.main.home.earn.EarnHolder
import com.obvator.poloniex.main.nts.trade.adapter.OpenOrderListAdapter
import com.obvator.poloniex.main.transhistory.adapter.TranHistoryListAdapter
import com.obvator.poloniex.utils.FaqUtils
import com.obvator.poloniex.widget.dialog.SingleSelectDialog
import com.belbetor.common.analytics.DataAnalysis
import okhttp3.Request

// Shared action whose behaviour is chosen by kind; target is the object the action works on.
class SwitchingAction(val target: Any, val kind: Int) : () -> Any {

    /**
     * The result is typed Any because branches return unrelated things, so callers cast it back to
     * what their kind produces; for example kind 11 yields a WalletRecordListAdapter and kind 8
     * yields Unit.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            val adapter = target as NewsCommentListAdapter
            val context = adapter.popupBinding.root.context
            val title = adapter.popupBinding.root.context.getString(DesignR.string.select_report_title)
            val reason1 = adapter.popupBinding.root.context.getString(DesignR.string.report_reason_1)
            val reason2 = adapter.popupBinding.root.context.getString(DesignR.string.report_reason_2)
            val reason3 = adapter.popupBinding.root.context.getString(DesignR.string.report_reason_3)
            val reason4 = adapter.popupBinding.root.context.getString(DesignR.string.report_reason_4)
            // The five reasons are listed in resource order, so the index given to the selection
            // callback runs from 0 for report_reason_1 to 4 for report_reason_5.
            val reasons = listOf(reason1, reason2, reason3, reason4,
                adapter.popupBinding.root.context.getString(DesignR.string.report_reason_5))
            // The chosen text and index go to a CallbackDispatcher built on the same adapter with
            // kind 1; the popup window is dismissed only after the dialog has been shown.
            SingleSelectDialog(context, title, reasons, null) { s, i -> CallbackDispatcher(adapter, 1).invoke(s, i) }.show()
            adapter.popupWindow.dismiss()
            Unit
        }
        // Same steps as kind 0 but for the reply list adapter, differing only in the
        // CallbackDispatcher kind 2 that receives the chosen reason.
        1 -> {
            val adapter = target as NewsCommentReplyListAdapter
            val context = adapter.popupBinding.root.context
            val title = adapter.popupBinding.root.context.getString(DesignR.string.select_report_title)
            val reason1 = adapter.popupBinding.root.context.getString(DesignR.string.report_reason_1)
            val reason2 = adapter.popupBinding.root.context.getString(DesignR.string.report_reason_2)
            val reason3 = adapter.popupBinding.root.context.getString(DesignR.string.report_reason_3)
            val reason4 = adapter.popupBinding.root.context.getString(DesignR.string.report_reason_4)
            val reasons = listOf(reason1, reason2, reason3, reason4,
                adapter.popupBinding.root.context.getString(DesignR.string.report_reason_5))
            SingleSelectDialog(context, title, reasons, null) { s, i -> CallbackDispatcher(adapter, 2).invoke(s, i) }.show()
            adapter.popupWindow.dismiss()
            Unit
        }
        2 -> {
            (target as OpenOrderListAdapter).onAddFundsClicked.invoke()
            Unit
        }
        3 -> {
            // The analytics event is sent before openEarn runs, so it is recorded even if opening
            // fails; openEarn gets an empty argument here.
            DataAnalysis.trackEvent("appClick_home", mapOf("module_name" to "Earn", "module_position" to "0"))
            (target as EarnHolder).openEarn("")
            Unit
        }
        4 -> {
            (target as NavigationManager).handleInternalUri(Uri.parse(FaqUtils.getArticleUrl("10051026920215"))).subscribe()
            Unit
        }
        // Only builds the OkHttp Request for the data source's websocketUrl without sending it;
        // url() throws IllegalArgumentException if that string is not a valid HTTP or WebSocket
        // URL.
        5 -> Request.Builder().url((target as CustomerServiceWebSocketDataSourceImpl).websocketUrl).build()
        // No branch exists for kind 6, so a kind of 6 also falls to the else branch and then needs
        // an OpenFutureRalvoVoDialog as target.
        7 -> {
            val fragment = target as FuturePositionHistoryFragment
            // Returns a new adapter wired back to the fragment through
            // FuturePositionHistoryCallback kind 1; nothing is attached to a view here.
            FuturePositionHistoryAdapter(FuturePositionHistoryCallback(fragment, 1), SwitchActionFunction(14))
        }
        8 -> {
            (target as ValnoViaDetailFragment).activity?.onBackPressed()
            Unit
        }
        9 -> {
            val fragment = target as ValnoViaFragment
            // dataType is read from the fragment once, when the adapter is built, and the adapter
            // reports events back through ValnoViaEventHandler kind 1.
            ValnoViaListAdapter(fragment.dataType, ValnoViaEventHandler(fragment, 1),
                SwitchActionFunction(15), SwitchActionFunction(16))
        }
        10 -> {
            val fragment = target as ActivitySpotHistoryFragment
            TranHistoryListAdapter(fragment.dataType, SpotHistoryEventHandler(fragment, 1))
        }
        11 -> WalletRecordListAdapter(WalletRecordCallback(target as ActivityWalletTransactionFragment, 1))
        12 -> {
            val fragment = target as WithdrawalDetailFragment
            // requireContext throws IllegalStateException if the fragment is not attached; the
            // sheet is returned unshown, so the caller must show it.
            val context = fragment.requireContext()
            val title = fragment.getString(DesignR.string.error)
            val message = fragment.getString(DesignR.string.whitelist_2fa_required_tips)
            val sheet = SimpleBottomSheet(context, title, message)
            sheet.setNegativeButtonDefault()
            sheet
        }
        13 -> {
            val view = target as ActivityTabView
            // Order is fixed: twelve ids from withdrawals to fees, then marginFilterIds spread in
            // place, five more, then settledFilterIds. With three margin ids, open_offers_filter
            // lands at index 15.
            arrayOf<Int>(
                R.id.withdrawals_filter, R.id.deposits_filter, R.id.bank_withdrawals_filter, R.id.bank_deposits_filter,
                R.id.buy_filter, R.id.sells_filter, R.id.exchange_filter, R.id.margin_filter, R.id.short_filter,
                R.id.long_filter, R.id.loans_filter, R.id.fees_filter, *view.marginFilterIds,
                R.id.open_offers_filter, R.id.active_filter, R.id.earnings_filter, R.id.transfer_filter,
                R.id.distributions_filter, *view.settledFilterIds
            )
        }
        14 -> {
            val fragment = target as NewsCommentReplyDetailFragment
            val activity = fragment.activity
            // The dark theme flag is read from the fragment's preferences once, at construction;
            // activity may be null and is passed on as is.
            val darkTheme = fragment.sharedPreferences.isDarkThemeEnabled()
            NewsCommentReplyListAdapter(activity, darkTheme, ReplyDetailCallback(fragment, 0),
                ReplyDetailCallback(fragment, 1), ReplyDetailCallback(fragment, 2), SwitchActionFunction(24))
        }
        // Kinds 15 to 17 and 24 to 27 only hand back the controller's viewModelFactory property,
        // with no other work.
        15 -> (target as CurrencyInfoContainerController).viewModelFactory
        16 -> (target as CurrencyInfoDetailController).viewModelFactory
        17 -> (target as TokenEconomyController).viewModelFactory
        18 -> {
            (target as CTOrderDetailFragment).activity?.onBackPressed()
            Unit
        }
        19 -> TraderCurrentFollowerListAdapter(MultiActionFunction(target as TraderCurrentFollowerFragment, 18))
        20 -> {
            // The second adapter argument is true exactly when traderId is null; with traderId
            // null the call becomes (true, true, FollowerResultHandler(3), null).
            val ownHistory = (target as TraderHistoryPositionFragment).traderId == null
            TradeHistoryOrderListAdapter(true, ownHistory, FollowerResultHandler(3), null)
        }
        21 -> TradeOpenOrderListAdapter(MultiActionFunction(target as TraderOpenOrderFragment, 19))
        22 -> {
            val fragment = target as TraderPositionsFragment
            val traderId = fragment.traderId
            // Both flags come from the single traderId read above, so they are always equal: true
            // for a null traderId, false otherwise.
            val ownPositions = traderId == null
            val editable = traderId == null
            TradePositionsListAdapter(ownPositions, editable, false, CallbackDispatcher(fragment, 9),
                WalletEventCallback(fragment, 2), null)
        }
        // The lambda creates a new MultiActionFunction each time the adapter invokes it, rather
        // than reusing one.
        23 -> TraderProfitShareListAdapter { MultiActionFunction(target as TraderProfitShareFragment, 20).invoke(it) }
        24 -> (target as FutureFavoriteMarketController).viewModelFactory
        25 -> (target as FutureMarketController).viewModelFactory
        26 -> (target as SlideFutureAllMarketsController).viewModelFactory
        27 -> (target as SlideFutureMarketController).viewModelFactory
        28 -> FutureCalculatorSlideAdapter(MultiActionFunction(target as FutureCalculatorSlideFragment, 24))
        else -> {
            // Every kind outside 0 to 28, including negative ones, lands here, so target must be
            // an OpenFutureRalvoVoDialog.
            val dialog = target as OpenFutureRalvoVoDialog
            // Both navigationManager and the handleInternalUri result are safe-called, so a null
            // manager skips the navigation while the dialog is still dismissed on the next line.
            dialog.navigationManager?.handleInternalUri(Uri.parse(FaqUtils.getArticleUrl("13159536308375")))?.subscribe()
            dialog.dismiss()
            Unit
        }
    }
}
