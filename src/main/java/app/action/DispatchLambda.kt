/*
 * Routes many unrelated callbacks through one Function1: the constructor stores a numeric kind
 * plus two captured values, and invoke casts them back and runs the matching branch. Branches fall
 * into a few groups: socket reconnect checks, navigation and dialog actions, pure UiState
 * transforms that return a copied state, and futures callbacks that update view-model state and
 * then fire a follow-up callback. The UiState branches return the new state, so they suit an
 * update-style function; the rest return Unit, except kind 4, which returns an empty Flowable. A
 * wrong pairing of kind and captured types fails with ClassCastException at the first cast.
 */
package app.action

import android.content.Context
import android.net.Uri
import android.view.View
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.velrivex.design.R
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.CustomReminderRuleBean
import com.velrivex.poloniex.domain.model.KuMexOrderRequestEntity
import com.velrivex.poloniex.domain.model.OrderPreView
import com.velrivex.poloniex.domain.model.getIcon
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProduct
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductItem
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.publicmarkets.TickersIconsResult
import com.velrivex.poloniex.websocket.newtradesystem.CustomerServiceWebSocketDataSourceImpl
import com.velrivex.poloniex.websocket.newtradesystem.NewTradeSystemWebSocketDataSourceImpl
import com.velrivex.poloniex.websocket.newtradesystem.NewTradeSystemWebSocketPrivateChannelDataSourceImpl
import com.obvator.poloniex.ManagerCallback
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.DeprecatedBaseController
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.activity.cm.future.ValnoViaVM
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransferViewModel
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentListAdapter
import com.obvator.poloniex.main.earn.SpotEarnProductVM
import com.obvator.poloniex.main.earn.redemption.FlexiMaxRedeemConfirmDialog
import com.obvator.poloniex.main.earn.redemption.RedemptionActionHandler
import com.obvator.poloniex.main.earn.redemption.SpotEarnRedemptionVM
import com.obvator.poloniex.main.earn.subscribe.FlexiMaxSubscribeConfirmDialog
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeVM
import com.obvator.poloniex.main.earn.subscribe.SubscribeClickAction
import com.obvator.poloniex.main.futures.market.FutureFavoriteMarketViewModel
import com.obvator.poloniex.main.futures.market.FutureMarketViewModel
import com.obvator.poloniex.main.futures.trade.FutureTradeController
import com.obvator.poloniex.main.futures.trade.FutureTradeEventHandler
import com.obvator.poloniex.main.futures.trade.more.FutureTradeMoreDialogViewModel
import com.obvator.poloniex.main.futures.trade.order.FuturesOrderActionFunction
import com.obvator.poloniex.main.futures.trade.order.FuturesOrderViewModel
import com.obvator.poloniex.main.futures.trade.tpsl.position.AllPositionTpSlCallback
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FutureAllPositionTpSlViewModel
import com.obvator.poloniex.widget.dialog.PoloCommonDialog
import com.belbetor.authentication.welcome.SignupWelcomeBottomSheet
import com.belbetor.common.FragmentType
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

// One Function1 shared by several callbacks: [kind] selects the callback body,
// [target] and [extra] are the values that callback captured.
class DispatchLambda(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds a kind 4 handler; the Uri parameter is accepted but not stored, so only the
     * navigation manager and context reach invoke.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        target: NavigationManager,
        captured: Context,
        it: Uri,
    ) : this(kind = 4, target = target, extra = captured)

    /**
     * The kinds are not ordered by meaning, and any kind without its own branch lands in the final
     * else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Forwards the captured comment and the comment passed to invoke, in that order, to the
        // adapter's reply action.
        0 -> (target as NewsCommentListAdapter).run {
            val captured = extra as NewsCommentDetail
            val commentInfo = p1 as NewsCommentDetail
            replyAction.invoke(captured, commentInfo)
            Unit
        }
        1 -> run {
            val target = target as CustomerServiceWebSocketDataSourceImpl
            // The Ref is a mutable holder shared with the code that created this lambda, so the
            // disposable it holds is whatever was stored there by the time invoke runs.
            val connectedRef = extra as Ref.ObjectRef<Disposable?>
            // When already connected, the pending subscription is disposed and the reconnect flag
            // cleared so no further attempt is made; otherwise connect is tried again.
            if (target.connected) {
                connectedRef.element?.dispose()
                target.reconnectScheduled = false
            } else {
                target.connect()
            }
            Unit
        }
        2 -> run {
            val target = target as NewTradeSystemWebSocketDataSourceImpl
            val connectedRef = extra as Ref.ObjectRef<Disposable?>
            if (target.connected) {
                connectedRef.element?.dispose()
                target.reconnectScheduled = false
            } else {
                target.connect()
            }
            Unit
        }
        3 -> run {
            // Same flow as kinds 1 and 2, but this source tracks its retry state in a field named
            // reconnecting.
            val target = target as NewTradeSystemWebSocketPrivateChannelDataSourceImpl
            val connectedRef = extra as Ref.ObjectRef<Disposable?>
            if (target.connected) {
                connectedRef.element?.dispose()
                target.reconnecting = false
            } else {
                target.connect()
            }
            Unit
        }
        4 -> (target as NavigationManager).run {
            val captured = extra as Context
            val it = p1 as Throwable
            if (it is ApiException) {
                // Only these two error codes open the verification dialog; every other
                // ApiException, and any non-API error, shows the same negative toast.
                if (it.errorCode == "11310" || it.errorCode == "11306") {
                    val title = captured.getString(R.string.security_guide_title)
                    val content = captured.getString(R.string.kyc_withdrawal_tip)
                    val cancel = captured.getString(R.string.cancel)
                    val sure = captured.getString(R.string.btn_verify_key)
                    PoloCommonDialog(
                        captured,
                        title,
                        content,
                        sure,
                        cancel,
                        ManagerCallback(this, 0),
                        null,
                        914
                    ).show()
                } else {
                    PoloToast.show(captured, captured.getString(R.string.user_status_abnormal), PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
                }
            } else {
                PoloToast.show(captured, captured.getString(R.string.user_status_abnormal), PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
            }

            // Returns an empty Flowable, so the resulting stream completes without emitting.
            Flowable.empty<Any>()
        }
        5 -> (target as DeprecatedBaseController).run {
            val deviceToast = extra as View
            // Overwrites the stored value under this key before restarting MainActivity with the
            // view's context.
            preferences.edit().putString("fingerprint_withdrawal_password", "").apply()
            val context = deviceToast.context
            startActivity(MainActivity.newIntent(context))
            Unit
        }
        6 -> (target as SignupWelcomeBottomSheet).run {
            val act = extra as MainActivity
            // The flag is set before the dialog is dismissed, and only then is the deposit coin
            // list pushed on the activity's router.
            isDismissed = true
            dialog.dismiss()
            val router = act.router
            val transaction = RouterTransaction.with(
                CommonController(FragmentType.DEPOSIT_COIN_LIST, null))
            // The push uses a zero-duration horizontal change and the pop uses the default one.
            transaction.pushChangeHandler(HorizontalChangeHandler(0))
            transaction.popChangeHandler(HorizontalChangeHandler())
            router.pushController(transaction)
            Unit
        }
        7 -> run {
            var records: List<Any?> = target as ArrayList<Any?>
            val vm = extra as ValnoViaVM
            val state = p1 as ValnoViaVM.UiState
            // hasMore is judged from the freshly loaded page only, so a page of exactly 20 means
            // more may follow; 19 or 40 both give false.
            val hasMore = records.size == 20
            val history = state.history
            if (history != null) {
                // a refresh drops the records loaded so far
                val previous = if (vm.isRefresh) null else history
                if (previous != null) {
                    records = records + previous
                }
            }
            state.copy(history = records as List<Nothing>, hasMore = hasMore)
        }
        8 -> run {
            val records = target as List<*>
            val filterItems = extra as ArrayList<Nothing>
            val state = p1 as ActivityWalletTransferViewModel.UiState
            // Records are used only for their size here; 20 or more sets hasMoreData, and the
            // filter items replace the state's list.
            state.copy(filterItems = filterItems, hasMoreData = records.size >= 20)
        }
        10 -> run {
            val productList = target as List<Nothing>
            val vm = extra as SpotEarnProductVM
            val state = p1 as SpotEarnProductVM.UiState
            // The tab is shown if any item of any returned product is a FlexiMax product; a null
            // productReturn or null products gives false.
            state.copy(productList = productList, showFlexiMaxTab = vm.productReturn?.products?.any { product -> product.productList.any { it.isFlexiMaxProduct() } } ?: false)
        }
        11 -> (target as RedemptionActionHandler).run {
            val redeemDialog = extra as FlexiMaxRedeemConfirmDialog
            // Runs the stored action first, then closes the dialog.
            invoke()
            redeemDialog.close()
            Unit
        }
        12 -> (target as RedemptionActionHandler).run {
            val redeemDialog = extra as FlexiMaxRedeemConfirmDialog
            invoke()
            redeemDialog.close()
            Unit
        }
        13 -> (target as String).run {
            val captured = extra as SpotEarnRedemptionVM
            val it = p1 as SpotEarnRedemptionVM.UiState
            // Example: "12.5" with currency USDT gives "12.5 USDT"; with no selected asset the
            // template prints "12.5 null".
            it.copy(available = "${this} ${captured.selectedAsset?.subscribeCurrencyName}")
        }
        14 -> (target as TickersIconsResult).run {
            val captured = extra as SpotEarnRedemptionVM
            val it = p1 as SpotEarnRedemptionVM.UiState
            // Any result other than Success fails this cast.
            val icons = (this as TickersIconsResult.Success).tickersIcons
            // With no selected asset the lookup uses an empty currency name.
            val currency = captured.selectedAsset?.subscribeCurrencyName ?: ""
            it.copy(tickerIcon = icons.getIcon(currency, captured.sharedPreferences.isDarkThemeEnabled()))
        }
        15 -> (target as SubscribeClickAction).run {
            val subscribeDialog = extra as FlexiMaxSubscribeConfirmDialog
            invoke()
            subscribeDialog.close()
            Unit
        }
        16 -> (target as SpotEarnProduct).run {
            val captured = extra as SpotEarnSubscribeVM
            val it = p1 as SpotEarnSubscribeVM.UiState
            // selectedIndex must be within productList, otherwise the list access throws.
            it.copy(productItem = this.productList[captured.selectedIndex])
        }
        17 -> (target as SpotEarnProductItem).run {
            val captured = extra as SpotEarnSubscribeVM
            val it = p1 as SpotEarnSubscribeVM.UiState
            val baseMin = if (isFlexiMaxProduct()) run {
                // A null startingQty counts as zero and a null input amount as zero; a non-numeric
                // string makes the BigDecimal constructor throw.
                val remaining = BigDecimal(startingQty ?: "0").subtract(captured.inputAmount ?: BigDecimal.ZERO)
                // Example: starting 100, input 30, minimum 10 gives 70; with input 95 the
                // remainder is 5, so the minimum 10 wins.
                remaining.max(BigDecimal(minQuantity))
            } else BigDecimal(minQuantity)
            it.copy(minQuantity = baseMin)
        }
        18 -> (target as TickersIconsResult).run {
            val captured = extra as SpotEarnSubscribeVM
            val it = p1 as SpotEarnSubscribeVM.UiState
            val icons = (this as TickersIconsResult.Success).tickersIcons
            // Unlike kind 14, the currency comes from the current state's product rather than from
            // the view model.
            val currency = it.product?.currencyName ?: ""
            it.copy(
                tickerIcon = icons.getIcon(currency, captured.preferences.isDarkThemeEnabled())
            )
        }
        19 -> run {
            val target = target as FutureFavoriteMarketViewModel
            val captured = extra as String
            val ruleBean = p1 as CustomReminderRuleBean
            val size = ruleBean.custom?.priceInfo?.prices?.size ?: 0
            // Emits true when the rule has at least one custom price, paired with the captured
            // string; a null rule chain counts as zero prices.
            target.messageEvent.value = Pair(size > 0, captured)
            Unit
        }
        20 -> (target as FutureMarketViewModel).run {
            val captured = extra as String
            val ruleBean = p1 as CustomReminderRuleBean
            val size = ruleBean.custom?.priceInfo?.prices?.size ?: 0
            messageEvent.value = Pair(size > 0, captured)
            Unit
        }
        21 -> (target as FutureTradeController).run {
            val captured = extra as KuMexOrderRequestEntity
            // Places the order with the request entity captured when this lambda was created; the
            // value passed to invoke is ignored.
            viewModel.placeOrder(captured)
            Unit
        }
        22 -> run {
            val buyLiqPriceCall = target as FutureTradeEventHandler
            val sellLiqPriceCall = extra as FutureTradeEventHandler
            val it = p1 as OrderPreView
            // The first handler receives the two liquidation prices and the second the two maximum
            // open sizes; values that fail to parse become null.
            buyLiqPriceCall.invoke(it.buyLiqPx?.toBigDecimalOrNull(),
                it.sellLiqPx?.toBigDecimalOrNull())
            sellLiqPriceCall.invoke(it.maxBuyOpen?.toBigDecimalOrNull(),
                it.maxSellOpen?.toBigDecimalOrNull())
            Unit
        }
        23 -> (target as FutureTradeMoreDialogViewModel).run {
            val captured = extra as String
            val ruleBean = p1 as CustomReminderRuleBean
            val size = ruleBean.custom?.priceInfo?.prices?.size ?: 0
            // Same check as kinds 19 and 20, but the pair goes to holdModeEvent.
            holdModeEvent.value = Pair(size > 0, captured)
            Unit
        }
        24 -> (target as FuturesOrderViewModel).run {
            val captured = extra as FuturesOrderActionFunction
            // The view model is told the action finished before the captured follow-up runs, so
            // the follow-up sees the finished state.
            notifyFinish()
            captured.invoke()
            Unit
        }
        25 -> (target as FuturesOrderViewModel).run {
            val captured = extra as FuturesOrderActionFunction
            notifyFinish()
            captured.invoke()
            Unit
        }
        26 -> (target as FuturesOrderViewModel).run {
            val captured = extra as FuturesOrderActionFunction
            notifyFinish()
            captured.invoke()
            Unit
        }
        27 -> (target as FutureAllPositionTpSlViewModel).run {
            val callback = extra as AllPositionTpSlCallback
            // update retries the copy until the state swap succeeds, so concurrent writers do not
            // lose the loading change.
            mutableState.update { state ->
                state.copy(showLoading = false)
            }
            // The callback runs only after loading is cleared.
            callback.invoke()
            Unit
        }
        28 -> (target as FutureAllPositionTpSlViewModel).run {
            val callback = extra as AllPositionTpSlCallback
            mutableState.update { state ->
                state.copy(showLoading = false)
            }
            callback.invoke()
            Unit
        }
        else -> (target as FutureAllPositionTpSlViewModel).run {
            val callback = extra as AllPositionTpSlCallback
            mutableState.update { state ->
                state.copy(showLoading = false, clearInput = true)
            }
            callback.invoke()
            Unit
        }
    }
}
