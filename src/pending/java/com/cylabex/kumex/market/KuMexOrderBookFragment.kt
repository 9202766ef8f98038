/*
 * Shows the current contract's order book as two lists, asks in one adapter and bids in the other,
 * plus a depth chart. onViewCreated sets up both adapters from the current contract and shows a
 * loading state. refreshData asks the order book helper for a snapshot and, on reset,
 * re-subscribes it to websocket updates. Each snapshot reaches updateOrderBook, which hides the
 * loading state, replaces both sides' rows and rescales their bars. The precision popup and the
 * unit picker change settings in place, and each setting is applied to both adapters alike.
 */
package com.cylabex.kumex.market

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.a0
import com.cylabex.data.coin.CoinPreferences
import com.cylabex.data.entity.OrderBookEntity
import com.cylabex.data.rate.decimalPlaces
import com.cylabex.data.rate.orDefaultDecimal
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.analytics.event.AnalyticsEvents
import com.cylabex.kumex.helper.OrderBookHelper
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.kumex.trade.OrderBookAdapter
import com.cylabex.kumex.trade.showAllOrSingleDialog
import com.cylabex.resources.ListPopHelper
import com.cylabex.router.core.ServiceRouter
import com.cylabex.sdk.base.ui.BasePageFragment
import com.cylabex.sdk.websocket.WsDataHelper
import com.cylabex.sdk.websocket.WsRefreshable
import com.cylabex.utils.ext.orDefaultBoolean
import com.cylabex.utils.ext.orDefaultInt
import com.cylabex.utils.ext.orFalse
import com.cylabex.utils.ext.orZero
import com.cylabex.utils.ext.setClickAction
import com.cylabex.utils.ext.setClickActions
import com.zyyoona7.popup.EasyPopup
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.bkumex_fragment_market_orderbook.*
import java.math.BigDecimal
import kotlin.math.max

class KuMexOrderBookFragment : BasePageFragment(), WsRefreshable {

    /**
     * Receives the snapshot's bids in updateOrderBook; it differs from the ask-side adapter only
     * in its first constructor argument.
     */
    private val mBuyAdapter: OrderBookAdapter by lazy {
        OrderBookAdapter(
            1,
            1
        )
    }
    private val mSellAdapter: OrderBookAdapter by lazy {
        OrderBookAdapter(
            0,
            1
        )
    }


    // Precision choices are the configured levels scaled by the contract's tick size
    private val popWindow: EasyPopup by lazy {
        val list = mutableListOf<String>()
        // For example, level "100" with tick size 0.5 gives 50.0, which becomes 5E+1 after
        // stripTrailingZeros and is shown as "50" by toPlainString; with no tick size the levels
        // are used as they are.
        resources.getStringArray(R.array.bkumex_orderbook_level).forEach {
            list.add(
                it.toBigDecimal().multiply(
                    KuMexDataManager.getCurrentContract()?.tickSize.orDefaultDecimal("1")
                ).stripTrailingZeros().toPlainString()
            )
        }
        ListPopHelper.showListPopup(
            mContext,
            list,
            Consumer {
                // The picked entry is tracked, shown as the title and parsed back as each side's
                // price multiplier, so the title and the adapters hold one value.
                ServiceRouter.getService(IKuMexProxy::class.java).getAnalyticsProvider()
                    ?.track(AnalyticsEvents.OrderBookPrecisionEvent(list[it]))
                tv_precision_title.text = list[it]
                mBuyAdapter.priceMultiplier = BigDecimal(list[it])
                mSellAdapter.priceMultiplier = BigDecimal(list[it])
                // Both sides get the larger of the two maxima, so bids and asks share one bar
                // scale; if bids peak at 40 and asks at 25, both use 40.
                mBuyAdapter.setMaxAmount(max(mBuyAdapter.getMaxTotal(), mSellAdapter.getMaxTotal()))
                mSellAdapter.setMaxAmount(max(mBuyAdapter.getMaxTotal(), mSellAdapter.getMaxTotal()))
            },
            R.drawable.image_deep_pop_bg_up_light
        )
    }


    private val wsDataHelper = WsDataHelper(this)
    /**
     * Built lazily with the symbol of the contract that is current on first use, so later contract
     * changes do not reach this helper instance.
     */
    private val mOrderBookHelper: OrderBookHelper by lazy {
        OrderBookHelper(
            KuMexDataManager.getCurrentContract()?.symbol,
            Consumer {
                // A null activity counts as not finishing here, so only isDetached guards that
                // case.
                if (!activity?.isFinishing.orFalse() && !isDetached) {
                    updateOrderBook(it)
                }
            }
        )
    }

    private fun updateOrderBook(orderBookEntity: OrderBookEntity) {
        hideLoading()
        // Asks feed the sell list and bids the buy list; the depth view takes bids first, then
        // asks.
        mSellAdapter.rawData = orderBookEntity.asks
        mBuyAdapter.rawData = orderBookEntity.bids



        // The shared maximum is recomputed after new rows arrive, as in the precision popup.
        mBuyAdapter.setMaxAmount(max(mBuyAdapter.getMaxTotal(), mSellAdapter.getMaxTotal()))
        mSellAdapter.setMaxAmount(max(mBuyAdapter.getMaxTotal(), mSellAdapter.getMaxTotal()))
        depth_view.updateDepth(orderBookEntity.bids, orderBookEntity.asks)
    }


    override fun getLayoutId() = R.layout.bkumex_fragment_market_orderbook

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val info = KuMexDataManager.getCurrentContract()
        // Without a contract, the fallbacks are amount precision 0, rate format on, multiplier 1
        // and tick precision 0.
        mBuyAdapter.precision = info?.contractAmountPrecision().orZero()
        mSellAdapter.precision = info?.contractAmountPrecision().orZero()
        mSellAdapter.isUseRateFormat = info?.isUseCard.orDefaultBoolean(true)
        mBuyAdapter.isUseRateFormat = info?.isUseCard.orDefaultBoolean(true)
        mBuyAdapter.rateMultiplier = info?.multiplier?.abs().orDefaultDecimal("1")
        mSellAdapter.rateMultiplier = info?.multiplier?.abs().orDefaultDecimal("1")
        // For example, tick size 0.050 strips to 0.05, which gives 2 decimal places.
        mSellAdapter.tickSizePrecision = info?.tickSize?.stripTrailingZeros()?.decimalPlaces().orDefaultInt(0)
        mBuyAdapter.tickSizePrecision = info?.tickSize?.stripTrailingZeros()?.decimalPlaces().orDefaultInt(0)
        // The first precision is the tick size itself, such as "0.5", so the starting price
        // multiplier matches the popup's level equal to one tick.
        tv_precision_title.text = info?.tickSize.orDefaultDecimal("1")
            .multiply(BigDecimal.ONE).stripTrailingZeros().toPlainString()
        mBuyAdapter.priceMultiplier = BigDecimal(tv_precision_title.text.toString())
        mSellAdapter.priceMultiplier = BigDecimal(tv_precision_title.text.toString())
        // Rows that fit: list height minus 250dp, at 25dp per row
        val height = ((activity as KuMexMarketActivity).getListHeight() - a0.a(250f)) / a0.a(25f)
        mBuyAdapter.setRowLimit(height)
        mSellAdapter.setRowLimit(height)
        mBuyAdapter.setDisplayMode(CoinPreferences.getAmountDisplayMode())
        mSellAdapter.setDisplayMode(CoinPreferences.getAmountDisplayMode())
        recyclerview_orderbook_buy.adapter = mBuyAdapter
        recyclerview_orderbook_buy.setHasFixedSize(true)
        recycler_view_order_book_sell.setHasFixedSize(true)

        recycler_view_order_book_sell.adapter = mSellAdapter

        // The popup is built on the first tap, so its choices use the tick size at that moment; a
        // tap while it is open does nothing.
        ll_precision.setClickAction {
            if (!popWindow.isShowing) {
                popWindow.U(tv_precision_title, a0.a(-30f), 0)
            }
        }

        // Both amount headers open the same unit picker.
        arrayOf<View>(tv_amount_unit, tv_amount_unit_1).setClickActions {
            showUnitPicker()
        }
        setAmountUnitLabels()

        tv_price_unit.text = getString(
            R.string.price_order,
            KuMexDataManager.getCurrentContract()?.quoteCurrency
        )
        depth_view.setPricePrecision(info?.contractPricePrecision().orZero())
        showLoading()
    }

    @SuppressLint("CheckResult")
    override fun refreshData(isResetWs: Boolean) {
        // Once the activity is finishing nothing is requested; a snapshot is always requested
        // first, and websocket subscriptions are rebuilt only when isResetWs is true.
        if (activity?.isFinishing.orFalse())
            return
        mOrderBookHelper.requestOrderBook()
        if (isResetWs) refreshOrderBook()
    }

    fun refreshOrderBook() {
        // Only after every existing subscription is removed does the helper subscribe again, and
        // its disposable is handed to addDisposable.
        wsDataHelper.unsubscribeAll(Action {
            addDisposable(mOrderBookHelper.subscribe(wsDataHelper))
        })
    }


    private fun setAmountUnitLabels() {
        // Mode 0 selects total_stub and any other mode selects amount_stub; the mode is read from
        // the buy adapter, and both labels get the same text.
        tv_amount_unit.text =
            getString(if (mBuyAdapter.getDisplayMode() == 0) R.string.total_stub else R.string.amount_stub,
                KuMexDataManager.getCurrentContract()?.amountUnit)
        tv_amount_unit_1.text =
            getString(if (mBuyAdapter.getDisplayMode() == 0) R.string.total_stub else R.string.amount_stub,
                KuMexDataManager.getCurrentContract()?.amountUnit)
    }


    private fun showUnitPicker() {
        // The value is saved to CoinPreferences so onViewCreated restores it later; both lists are
        // fully redrawn because every row's amount text changes.
        childFragmentManager.showAllOrSingleDialog(BiConsumer { value, _ ->
            CoinPreferences.setAmountDisplayMode(value)
            mBuyAdapter.setDisplayMode(value)
            mSellAdapter.setDisplayMode(value)
            mBuyAdapter.notifyDataSetChanged()
            mSellAdapter.notifyDataSetChanged()
            setAmountUnitLabels()
        })
    }

    override fun onPageRefresh() {
        // A page refresh always rebuilds the websocket subscriptions.
        refreshData(true)
    }

    override fun onPageVisibleChanged(show: Boolean) {
        // Visibility changes go straight to wsDataHelper, which updates subscriptions accordingly.
        wsDataHelper.updateSubscriptions(show)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
