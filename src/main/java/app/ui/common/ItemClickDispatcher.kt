/*
 * Routes a click on a list row to the handler that owns it, so one listener class serves many
 * lists. The kind constant picks a branch. That branch casts source and payload to the types it
 * expects, then either hands the item to a callback on the adapter or view holder, or copies an
 * order id to the clipboard. Each branch ends by passing the clicked view to
 * SensorsDataAutoTrackHelper.trackViewOnClick for click analytics.
 */
package app.ui.common

import android.view.View
import com.velrivex.poloniex.domain.model.AirdropCalendarProjectDetail
import com.velrivex.poloniex.domain.model.FutureOpenOrderBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.reward.RewardDetail
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import com.obvator.poloniex.common.adapter.CommonMoreAdapter
import com.obvator.poloniex.common.bean.CommonMoreItem
import com.obvator.poloniex.main.activity.cm.adapter.WalletRecordListAdapter
import com.obvator.poloniex.main.activity.cm.bean.WalletRecordItem
import com.obvator.poloniex.main.futures.trade.bean.CalculatorAvgEntryPriceBean
import com.obvator.poloniex.main.futures.trade.calculator.adapter.FutureCalculatorPositionAdapter
import com.obvator.poloniex.main.futures.trade.calculator.adapter.FutureCalculatorSlideAdapter
import com.obvator.poloniex.main.futures.trade.order.adapter.FutureOpenOrderAdapter
import com.obvator.poloniex.main.futures.trade.widget.OrderTypePopWindow
import com.obvator.poloniex.main.futures.trade.widget.PopEntity
import com.obvator.poloniex.main.futures.trial.adapter.FutureAvailableCouponListAdapter
import com.obvator.poloniex.main.futures.trial.adapter.SymbolListPopupAdapter
import com.obvator.poloniex.main.futures.trial.bean.SymbolListPopupItem
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.markets.newtradesys.bean.PreCoinBean
import com.obvator.poloniex.main.markets.newtradesys.dapter.HomePreCoinListAdapter
import com.obvator.poloniex.main.markets.newtradesys.dapter.NewMainMarketsListAdapter
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.RealTimePreCoinRankAdapter
import com.obvator.poloniex.main.newhome.HomeListingEvent
import com.obvator.poloniex.main.newhome.recommend.HomeRecommendAdapter
import com.obvator.poloniex.main.nts.markets.bean.KLineTimeItem
import com.obvator.poloniex.main.nts.markets.dialog.KLineTimeCycleAdapter
import com.obvator.poloniex.main.nts.slide.dapter.SlideMainMarketsListAdapter
import com.obvator.poloniex.main.brilavo.adapter.AirdropCalendarAdapter
import com.obvator.poloniex.main.brilavo.adapter.BrilavoHomeListAdapter
import com.obvator.poloniex.main.brilavo.adapter.SelectExchangePointAdapter
import com.obvator.poloniex.main.brilavo.bean.SelectBrilavoPointItem
import com.obvator.poloniex.utils.CopyUtils
import com.belbetor.commonui.adapter.MoreFeaturesAdapter
import com.belbetor.commonui.bean.MoreFeaturesItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * kind should be one of the companion constants, and source and payload must match the types that
 * kind's branch casts to. A mismatch throws ClassCastException at click time, not when the
 * listener is built. All three values are fixed at construction, so pointing a row at a different
 * item takes a new instance.
 */
class ItemClickDispatcher(
    val kind: Int,
    val source: Any,
    val payload: Any
) : View.OnClickListener {

    /**
     * Each branch calls the handler first and tracks second, so if the handler throws, the click
     * is not reported to analytics.
     */
    override fun onClick(v: View) {
        when (kind) {
            KIND_NEW_MAIN_MARKETS -> {
                val adapter = source as NewMainMarketsListAdapter
                val item = payload as MarketBean
                adapter.marketBeanClickListener.onBeanClick(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            KIND_COIN_LAUNCH_RANK -> {
                val adapter = source as RealTimePreCoinRankAdapter
                val item = payload as PreCoinBean
                adapter.listener.onPreCoinBeanClick(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            KIND_HOME_RECOMMEND_MARKET -> {
                // This kind takes the view holder, not the adapter, as source. The click becomes a
                // MarketBeanClicked event pushed into the holder's itemClickProcessor.
                val holder = source as HomeRecommendAdapter.ViewHolder
                val item = payload as MarketBean
                holder.itemClickProcessor.onNext(HomeListingEvent.MarketBeanClicked(item))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            KIND_HOME_PRE_COIN -> {
                val adapter = source as HomePreCoinListAdapter
                val item = payload as PreCoinBean
                adapter.preCoinBeanClickListener.onPreCoinBeanClick(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            KIND_MARKET_CHART -> {
                val adapter = source as KLineTimeCycleAdapter
                val item = payload as KLineTimeItem
                // KLine cycle, wallet record, more-features and market buy-sell rows all forward
                // the item unchanged to their adapter's clickAction.
                adapter.clickAction.invoke(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            KIND_WALLET_RECORD -> {
                val adapter = source as WalletRecordListAdapter
                val item = payload as WalletRecordItem
                adapter.clickAction.invoke(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            KIND_BRILAVO_HOME -> {
                val adapter = source as BrilavoHomeListAdapter
                val item = payload as AirdropCalendarProjectDetail
                // Both the airdrop home list and the calendar list take an
                // AirdropCalendarProjectDetail, but they call differently named actions:
                // clickProjectDetailAction here and detailAction below.
                adapter.clickProjectDetailAction.invoke(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            KIND_AIRDROP_CALENDAR -> {
                val adapter = source as AirdropCalendarAdapter
                val item = payload as AirdropCalendarProjectDetail
                adapter.detailAction.invoke(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            KIND_BRILAVO_SELECT_POINT -> {
                val adapter = source as SelectExchangePointAdapter
                val item = payload as SelectBrilavoPointItem
                adapter.itemClickAction.invoke(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            KIND_COMMON_MORE_FEATURE -> {
                val adapter = source as MoreFeaturesAdapter
                val item = payload as MoreFeaturesItem
                adapter.clickAction.invoke(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            KIND_ORDER_COMMON -> {
                // In the three order kinds the roles swap: source is the order bean and payload is
                // the holder, whose itemView supplies the Context for the clipboard.
                val bean = source as FutureOpenOrderBean
                val holder = payload as FutureOpenOrderAdapter.NormalOrderHolder
                // A null ordId skips the copy, but the click is still tracked.
                bean.ordId?.let { ordId ->
                    CopyUtils.copyToClipboard(holder.itemView.context, ordId)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            KIND_ORDER_STOP -> {
                val bean = source as SmartOrderDetailBean
                val holder = payload as FutureOpenOrderAdapter.TpSlOrderHolder
                // Stop and plan orders share this logic and differ only in the holder type the
                // payload must be.
                CopyUtils.copyToClipboard(holder.itemView.context, bean.algoOrderId)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            KIND_ORDER_PLAN -> {
                val bean = source as SmartOrderDetailBean
                val holder = payload as FutureOpenOrderAdapter.TriggerOrderHolder
                CopyUtils.copyToClipboard(holder.itemView.context, bean.algoOrderId)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            KIND_COMMON_MORE_MARKET_BUY_SELL->{
                val adapter = source as CommonMoreAdapter
                val item = payload as CommonMoreItem
                adapter.clickAction.invoke(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            KIND_FUTURE_OPEN_ORDER_TYPE -> {
                val adapter = source as OrderTypePopWindow.PopAdapter
                // payload may be null: then every entry is deselected and onDismiss is
                // skipped, but the list is still redrawn.
                val item = payload as PopEntity?
                adapter.data.forEach { it.isSelect = it == item }
                // onDismiss receives the title before the list is redrawn. A null title skips
                // onDismiss but not the redraw.
                item?.title?.let { adapter.onDismiss(it) }
                // Rebinds every row so the new isSelect flags become visible.
                adapter.notifyDataSetChanged()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            KIND_FUTURE_TRIAL_SELECT_COUPON -> {
                val adapter = source as FutureAvailableCouponListAdapter
                val item = payload as RewardDetail
                adapter.clickAction.invoke(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            KIND_FUTURE_TRIAL_SELECT_SYMBOL -> {
                val adapter = source as SymbolListPopupAdapter
                val item = payload as SymbolListPopupItem
                adapter.itemClickAction.invoke(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            KIND_FUTURE_CALCULATOR_SLIDE -> {
                val adapter = source as FutureCalculatorSlideAdapter
                val item = payload as KuMexInfo
                // selectAction is nullable; when it is unset, the click does nothing beyond
                // tracking.
                adapter.selectAction?.invoke(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            KIND_FUTURE_CALCULATOR_DELETE_POSITION -> {
                val adapter = source as FutureCalculatorPositionAdapter
                val item = payload as CalculatorAvgEntryPriceBean
                // The delete callback receives the bean's id, not the bean itself.
                adapter.deleteAction.invoke(item.id)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                // Reached by kind 19 and by any value without a branch of its own. Each of these
                // needs a SlideMainMarketsListAdapter source and a MarketBean payload.
                val adapter = source as SlideMainMarketsListAdapter
                val item = payload as MarketBean
                adapter.clickListener.onBeanClick(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    /**
     * Values 0 to 19 are all distinct. onClick matches them by value, so their listed order has no
     * effect, but changing a value changes which branch existing call sites reach.
     */
    companion object {
        const val KIND_HOME_PRE_COIN = 0
        const val KIND_NEW_MAIN_MARKETS = 1
        const val KIND_FUTURE_CALCULATOR_DELETE_POSITION = 2
        const val KIND_FUTURE_CALCULATOR_SLIDE = 3
        const val KIND_COIN_LAUNCH_RANK = 4
        const val KIND_AIRDROP_CALENDAR = 5
        const val KIND_BRILAVO_HOME = 6
        const val KIND_BRILAVO_SELECT_POINT = 7
        const val KIND_COMMON_MORE_FEATURE = 8
        const val KIND_ORDER_COMMON = 9
        const val KIND_ORDER_STOP = 10
        const val KIND_ORDER_PLAN = 11
        const val KIND_COMMON_MORE_MARKET_BUY_SELL = 12

        const val KIND_FUTURE_OPEN_ORDER_TYPE = 13

        const val KIND_FUTURE_TRIAL_SELECT_COUPON = 14
        const val KIND_FUTURE_TRIAL_SELECT_SYMBOL = 15

        const val KIND_HOME_RECOMMEND_MARKET = 16
        const val KIND_WALLET_RECORD = 17
        const val KIND_MARKET_CHART = 18
        /**
         * No branch in onClick matches this value, so listeners built with it run the else branch.
         */
        const val KIND_SPOT_GRID_INPUT_UPDATE = 19
    }
}
