/*
 * Packs many unrelated callbacks into one function object: kind picks a branch, and arg1, arg2 and
 * arg3 hold the values that branch captured, cast back to its expected types on each call. Invoke
 * takes the single value passed by the caller and returns a Flowable, a copied UI state, or Unit
 * after side effects. The secondary constructors reorder their parameters into the slots, so slot
 * order differs from parameter order. Branch 3 creates a kind 4 instance of this class, so both
 * branches depend on the same slot layout.
 */
package com.velrivex.poloniex.domain.navigation

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.HtxValidateResponse
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.UserBizStateBean
import com.velrivex.poloniex.domain.model.kyc.KycTicket
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductRecommend
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnTopRateReturn
import com.velrivex.poloniex.domain.strategy.StrategyBotReturn
import com.obvator.poloniex.databinding.WebViewControllerBinding
import com.obvator.poloniex.extensions.getCurrency
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.spotearn.findUsdtPrice
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyCallback
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyNewViewModel
import com.obvator.poloniex.main.earn.SpotEarnProductVM
import com.obvator.poloniex.main.earn.SpotEarnStateUpdater
import com.obvator.poloniex.main.futures.trade.FutureTradeCallback
import com.obvator.poloniex.main.kyc.KycVerifyViewModel
import com.obvator.poloniex.main.nts.findUsdPrice
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.obvator.poloniex.main.nts.base.BaseAdapter
import com.obvator.poloniex.main.nts.candlestick.CustomIntervalTypeViewHolder
import com.obvator.poloniex.main.nts.candlestick.IntervalTypeCustomItem
import com.obvator.poloniex.main.search.GlobalSearchVM
import com.obvator.poloniex.main.strategy.bot.StrategyBotListViewModel
import com.obvator.poloniex.main.webview.CookieFlushCallback
import com.obvator.poloniex.main.webview.WebViewFragment
import com.obvator.poloniex.main.webview.jsHandlerImpl.SetNavbarRightBtnHandler
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalInputHandler
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalViewModel
import com.belbetor.common.BaseViewModel
import io.reactivex.Flowable
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * A slot holding the wrong type for its kind throws ClassCastException only when invoke runs, not
 * at construction.
 */
class NavigationResultHandler(val arg1: Any?, val kind: Int, val arg2: Any?, val arg3: Any?) : (Any?) -> Any? {
    /**
     * Fills the kind 8 layout: holder in arg1, adapter in arg2, item in arg3.
     */
    constructor(viewHolder: CustomIntervalTypeViewHolder, adapter: BaseAdapter<*, *>, which: Int, item: IntervalTypeCustomItem) : this(viewHolder, 8, adapter, item)

    /**
     * Fills the kind 11 layout: cookie in arg1, target URL in arg2, fragment in arg3.
     */
    constructor(fragment: WebViewFragment, cookie: String, targetUrl: String) : this(cookie, 11, targetUrl, fragment)

    /**
     * Puts blockchain in arg1, callback in arg2 and model in arg3, the layout read by branches 2
     * and 12.
     */
    constructor(callback: Function1<*, *>, model: BaseViewModel<*>, blockchain: String, kind: Int) : this(blockchain, kind, callback, model)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val response = p1 as HtxValidateResponse
                return if (response.valid) {
                    // An invalid response yields an empty Flowable, which completes without
                    // producing a screen.
                    Flowable.just(RouterScreen.HTXAuthBind(arg1 as String, arg2 as String, arg3 as String, response.htxAccount))
                } else {
                    Flowable.empty<Any>()
                }
            }
            1 -> {
                val manager = arg1 as NavigationManager
                val uri = arg2 as Uri
                val context = arg3 as Context
                val state = p1 as UserBizStateBean
                // A closed account gets a short negative toast and an empty Flowable, so no
                // internal uri is handled.
                return if (state.open) {
                    manager.handleInternalUri(uri)
                } else {
                    val message = context.getString(com.velrivex.poloniex.domain.R.string.user_status_abnormal)
                    PoloToast.show(context, message, PoloToast.Duration.SHORT, com.velrivex.poloniex.R.drawable.design_svg_polotoast_negative)
                    Flowable.empty<Any>()
                }
            }
            2 -> {
                val callback = arg2 as DepositCurrencyCallback
                val model = arg3 as DepositCurrencyNewViewModel
                val blockchain = arg1 as String
                // Only the type of p1 is checked; the lookup reads the model's own list. A null
                // list or no matching blockchain passes null to the callback.
                p1 as List<*>
                val detail = model.stateDetailList?.firstOrNull { it.blockchain == blockchain }
                callback.invoke(detail)
                return Unit
            }
            3 -> {
                val vm = arg1 as SpotEarnProductVM
                val symbols = arg2 as List<SymbolTicker>?
                val markets = arg3 as List<ExchangeRate>
                val asset = p1 as SpotEarnAsset
                val prefs = vm.sharedPreferences
                // Throws if the symbol list is null.
                val btcPrice = symbols!!.findUsdtPrice("BTC")
                // A zero BTC price skips the division below, which would otherwise throw
                // ArithmeticException.
                val totalAsset = if (btcPrice.compareTo(BigDecimal.ZERO) == 0) {
                    Money(BigDecimal.ZERO, "BTC")
                } else {
                    // Sum of quantity * last price of every held asset, converted to BTC
                    var total = BigDecimal.valueOf(0L)
                    for (item in asset.assets) {
                        // A null quantity counts as zero, and a null last price makes the product
                        // zero; for example, quantity 2 at 30000 adds 60000.
                        val value = item.quantity?.multiply(item.lastPrice ?: BigDecimal.ZERO) ?: BigDecimal.ZERO
                        total = total.add(value)
                    }
                    // Scale 8 rounding down truncates: 60000 over a BTC price of 60000 gives
                    // 1.00000000, and 1 over 3 gives 0.33333333.
                    Money(total.divide(btcPrice, 8, RoundingMode.DOWN), "BTC")
                }
                // The BTC total is written first, and the update chosen below sets it again along
                // with the other figures.
                vm.updateState { it.copy(totalBtc = totalAsset) }
                // A non-BTC display currency needs its USD price from the markets list; BTC is
                // handled by the kind 4 branch.
                if (prefs.getCurrency() != "BTC") {
                    val price = markets.findUsdPrice(prefs.getCurrency())
                    vm.updateState(SpotEarnStateUpdater(price, totalAsset, btcPrice, vm, asset, 0) as (SpotEarnProductVM.UiState) -> SpotEarnProductVM.UiState)
                } else {
                    // Slot order must match branch 4: total in arg1, asset in arg2, BTC price in
                    // arg3.
                    vm.updateState(NavigationResultHandler(totalAsset, 4, asset, btcPrice) as (SpotEarnProductVM.UiState) -> SpotEarnProductVM.UiState)
                }
                return Unit
            }
            4 -> {
                val totalAsset = arg1 as Money
                val asset = arg2 as SpotEarnAsset
                val btcPrice = arg3 as BigDecimal
                val state = p1 as SpotEarnProductVM.UiState
                // A missing profit or a zero BTC price gives zero; for example, 30 USDT at a BTC
                // price of 60000 gives 0.00050000.
                val lastDayProfit = (if (btcPrice.signum() == 0) null else asset.lastDayProfit?.usdtAmount?.divide(btcPrice, 8, RoundingMode.DOWN))
                    ?: BigDecimal.ZERO
                return state.copy(totalBtc = totalAsset, lastDayProfit = Money(lastDayProfit, "BTC"))
            }
            5 -> {
                val vm = arg1 as SpotEarnProductVM
                val products = arg2 as List<Nothing>
                val recommend = arg3 as SpotEarnProductRecommend
                val state = p1 as SpotEarnProductVM.UiState
                vm.updateProducts(products)
                // Keeps at most two recommendations, or fewer if the list is shorter; the same
                // list goes to the view model and to the returned state.
                val recommendProducts = recommend.right.take(2)
                vm.updateRecommendProducts(recommendProducts)
                return state.copy(productList = products, topRateProductsRight = recommendProducts)
            }
            6 -> {
                val vm = arg1 as SpotEarnProductVM
                val products = arg2 as List<Nothing>
                val topRateReturn = arg3 as SpotEarnTopRateReturn
                val state = p1 as SpotEarnProductVM.UiState
                vm.updateProducts(products)
                // Same as branch 5, but the recommendations come from the top rate return.
                val recommendProducts = topRateReturn.right.take(2)
                vm.updateRecommendProducts(recommendProducts)
                return state.copy(productList = products, topRateProductsRight = recommendProducts)
            }
            7 -> {
                val model = arg1 as KycVerifyViewModel
                val onSuccess = arg2 as ((Any?) -> Any?)?
                val onError = arg3 as ((Any?, Any?) -> Any?)?
                val response = p1 as Response<*>
                // On success the ticket is stored (null if the data is null) and onSuccess gets 1;
                // on failure onError gets the code and message. A null callback is skipped.
                if (response.isSuccess) {
                    model.kycTicket = response.data as KycTicket?
                    onSuccess?.invoke(1)
                } else {
                    onError?.invoke(response.code, response.responseMessage)
                }
                return Unit
            }
            8 -> {
                val holder = arg1 as CustomIntervalTypeViewHolder
                val adapter = arg2 as BaseAdapter<*, *>
                val item = arg3 as IntervalTypeCustomItem
                p1 as View
                // The clicked view is only type-checked; nothing happens if the holder has no
                // click listener.
                holder.itemClickListener?.onItemClick(adapter, item)
                return Unit
            }
            9 -> {
                val coinList = arg1 as ArrayList<Nothing>
                val spotList = arg2 as ArrayList<Nothing>
                val futuresList = arg3 as ArrayList<Nothing>
                val state = p1 as GlobalSearchVM.UiState
                return state.copy(searchAllResult = coinList, searchSpotResult = spotList, searchFutureResult = futuresList)

            }
            10 -> {
                val botsRef = arg1 as Ref.ObjectRef<*>
                val botReturn = arg2 as StrategyBotReturn
                val model = arg3 as StrategyBotListViewModel
                val state = p1 as StrategyBotListViewModel.UiState
                // The list is read from the ref when invoke runs, so it reflects the ref's latest
                // contents, not its contents at construction.
                val bots = botsRef.element as List<Nothing>
                // A full page means more may follow: with a page size of 20, 20 items gives true
                // and 13 gives false.
                val hasMore = botReturn.items.size == model.pageSize
                return state.copy(list = bots, hasMore = hasMore)

            }
            11 -> {
                val fragment = arg3 as WebViewFragment
                val cookie = arg1 as String
                val targetUrl = arg2 as String
                p1 as Boolean
                val cookieManager = CookieManager.getInstance()
                // The cookie is set for the server's frontend URL, and CookieFlushCallback gets
                // the manager, fragment and target URL to run once setCookie completes.
                cookieManager.setCookie(fragment.serverManager.getServer().getFrontendUrl(), cookie, CookieFlushCallback(cookieManager, fragment, targetUrl))
                return Unit
            }
            12 -> {
                val callback = arg2 as WithdrawalInputHandler
                val model = arg3 as WithdrawalViewModel
                val blockchain = arg1 as String
                p1 as List<*>
                // Same lookup as branch 2, using the withdrawal model's currencyStateDetails.
                val detail = model.currencyStateDetails?.firstOrNull { it.blockchain == blockchain }
                callback.invoke(detail)
                return Unit
            }
            else -> {
                val handler = arg1 as SetNavbarRightBtnHandler
                val fromJs = arg2 as JSONObject
                val toJs = arg3 as JSONObject
                // The pair is only dereferenced when a fragment is present.
                val pair = p1 as Pair<*, *>?
                val fragment = handler.webviewControllerRef.get() as WebViewFragment?
                if (fragment != null) {
                    // Throws if the pair is null while the fragment exists.
                    val type = (pair!!.first as Number).toInt()
                    val visible = pair.second as Boolean
                    // Only type 1 affects the share button; other types change nothing in the
                    // view.
                    if (type == 1) {
                        if (visible) {
                            (fragment.binding as WebViewControllerBinding).btnShare.visibility = View.VISIBLE
                            val btnShare = (fragment.binding as WebViewControllerBinding).btnShare
                            // Clicking share runs a kind 8 FutureTradeCallback built from the two
                            // JSON objects and the fragment.
                            ViewUtils.onClick(btnShare) { FutureTradeCallback(toJs, 8, fromJs, fragment).invoke() }
                        } else {
                            (fragment.binding as WebViewControllerBinding).btnShare.visibility = View.GONE
                        }
                    }
                }
                // The reply data is set whether or not the fragment was present or the type
                // matched.
                toJs.put("data", 1)
                return Unit
            }
        }
    }
}
