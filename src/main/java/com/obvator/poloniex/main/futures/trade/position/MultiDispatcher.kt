/*
 * Adapts one target object to many callback interfaces: each callback method casts target to the
 * type it expects and, where several uses share a method, switches on kind to pick the branch.
 * Callers create one instance per use and register it wherever a Predicate, Function4,
 * FlowableOnSubscribe, CameraX ResolutionFilter, activity result callback, tab configuration
 * strategy, chart refresh listener or adapter click listener is needed. No state is kept between
 * calls beyond the two constructor values. The pairing of kind and target is therefore the only
 * contract, and a mismatched pair fails with a cast exception at the first callback, not at
 * construction.
 */
package com.obvator.poloniex.main.futures.trade.position

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.biometric.BiometricPrompt
import androidx.camera.core.resolutionselector.ResolutionFilter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrivex.design.fingerprint.BiometricAuthProcess
import com.velrivex.poloniex.domain.future.MyIdentityResult
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.market.ChangeBean
import com.velrivex.poloniex.domain.model.market.CurrencyBean
import com.velrivex.poloniex.domain.model.market.PlateBean
import com.velrivex.poloniex.domain.model.market.TokenUnlockBean
import com.velrivex.poloniex.domain.model.token.NextTokenUnlockBean
import com.velrivex.poloniex.domain.wallet.bean.PopCurrencyBean
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrerex.camerax.CameraXManager
import com.ixrerex.commons.camera.Size as IxrerexSize
import com.ixrerex.defaultui.IxrerexActivity
import com.obvator.poloniex.R
import com.obvator.poloniex.navigateToUri
import com.obvator.poloniex.candlestick.chart.CandleStickChartView
import com.obvator.poloniex.main.currencyInfo.dialog.TokenUnlockDialog
import com.obvator.poloniex.main.futures.trade.TradeResultHandler
import com.obvator.poloniex.main.futures.trial.FutureCouponPlaceOrderFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.holder.HotPlateHolder
import com.obvator.poloniex.main.markets.newtradesys.discovery.holder.MarketChangeHolder
import com.obvator.poloniex.main.markets.newtradesys.discovery.holder.TokenUnlockHolder
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.detail.PlateDetailFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.PlateNewsFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.TokenUnlockFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList.UnlockDetailListFragment
import com.obvator.poloniex.main.nts.candlestick.CandleStickChartAdapter
import com.obvator.poloniex.main.nts.markettrades.ActionDispatcher
import com.obvator.poloniex.main.nts.trade.dialog.TradeTypeInfoDialog
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeErrorAndUiHandler
import com.obvator.poloniex.main.nts.wallet2.widget.CurrencyPopWindow
import com.obvator.poloniex.main.otc.home.c2c.OtcC2CFragment
import com.obvator.poloniex.main.brilavo.viewmodel.ViewActionInvoker
import com.obvator.poloniex.main.weldania.strategy.slide.WeldaNiaSlideMarketContainerFragment
import com.obvator.poloniex.main.strategy.StrategyTradeFragment
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate

/**
 * Shared callback implementation; [kind] selects which behaviour runs for the given [target].
 */
class MultiDispatcher(val target: Any, val kind: Int) : Predicate<Any>, CandleStickChartView.RefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, TabLayoutMediator.TabConfigurationStrategy, Function4<Any, Any, Any, Any, List<*>>, ActivityResultCallback<ActivityResult>, FlowableOnSubscribe<Any>, ResolutionFilter {
    override

    /**
     * This callback ignores kind. The target's result is cast to List, so any other return type
     * throws here.
     */
    fun apply(t1: Any, t2: Any, t3: Any, t4: Any): List<*> {
        return (target as ViewActionInvoker).invoke(t1, t2, t3, t4) as List<*>
    }
    override

    fun onRefresh(view: CandleStickChartView) {
        // The view argument is not used. The chart adapter is read through the fragment's binding
        // instead, and kind is ignored.
        val fragment = target as FutureCouponPlaceOrderFragment
        val adapter = fragment.binding.candleStickChart.adapter as CandleStickChartAdapter
        val entities = adapter.entities
        // Load older candles ending just before the earliest one shown
        val time = if (entities.size == 0) System.currentTimeMillis() else entities[0].timestamp!! - 1L
        // entities[0].timestamp must be non-null once the list has items. For example, a first candle
        // at 1700000000000 requests history ending at 1699999999999.
        fragment.viewModel.fetchCandleSticks(time, true)
    }
    override

    /**
     * Both branches pass the supported sizes and rotation through unchanged; only the first
     * argument differs by kind.
     */
    fun filter(supportedSizes: List<android.util.Size>, rotationDegrees: Int): List<android.util.Size> {
        return when (kind) {
            // Kind 23 expects a Ixrerex Size as target. Every other kind expects the CameraXManager
            // itself.
            23 -> CameraXManager.d(target as IxrerexSize, supportedSizes, rotationDegrees)
            else -> CameraXManager.b(target as CameraXManager, supportedSizes, rotationDegrees)
        }
    }
    override

    fun onActivityResult(result: ActivityResult) {
        when (kind) {
            14 -> {
                // Only kind 14 treats the target as this callback. Every other kind hands the
                // result to IxrerexActivity.U unchanged.
                val callback = target as (BizType, String?, String?, String?, String?) -> Any?
                if (result.resultCode == Activity.RESULT_OK) {
                    // A cancelled or failed result never reaches the callback. On RESULT_OK, a
                    // missing data intent or biz_type extra makes this cast throw rather than
                    // yield null, because BizType is non-null.
                    val type = result.data?.getSerializableExtra("biz_type") as BizType
                    // Each code string is passed as null when its extra is absent, so the callback
                    // must accept any mix of present and missing codes.
                    callback.invoke(type, result.data?.getStringExtra("email_code"), result.data?.getStringExtra("sms_code"), result.data?.getStringExtra("google_code"), result.data?.getStringExtra("token"))
                }
            }
            else -> IxrerexActivity.U(target as IxrerexActivity, result)
        }
    }
    override

    fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // TabLayoutMediator calls this once per page, so position indexes the same list the pager
        // adapter pages through.
        when (kind) {
            7 -> {
                val tradeTypeInfoPagerAdapter = target as TradeTypeInfoDialog.ViewPagerAdapter
                val context = tab.view.context
                // The title comes from the item value at the position, not from the position
                // itself. For example, items [3, 1] label the first tab with the stop-limit string
                // and the second with the limit-price string. A value outside 1 to 7 gives an
                // empty title.
                val text = when (tradeTypeInfoPagerAdapter.items[position]) {
                    1 -> context.getString(R.string.limit_price_label)
                    2 -> context.getString(R.string.market_price)
                    3 -> context.getString(R.string.stop_limit)
                    4 -> context.getString(R.string.stop_market)
                    5 -> context.getString(R.string.post_only)
                    6 -> context.getString(R.string.trailing_stop)
                    7 -> context.getString(R.string.future_page_stop_order)
                    else -> ""
                }
                tab.text = text
            }
            10 -> {
                val curr = target as OtcC2CFragment
                // With an empty currency list the tab keeps whatever text it already had.
                // Otherwise position must lie within the list.
                if (curr.pagerAdapter.currencies.isNotEmpty()) {
                    tab.text = curr.pagerAdapter.currencies[position].name
                }
            }
            12 -> {
                val fragment = target as WeldaNiaSlideMarketContainerFragment
                val zones = fragment.pagerAdapter?.zones
                // A null pager adapter or null zone list also leaves the tab untouched.
                if (zones != null) {
                    tab.text = zones[position].zoneName
                }
            }
            else -> {
                val fragment = target as StrategyTradeFragment
                // Only position 1 gets the my-bot title and icon. Position 0 and any later
                // position share the trade-bot title and icon.
                tab.text = when (position) {
                    0 -> fragment.getString(R.string.strategy_trade_bot)
                    1 -> fragment.getString(R.string.strategy_my_bot)
                    else -> fragment.getString(R.string.strategy_trade_bot)
                }
                tab.setIcon(if (position == 1) R.drawable.ic_tab_my_bot else R.drawable.ic_tab_trade_bot)
            }
        }
    }
    override

    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment = target as UnlockDetailListFragment
        // The item is cast before the view id is checked, so a click on any child view requires
        // the row item to be a NextTokenUnlockBean.
        val bean = adapter.getItem(position) as NextTokenUnlockBean
        // Only the tv_detail child opens the dialog; clicks on any other child do nothing further.
        if (view.id == R.id.tv_detail) {
            val context = fragment.requireContext()
            TokenUnlockDialog(context, fragment.currency, bean).show()
        }
    }
    override

    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            2 -> {
                val fragment = target as PlateDetailFragment
                val currencyBean = adapter.getItem(position) as CurrencyBean
                // The click is tracked before navigation starts. The symbol is then appended to
                // the route as it is, with no encoding.
                DataAnalysis.trackEvent("appClick_plateDetail", mapOf("module_name" to "Coin"))
                val uri = Uri.parse("markets/spot/detail?symbol=" + currencyBean.symbol)
                uri.navigateToUri(fragment.navigationManager).subscribe()
            }
            3 -> {
                val fragment = target as PlateNewsFragment
                // Selecting a row only moves the pager to the same index, so the list rows and
                // pager pages must stay in the same order.
                fragment.binding.viewPager2.currentItem = position
            }
            4 -> {
                val fragment = target as TokenUnlockFragment
                // For example, a currencyName of ABC builds ABC_USDT, which is then looked up
                // among the symbols held in the view model state.
                val symbol = (adapter.getItem(position) as TokenUnlockBean).currencyName + "_USDT"
                val listSymbol = fragment.viewModel.state.value.listSymbol
                // Navigation happens only once the symbol list has loaded and contains the built
                // pair. The click is tracked in every case, even when nothing opens.
                if (listSymbol != null) {
                    if (listSymbol.map { it.symbol }.contains(symbol)) {
                        val uri = Uri.parse("markets/spot/detail?symbol=" + symbol)
                        uri.navigateToUri(fragment.navigationManager).subscribe()
                    }
                }
                DataAnalysis.trackEvent("appClick_marketsDiscovery", mapOf("module_name" to "tokenUnlockPage", "module_position" to "coin"))
            }
            16 -> {
                val window = target as CurrencyPopWindow
                // Whether a currency row was chosen reaches onDismiss before the popup closes.
                window.onDismiss.invoke((adapter.getItem(position) as PopCurrencyBean).isCurrency)
                window.popupWindow.dismiss()
            }
            25 -> {
                val holder = target as HotPlateHolder
                val plateBean = adapter.getItem(position) as PlateBean
                // When onDetailClick is null no route is opened, but the click is still tracked
                // with the plateId as its position.
                holder.onDetailClick?.invoke("markets/plate/detail?plateId=" + plateBean.plateId + "&plateName=" + plateBean.plateName)
                DataAnalysis.trackEvent("appClick_marketsDiscovery", mapOf("module_name" to "plate", "module_position" to plateBean.plateId))
            }
            26 -> {
                val holder = target as MarketChangeHolder
                val changeBean = adapter.getItem(position) as ChangeBean
                val url = "markets/spot/detail?symbol=" + changeBean.symbol
                // The route is handed to the holder's listener rather than opened here. The change
                // type is tracked as its toString form.
                holder.onMarketClick?.invoke(url)
                DataAnalysis.trackEvent("appClick_marketsDiscovery", mapOf("module_name" to "changeSignal", "module_position" to "pair", "type" to changeBean.type.toString()))
            }
            else -> {
                // Any kind other than 2, 3, 4, 16, 25 and 26 lands here and needs a
                // TokenUnlockHolder target.
                val holder = target as TokenUnlockHolder
                // secondListener is told first, then listener gets a detail route built the same
                // way as in kind 4, with _USDT appended. Either listener may be null and is then
                // skipped.
                holder.secondListener?.invoke("first_token_unlock_click")
                val url = "markets/spot/detail?symbol=" + (adapter.getItem(position) as TokenUnlockBean).currencyName + "_USDT"
                holder.listener?.invoke(url)
                DataAnalysis.trackEvent("appClick_marketsDiscovery", mapOf("module_name" to "tokenUnlock", "module_position" to "coin"))
            }
        }
    }
    override

    fun subscribe(emitter: FlowableEmitter<Any>) {
        // Each subscription builds a fresh BiometricPrompt and stores it on the process, replacing
        // any earlier one.
        val process = target as BiometricAuthProcess
        val activity = process.activity
        val promptInfo = process.promptInfo
        // The emitter is handed to the callback the process builds, so this method itself emits
        // nothing; any items reach the stream through that callback.
        val authCallback = process.getAuthCallback(emitter, activity)
        process.prompt = BiometricPrompt(activity, authCallback)
        // authenticate runs only after the prompt is stored, so the process holds the prompt that
        // is currently showing.
        process.prompt!!.authenticate(promptInfo)
    }
    override

    fun test(t: Any): Boolean {
        // The target's result must be a Boolean. Kinds 8/9 and 18/19/20 share the same handling,
        // and any unlisted kind keeps every identity result but the signed-out marker.
        return when (kind) {
            // A result that is not a Boolean, including null, throws instead of counting as false,
            // and the Predicate then fails.
            0 -> {
                val u = target as TradeResultHandler
                u.invoke(t) as Boolean
            }
            6 -> {
                val c = target as ActionDispatcher
                c.invoke(t) as Boolean
            }
            8 -> {
                val e = target as TradeErrorAndUiHandler
                e.invoke(t) as Boolean
            }
            9 -> {
                val e = target as TradeErrorAndUiHandler
                e.invoke(t) as Boolean
            }
            15 -> {
                // Kinds 15, 18, 19 and 20 accept any one-argument function as target. The cast
                // checks only that it is a function, so a function with the wrong parameter type
                // fails only when invoked.
                val b_ = target as (Any?) -> Any?
                b_.invoke(t) as Boolean
            }
            18 -> {
                val a_ = target as (Any?) -> Any?
                a_.invoke(t) as Boolean
            }
            19 -> {
                val a_ = target as (Any?) -> Any?
                a_.invoke(t) as Boolean
            }
            20 -> {
                val a_ = target as (Any?) -> Any?
                a_.invoke(t) as Boolean
            }
            22 -> {
                // Like kinds 0, 6, 8 and 9, this forwards t unchanged and relies on the target
                // returning a Boolean.
                val a_ = target as com.velrivex.poloniex.apikumex.retrofit.FutureResponseSteps
                a_.invoke(t) as Boolean
            }
            // FutureManager's identity stream drops the signed-out marker.
            else -> t != MyIdentityResult.Ignore
        }
    }
}
