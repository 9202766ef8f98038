/*
 * Drives a contract order-entry screen: a two-sided order book, inputs for order type, trigger,
 * price, amount and leverage, a live cost and worth estimate, and order submission through the
 * parent KuMexFragment. Input changes flow into refreshCost, which turns price and amount text
 * into buy and sell cost figures and stores the calculator results on the shared orderRequest.
 * submitOrder later reads those stored results to check the balance and request a liquidation
 * price before a confirmation dialog sends the order. The parent pushes ticker, mark price and
 * order book updates through the public update methods, which return early until the views exist.
 * setInitData re-applies the current contract to the form on each distinct user info value.
 */
package com.cylabex.kumex.trade

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b.d.b.c.d_2
import b.d.b.c.e_2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.a0
import com.cylabex.data.coin.OrderBookDisplayConfig
import com.cylabex.data.constance.ValidationBizEnum
import com.cylabex.data.entity.OrderBookEntity
import com.cylabex.data.rate.decimalPlaces
import com.cylabex.data.rate.formatDecimal
import com.cylabex.data.rate.safe
import com.cylabex.data.rate.safeOr
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.analytics.event.AnalyticsEvents
import com.cylabex.kumex.entity.KuMexCalculatorData
import com.cylabex.kumex.entity.KuMexOrderRequestEntity
import com.cylabex.kumex.entity.KuMexPriceEntity
import com.cylabex.kumex.entity.KuMexTicker
import com.cylabex.kumex.entity.getPrecisionBySettleCurrency
import com.cylabex.kumex.error.ThrowablePrinterHolder
import com.cylabex.kumex.helper.KuMexCalculatorHelper
import com.cylabex.kumex.helper.KuMexValidationHelper
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.kumex.settings.LeverSettingsFragment
import com.cylabex.kumex.util.ColorUtils
import com.cylabex.resources.widget.FocusedRecyclerView
import com.cylabex.resources.widget.OrderBookItemView
import com.cylabex.router.core.ServiceRouter
import com.cylabex.router.utils.startForResult
import com.cylabex.sdk.BaseActivity
import com.cylabex.sdk.base.ui.BasePageFragment
import com.cylabex.sdk.function.net.RxSchedulersCompat
import com.cylabex.sdk.util.ResourceUtils
import com.cylabex.utils.DecimalFormatter
import com.cylabex.utils.LayoutManagerUtils
import com.cylabex.utils.SimpleObserver
import com.cylabex.utils.ext.click
import com.cylabex.utils.ext.intOrZero
import com.cylabex.utils.ext.isTrue
import com.cylabex.utils.ext.orDefault
import com.cylabex.utils.ext.orDouble
import com.cylabex.utils.ext.orInt
import com.cylabex.utils.ext.orZero
import com.cylabex.utils.ext.orZeroDecimal
import com.cylabex.utils.ext.safeText
import com.cylabex.utils.extensions.core.find
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.android.synthetic.main.bkumex_fragment_order_submit.*
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Must be hosted inside a KuMexFragment, because kuMexFragment casts the parent fragment and the
 * price, balance, position and API calls all go through it.
 */
class SubmitOrderFragment : BasePageFragment() {

    /**
     * Bid side of the book. Both adapters get the same priceMultiplier, displayMode, maxAmount and
     * rowLimit, and the fragment sets both every time to keep them in step.
     */
    private val mBuyAdapter by lazy { OrderBookAdapter() }
    /**
     * Ask side of the book. It receives it.asks in updateOrderBook and is the list that gets
     * scrolled to its last row.
     */
    private val mSellAdapter by lazy { OrderBookAdapter() }
    /**
     * Resolved on first use. If the parent is not a KuMexFragment, that first access throws
     * instead of returning null.
     */
    val kuMexFragment by lazy { parentFragment as KuMexFragment }
    /**
     * Null until onViewCreated builds it, so callers of getDelegationList must handle null.
     */
    private var delegationList: KuMexDelegationList? = null

    /**
     * One request object is reused for every order. Each submit overwrites side, size, price and
     * stop fields on it, and the success path clears it again.
     */
    private val orderRequest = KuMexOrderRequestEntity()
    /**
     * Also holds the subscription of the running cost pipeline, so refreshCost and onDestroyView
     * can dispose it.
     */
    private val calculatorHelper = KuMexCalculatorHelper()
    /**
     * updateOrderBook pushes a value on every book update. The throttled subscription in
     * onViewCreated turns that stream into at most one refreshCost every 10 seconds.
     */
    private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    override fun getLayoutId(): Int {
        return R.layout.bkumex_fragment_order_submit
    }

    /**
     * Order type position from the type dialog (0 limit, 1 market, 2 trigger). setInitData
     * re-applies it when the contract or user changes.
     */
    private var delegationType = 0

    /**
     * 更新定价类型
     * 0：Limit
     * 1：Market
     * 2：Trigger
     */
    private fun selectOrderType(adapterPosition: Int) {
        delegationType = adapterPosition
        // Positions 0 and 2 both send type limit. A trigger order starts as limit, and only its
        // delegation type dialog can switch it to market.
        orderRequest.type = when (adapterPosition) {
            0 -> {
                "limit"
            }
            1 -> {
                "market"
            }
            2 -> {
                "limit"
            }
            else -> {
                "limit"
            }
        }
        val analyticsProvider =
            (ServiceRouter.getService(IKuMexProxy::class.java).analyticsProvider)
        // When the provider is null, nothing is tracked. Position 2 is reported as stops and every
        // other position as open orders.
        analyticsProvider?.track(
            AnalyticsEvents.OrderTypeSelected(
                KuMexDataManager.getCurrentContract()?.getShowText(mContext)
                    .toString(),
                if (adapterPosition == 2) "stops" else "open orders"
            )
        )
        // The three inputs are emptied so no price, trigger or amount from the previous type
        // carries over. refreshCost then rebuilds the estimate against the new type.
        orderRequest.clearData()
        tv_delegation_type.text =
            getString(if (orderRequest.type == "limit") R.string.limit_price_order else R.string.market_price_order)
        input_trigger_price.editText.setText("")
        input_price.editText.setText("")
        input_amount.editText.setText("")
        refreshCost()
        // The string array is indexed by position, so it needs an entry for every index the order
        // type dialog can return.
        tv_price_type.text = resources.getStringArray(R.array.bkumex_price_type)[adapterPosition]
        // The trigger selector, trigger input and delegation type selector are shown only for
        // position 2. The price input is hidden only for market (position 1).
        fl_trigger.visibility = if (adapterPosition == 2) View.VISIBLE else View.GONE
        input_trigger_price.visibility = if (adapterPosition == 2) View.VISIBLE else View.GONE
        fl_delegation_type.visibility = if (adapterPosition == 2) View.VISIBLE else View.GONE
        input_price.visibility = if (adapterPosition == 1) View.GONE else View.VISIBLE
        // updateLayout reads isTriggerVisible, so it has to run after the visibility lines above.
        updateLayout()
    }

    /**
     * Set while checkPercent writes the amount, so the amount listener does not clear the
     * percentage selection that produced that amount.
     */
    private var percentApplying = false
    /**
     * Trigger mode is read from the trigger input's visibility, not from delegationType.
     * selectOrderType keeps the two in step.
     */
    private val isTriggerVisible: Boolean get() = input_trigger_price.visibility == View.VISIBLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before any view exists, so the observer sees the whole fragment
        // lifecycle.
        lifecycle.addObserver(SubmitOrderFragmentLifecycleObserver())
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opens the full futures order list and records the click together with the current
        // contract's label.
        allDelegation.click {
            ServiceRouter.getService(IKuMexProxy::class.java).toFuturesOrders2(mContext)
            (ServiceRouter
                .getService(IKuMexProxy::class.java)
                .analyticsProvider)
                ?.track(
                    AnalyticsEvents.AllOrdersClicked(
                        KuMexDataManager.getCurrentContract()?.getShowText(view.context)
                            .toString()
                    )
                )
        }

        // 下单类型
        ll_order_type.click {
            // Only the dialog's index is used. selectOrderType maps it to the request type and the
            // layout.
            showOrderTypeDialog(
                childFragmentManager,
                BiConsumer { index, _ ->
                    selectOrderType(index)
                })
        }

        // 计价类型列表
        fl_trigger.click {
            showTriggerPriceTypeDialog(
                childFragmentManager,
                BiConsumer { index, text ->
                    tv_trigger_type.text = text
                    // Maps the price source index to the stopPriceType code. Unknown indexes fall
                    // back to TP, the same as index 0. submitOrder later uses this code to pick
                    // the current price it compares against the trigger.
                    orderRequest.stopPriceType = when (index) {
                        0 ->
                            "TP"
                        1 ->
                            "MP"
                        2 ->
                            "IP"
                        else ->
                            "TP"
                    }
                    // Cleared because the step size and precision of the trigger input change
                    // below.
                    input_trigger_price.editText.setText("")
                    when (index) {
                        // Index 0 uses the contract's price increment and precision. The other
                        // sources use the index price tick size, falling back to a 0.01 step and 2
                        // decimals when the contract has none.
                        0 -> {
                            input_trigger_price.configure(
                                KuMexDataManager.getCurrentContract()?.priceIncrement.orZero(),
                                KuMexDataManager.getCurrentContract()?.contractPricePrecision().intOrZero()
                            )
                        }
                        else -> {
                            input_trigger_price.configure(
                                KuMexDataManager.getCurrentContract()?.indexPriceTickSize?.toDouble().orDouble(0.01),
                                KuMexDataManager.getCurrentContract()?.indexPriceTickSizePrecision.orInt(2)
                            )
                        }
                    }
                })
        }

        // Reachable only in trigger mode, since fl_delegation_type is visible only for order type
        // position 2.
        fl_delegation_type.click {
            showDelegationTypeDialog(
                childFragmentManager,
                BiConsumer { index, text ->
                    tv_delegation_type.text = text
                    // Index 1 makes the triggered order a market order; any other index keeps it a
                    // limit order.
                    orderRequest.type = when (index) {
                        1 -> {
                            "market"
                        }
                        else -> {
                            "limit"
                        }
                    }
                    input_price.editText.setText("")
                    // A market order hides the price input and shows the market tip. refreshCost
                    // then recomputes without an entered price.
                    input_price.visibility =
                        if (orderRequest.type == "market") View.GONE else View.VISIBLE
                    tv_market_tips.visibility =
                        if (orderRequest.type == "market") View.VISIBLE else View.GONE
                    refreshCost()
                })
        }

        // Every emission re-runs checkPercent, so a selected percentage is re-sized against the
        // new price.
        addDisposable(e_2.a(input_price.editText).subscribe {
            checkPercent()
        })

        addDisposable(e_2.a(input_amount.editText).subscribe {
            // A manual amount edit clears the percentage selection. It is skipped while
            // percentApplying is set, and when the radio group view is already gone.
            if (!percentApplying && rg_percent != null) {
                rg_percent.clearCheck()
            }
        })

        rl_precision_type.click {
            showPrecisionDialog(
                childFragmentManager,
                BiConsumer { _, text ->
                    cb_orderbook_select_precision.text = text
                    // BigDecimal(text) throws on non-numeric text, so the precision dialog must
                    // return plain numbers such as 0.5.
                    mSellAdapter.priceMultiplier = BigDecimal(text)
                    mBuyAdapter.priceMultiplier = BigDecimal(text)
                    // A new price step changes the row totals, so the shared maximum used for row
                    // scaling is recomputed.
                    alignAdapterMax()
                })
        }
        // The toggle logic lives in a helper that receives this fragment.
        tv_toggle_list.click { SubmitOrderFragmentToggle(this).invoke() }

        // Radio changes are debounced by 100 ms and handled on the main thread, so a quick run of
        // taps calls checkPercent once for the last one.
        d_2.a(rg_percent)
            .debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Int>() {
                override fun onNext(integer: Int) {
                    checkPercent()
                }
            })

        iv_order_type.click {
            // Index 1 shows only the buy list (primary tint), index 2 shows only the sell list
            // (secondary tint), and any other index shows both with no tint.
            showOrderBookTypeDialog(
                childFragmentManager,
                BiConsumer { index, _ ->
                    when (index) {
                        1 -> iv_order_type.setColorFilter(
                            ContextCompat.getColor(mContext, R.color.primary),
                            PorterDuff.Mode.SRC_IN
                        )
                        2 -> iv_order_type.setColorFilter(
                            ContextCompat.getColor(mContext, R.color.secondary),
                            PorterDuff.Mode.SRC_IN
                        )
                        else -> iv_order_type.colorFilter = null
                    }
                    rcv_sell.visibility = if (index != 1) View.VISIBLE else View.GONE
                    rcv_buy.visibility = if (index != 2) View.VISIBLE else View.GONE
                    updateLayout()
                    // When only the sell list remains, it jumps to its last row.
                    if (rcv_buy.visibility == View.GONE) {
                        (rcv_sell.layoutManager as LinearLayoutManager).scrollToPosition(
                            mSellAdapter.itemCount - 1
                        )
                    }
                    // Row scaling follows the lists that are now visible.
                    alignAdapterMax()
                })
        }

        // Each distinct user info value re-applies the contract to the form and re-evaluates the
        // login and contract state. distinctUntilChanged compares values with equals.
        addDisposable(ServiceRouter.getService(IKuMexProxy::class.java)
            .userInfoObs
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setInitData(); checkContractStatus() })
        // The initial state is applied once here, independent of the user info stream.
        checkContractStatus()
        selectOrderType(
            delegationType
        )
        // 杠杆下单
        tv_lever.click {
            // Opens the leverage settings page in a generic BaseActivity host, passing the current
            // leverage and the parent's position. The chosen value comes back in the data extra.
            activity?.let { fragmentActivity ->
                fragmentActivity.startForResult(
                    Intent(mContext, BaseActivity::class.java)
                        .putExtra("title_text", ResourceUtils.getString(R.string.lever))
                        .putExtra("fragment", LeverSettingsFragment::class.java.name)
                        .putExtra("position", orderRequest.leverage)
                        .putExtra("data", kuMexFragment.mPosition)
                ) { resultCode: Int, data: Intent? ->
                    if (resultCode == Activity.RESULT_OK && data != null && mContext != null && isAdded) {
                        // Reacts only to a changed value. A missing extra compares unequal to any
                        // non-null leverage and falls back to "5".
                        if (orderRequest.leverage != data.getStringExtra("data")) {
                            orderRequest.leverage = data.getStringExtra("data") ?: "5"
                            tv_lever.text = getString(R.string.lever) + " " + orderRequest.leverage + "x"
                            // Leverage feeds both percentage sizing and cost, so both are
                            // recomputed.
                            checkPercent()
                            refreshCost()
                        }
                    }
                }

            }
        }

        // 买入/卖出
        tvBuy.click { submitOrder(true) }

        // Buy and sell share one validation path; only the side and the stored calculator data
        // differ.
        tvSell.click { submitOrder(false) }

        // Built after the other listeners; until this line getDelegationList returns null.
        delegationList = KuMexDelegationList(this, recyclerView).apply { setup() }

        // throttleFirst passes the first value and drops the rest for 10 seconds. For example,
        // book updates at 0 s, 3 s and 11 s refresh the cost at 0 s and 11 s.
        addDisposable(loadingSubject
            .throttleFirst(10, TimeUnit.SECONDS)
            .subscribe({ refreshCost() }, ErrorStackPrinter))

        // Both lists are set up the same way; only the data fed in updateOrderBook differs.
        setupAdapter(mSellAdapter, rcv_sell)
        setupAdapter(mBuyAdapter, rcv_buy)
    }

    private fun setupAdapter(adapter: OrderBookAdapter, recyclerView: FocusedRecyclerView) {
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.bkumex_include_orderbook_loading, recyclerView)
        // Six rows by default. updateLayout switches to 7 in trigger mode.
        adapter.rowLimit = 6
        adapter.displayMode = OrderBookDisplayConfig.getDisplayMode()
        adapter.precision = 0
        // Initial step from the precision label. setInitData replaces it with the contract tick
        // size.
        adapter.priceMultiplier =
            BigDecimal(cb_orderbook_select_precision.text.toString())
        adapter.setSelectListener(object : OrderBookItemView.SelectListener {
            override fun onSelect(type: Int, values: Array<String>) {
                input_price.value = values[0].toDouble()
            }
        })
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * When both lists are visible, both get the larger total. For example, buy total 120 and sell
     * total 80 give 120 to each. With one list visible, only its own total counts, and the else
     * branch also covers the case where neither is visible.
     */
    private fun alignAdapterMax() {
        val maxAmount = when {
            rcv_buy.visibility == View.VISIBLE && rcv_sell.visibility == View.VISIBLE ->
                max(mBuyAdapter.maxTotal, mSellAdapter.maxTotal)
            rcv_sell.visibility == View.VISIBLE -> mSellAdapter.maxTotal
            else -> mBuyAdapter.maxTotal
        }

        mBuyAdapter.maxAmount = maxAmount
        mSellAdapter.maxAmount = maxAmount
    }

    /**
     * Turns the selected percentage button into an order amount from the available balance, the
     * price, leverage and fees.
     */
    private fun checkPercent() {
        if (rg_percent == null) return
        // With nothing selected there is no percentage to apply.
        if (rg_percent.checkedRadioButtonId == -1) return
        // 限价单需要等待输入数字完成
        if (TextUtils.isEmpty(input_price.editText.text) && orderRequest.type == "limit") {
            input_amount.editText.setText("")
            rg_percent.clearCheck()
            return
        }

        // Sizing needs a balance, so a logged-out user just loses the selection.
        if (!ServiceRouter.getService(IKuMexProxy::class.java).hasLogin()) {
            rg_percent.clearCheck()
            return
        }
        val availableBalance = kuMexFragment.balance.availableBalance.safe()
        // A positive balance sizes the order and a zero balance shows a toast. A negative balance
        // matches neither branch and leaves the form unchanged.
        if (availableBalance.toDouble() > 0) {
            val percent = rg_percent.findViewById<RadioButton>(rg_percent.checkedRadioButtonId)
            // Drops the last character of the label, which assumes labels such as "25%". That
            // gives "25" and a directionPercent of 0.25.
            val value = percent.text.toString().substring(0, percent.text.toString().length - 1)
            // Without a contract, sizing assumes an inverse contract with multiplier 1.
            val isInverse = KuMexDataManager.getCurrentContract()?.isInverse.orDefault(true)
            val multiplier = KuMexDataManager.getCurrentContract()?.multiplier.safeOr("1")
            val isLimit = orderRequest.type == "limit"
            val directionPercent = value.toDouble() / 100
            // An empty price counts as 0, which is only reachable for market orders because limit
            // orders returned above.
            val price = if (TextUtils.isEmpty(input_price.editText.text)) BigDecimal("0.0") else BigDecimal(
                input_price.editText.text.toString()
            )
            // Leverage is stored as a string and parsed here. A non-numeric value throws.
            val availableLever = BigDecimal(
                orderRequest.leverage
            )
            val bestBidPrice = kuMexFragment.getBestBidPrice()
            val bestAskPrice = kuMexFragment.getBestAskPrice()
            val takerFeeRate = KuMexDataManager.getCurrentContract()?.takerFeeRate.safe()
            val takerFixFee = KuMexDataManager.getCurrentContract()?.takerFixFee.safe()

            // Sizing for both limit and market orders happens in calcPercentSize, which receives
            // the best bid and ask and the taker fees.
            val result = calculatorHelper.calcPercentSize(
                isInverse,
                multiplier,
                isLimit,
                availableBalance,
                directionPercent,
                price,
                availableLever,
                bestBidPrice,
                bestAskPrice,
                takerFeeRate,
                takerFixFee
            )

            // A zero result writes the literal 0, and percentApplying stays false for that write.
            if (result == 0.0) {
                input_amount.editText.setText("0")
            } else {
                percentApplying = true
                // Contracts that use cards take the result as is. Others show it times the
                // absolute multiplier; for example, 10 with multiplier -0.001 becomes 0.01.
                if (KuMexDataManager.getCurrentContract()?.isUseCard.orDefault(true)) {
                    input_amount.value = result
                } else {
                    input_amount.value =
                        result * KuMexDataManager.getCurrentContract()?.multiplier?.abs().safeOr("1").toDouble()
                }
                percentApplying = false
            }
            (ServiceRouter
                .getService(IKuMexProxy::class.java)
                .analyticsProvider)
                ?.track(AnalyticsEvents.PercentSelected("$value%"))
        } else if (availableBalance.toDouble() == 0.0) {
            // Zero balance: the user is told and the selection is dropped.
            ToastUtils.t(R.string.balance_insufficient)
            rg_percent.clearCheck()
        }
    }

    /**
     * Lays out the book for the current mode. Half mode means both lists are visible at once.
     */
    private fun updateLayout() {

        val isHalfMode = rcv_sell.visibility == View.VISIBLE && rcv_buy.visibility == View.VISIBLE

        // Trigger mode shows the extra trigger row in the form, and each list gets 7 rows instead
        // of 6.
        mSellAdapter.rowLimit = if (isTriggerVisible) 7 else 6
        mBuyAdapter.rowLimit = if (isTriggerVisible) 7 else 6

        val layout = view_switcher.layoutParams as LinearLayout.LayoutParams
        // Top margin is 10 in trigger mode and 48 otherwise, passed through a0.a before use.
        layout.topMargin = a0.a(if (isTriggerVisible) 10f else 48f)
        view_switcher.layoutParams = layout

        // Lists scroll themselves only when a single list fills the area; in half mode they are
        // limited to their row count instead.
        rcv_buy.selfScroll = isHalfMode.not()
        rcv_sell.selfScroll = isHalfMode.not()
        mSellAdapter.isLimitShow = isHalfMode
        mBuyAdapter.isLimitShow = isHalfMode
        val maxHeight = 288f
        // Half mode uses 24 per displayed row, so 6 rows give 144. A single list gets 288, or 332
        // in trigger mode.
        val realMaxHeight = if (isHalfMode) 24f * mSellAdapter.displayRowCount else if (isTriggerVisible) maxHeight + 44 else maxHeight
        setRecyclerHeight(rcv_sell, realMaxHeight)
        setRecyclerHeight(rcv_buy, realMaxHeight)
    }

    private fun setRecyclerHeight(recyclerView: RecyclerView, fl: Float) {
        // The height passes through a0.a before it is set on the list's layout params.
        recyclerView.layoutParams.height = a0.a(fl)
    }

    /**
     * The chosen unit mode is saved in OrderBookDisplayConfig, then applied to both lists and
     * redrawn.
     */
    private fun showCoinUnitDialog() {
        showAmountUnitDialog(childFragmentManager, BiConsumer { position, _ ->
            OrderBookDisplayConfig.saveDisplayMode(position)
            mBuyAdapter.displayMode = position
            mSellAdapter.displayMode = position
            mBuyAdapter.notifyDataSetChanged()
            mSellAdapter.notifyDataSetChanged()
            tv_amount_unit.text = getString(if (mBuyAdapter.displayMode == 0) R.string.total else R.string.amount)
            // Mode 0 labels the column with total_stub and other modes with amount_stub, each
            // filled with the contract amount unit.
            tv_amount_unit.text = getString(if (mBuyAdapter.displayMode == 0) R.string.total_stub else R.string.amount_stub, KuMexDataManager.getCurrentContract()?.amountUnit)
        })
    }

    private fun refreshCost() {
        // Disposing first keeps a single pipeline writing to the cost and worth views.
        calculatorHelper.disposable?.dispose()
        // combineLatest emits only after both input observables have emitted, then recomputes on
        // every later change to either one.
        calculatorHelper.disposable =
                Observable.combineLatest(
                    e_2.a(input_price.editText), e_2.a(input_amount.editText),
                    BiFunction<CharSequence, CharSequence, String> { price, amount ->
                        val p = if (TextUtils.isEmpty(price)) BigDecimal("0.0") else BigDecimal(price.toString())
                        // An empty amount counts as 0. Contracts that use cards take the amount as
                        // contracts; others divide by the absolute multiplier to 10 places,
                        // rounding down. For example, 0.015 with multiplier 0.01 gives 1.5.
                        val qty = if (TextUtils.isEmpty(amount)) BigDecimal("0.0")
                        else {
                            if (KuMexDataManager.getCurrentContract()?.isUseCard.orDefault(true)) BigDecimal(amount.toString())
                            else BigDecimal(amount.toString()).divide(
                                KuMexDataManager.getCurrentContract()?.multiplier?.abs().safeOr("1"),
                                10,
                                RoundingMode.DOWN
                            )
                        }
                        // Buy-side cost. The consumer stores the full calculator result on
                        // orderRequest, where submitOrder reads cost, fc and pLow. Leverage is
                        // parsed again on each emission.
                        val cost = calculatorHelper.calcCost(
                            KuMexDataManager.getCurrentContract()?.isInverse.orDefault(true),
                            KuMexDataManager.getCurrentContract()?.multiplier.safeOr("1"), true,
                            orderRequest.type == "limit",
                            p,
                            kuMexFragment.getBestBidPrice(),
                            kuMexFragment.getBestAskPrice(),
                            BigDecimal(orderRequest.leverage),
                            qty,
                            kuMexFragment.mPosition.currentQty.safe(),
                            KuMexDataManager.getCurrentContract()?.takerFeeRate.safe(),
                            KuMexDataManager.getCurrentContract()?.takerFixFee.safe(),
                            Consumer<KuMexCalculatorData> { orderRequest.buyCalculatorData = it }
                        )
                        // Same inputs as the buy side with the side flag false. Its result goes to
                        // sellCalculatorData.
                        val sellCost = calculatorHelper.calcCost(
                            KuMexDataManager.getCurrentContract()?.isInverse.orDefault(true),
                            KuMexDataManager.getCurrentContract()?.multiplier.safeOr("1"), false,
                            orderRequest.type == "limit",
                            p,
                            kuMexFragment.getBestBidPrice(),
                            kuMexFragment.getBestAskPrice(),
                            BigDecimal(orderRequest.leverage),
                            qty,
                            kuMexFragment.mPosition.currentQty.safe(),
                            KuMexDataManager.getCurrentContract()?.takerFeeRate.safe(),
                            KuMexDataManager.getCurrentContract()?.takerFixFee.safe(),
                            Consumer<KuMexCalculatorData> { orderRequest.sellCalculatorData = it }
                        )

                        // Cost is rounded up to the settle currency precision and padded with
                        // zeros.
                        tv_buy_cost.text = KuMexDataManager.getCurrentContract()?.getBaseCurrencyFormatter(
                            cost.formatDecimal(
                                RoundingMode.UP,
                                getPrecisionBySettleCurrency(),
                                isPadZero = true
                            )
                        )

                        tv_sell_cost.text = KuMexDataManager.getCurrentContract()?.getBaseCurrencyFormatter(
                                sellCost.formatDecimal(RoundingMode.UP, getPrecisionBySettleCurrency(), isPadZero = true)
                            )

                        // A limit order's worth uses the entered price. A market order's worth
                        // uses the best bid for both sides. The multiplier fallback here is -1
                        // instead of 1.
                        val worth = if (orderRequest.type == "limit")
                            calculatorHelper.calcLimitWorth(
                                KuMexDataManager.getCurrentContract()?.isInverse.orDefault(true),
                                KuMexDataManager.getCurrentContract()?.multiplier.safeOr("-1"),
                                p,
                                qty
                            )
                        else calculatorHelper.calcMarketWorth(
                            KuMexDataManager.getCurrentContract()?.isInverse.orDefault(true),
                            KuMexDataManager.getCurrentContract()?.multiplier.safeOr("-1"),
                            kuMexFragment.getBestBidPrice(),
                            qty
                        )
                        return@BiFunction worth
                    }
                )
                .subscribe({
                    // The raw worth string is kept in the tag so submitOrder can copy it into
                    // delegationWorth.
                    tv_worth.tag = it
                    tv_worth.text = KuMexDataManager.getCurrentContract()?.getBaseCurrencyFormatter(it)
                }, ErrorStackPrinter)
    }

    /**
     * Shows the order form (child 0) only for a logged-in user with an opened contract; otherwise
     * it shows the action panel (child 1).
     */
    fun checkContractStatus() {
        // Returns until the view exists, because the views are read directly below.
        view_switcher ?: return
        val hasLogin = ServiceRouter.getService(IKuMexProxy::class.java).hasLogin()
        val hasOpenContract = ServiceRouter.getService(IKuMexProxy::class.java).isHasOpenContract
        view_switcher?.displayedChild = if(hasLogin && hasOpenContract) 0 else 1

        // Not logged in leads to a login action. Logged in without a contract leads to the open
        // contract action with its hint. When both hold, the panel and its listener are left as
        // they were.
        if(!hasLogin) {
            tv_action?.text = getString(R.string.login)
            tv_action_hint.visibility = View.GONE
            tv_action?.click {
                KumexRouter.toLogin(context)
            }
        } else if(!hasOpenContract) {
            tv_action?.text = getString(R.string.open_contract)
            tv_action_hint.visibility = View.VISIBLE

            tv_action?.click {
                SubmitOrderFragmentOpenContract(this).invoke()
            }
        }
    }

    /**
     * Has effect only for a logged-in user with an opened contract. While stopped it shows the
     * settlement text in the action panel; otherwise checkContractStatus restores the normal
     * state.
     */
    fun setStopState(stop: Boolean) {
        if(!ServiceRouter.getService(IKuMexProxy::class.java).hasLogin() || !ServiceRouter.getService(
                IKuMexProxy::class.java
            ).isHasOpenContract) return

        if(mContext == null) return

        // The action button stays disabled for as long as the stop state lasts.
        tv_action.isEnabled = !stop
        if(stop) {
            view_switcher.displayedChild = 1
            tv_action.text = getString(R.string.contract_settlement)
            tv_action_hint.visibility = View.GONE
        } else {
            checkContractStatus()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateTicker(it: KuMexTicker) {
        // Returns while the activity is finishing or before the view exists.
        if (activity?.isFinishing.isTrue()) return
        tv_trade_price ?: return

        // Stores the ticker on the parent and its price as the latest ticker price in
        // KuMexDataManager, so other price lookups see it.
        kuMexFragment.ticker = it
        KuMexDataManager.getCurrentPrice().latestTicker?.price = it.price

        tv_trade_price.text = it.price?.let { price -> price.formatDecimal(contractPricePrecision = KuMexDataManager.getCurrentContract()?.contractPricePrecision().intOrZero()) }

        // A change of zero or more uses the rising colour; only a negative change uses the falling
        // colour.
        val color = if (it.priceChgPct?.toDouble().orZero() >= 0) ColorUtils.getAttrColor(mContext, R.attr.tealTextColor, R.color.primary) else ColorUtils.getAttrColor(mContext, R.attr.redTextColor, R.color.secondary)
        tv_trade_price.setTextColor(color)
        tv_chang_rate.setTextColor(color)
        // A plus sign is added only for a strictly positive change, then the value is formatted as
        // a percent with 2 decimals.
        tv_chang_rate.text =
            (if (it.priceChgPct?.toDouble().orZero() > 0) "+" else "") + (DecimalFormatter.formatPercent(
                it.priceChgPct?.toDouble().orZero(),
                2
            ))
    }

    fun updateMarkPrice(it: KuMexPriceEntity) {
        if (activity?.isFinishing.isTrue()) return
        tv_mark_price ?: return

        // Mark and index prices are stored on the shared current price, where submitOrder reads
        // them through getPriceByType for the stop direction.
        KuMexDataManager.getCurrentPrice().value = it.value
        KuMexDataManager.getCurrentPrice().indexPrice = it.indexPrice

        // Uses the index tick precision, defaulting to 2 decimals, with zero padding.
        tv_mark_price.text = it.value?.let { value -> value.formatDecimal(contractPricePrecision = KuMexDataManager.getCurrentContract()?.indexPriceTickSizePrecision.orInt(2), isPadZero = true) }
        // Open orders that depend on the mark price are told it changed.
        delegationList?.onMarkPriceChanged()
    }

    fun updateOrderBook(it: OrderBookEntity) {
        if (activity?.isFinishing.isTrue()) return
        rcv_buy ?: return
        // Feeds the throttled cost refresh, since costs depend on the best bid and ask.
        loadingSubject.onNext(true)
        // Read before the new data is set, so it tells whether this is the first fill of the sell
        // list.
        val isSellDataEmpty = mSellAdapter.data.isEmpty()

        if (rcv_sell != null && rcv_buy != null) {
            // The sell list keeps its first visible row across the data swap.
            val sellScrollPosition =
                (rcv_sell.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            mSellAdapter.setRawData(it.asks)
            (rcv_sell.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                sellScrollPosition,
                0
            )

            mBuyAdapter.setRawData(it.bids)

            alignAdapterMax()

            // In single-list mode the sell list jumps to its last row only on the first fill. With
            // both lists visible it jumps there on every update.
            if (!(rcv_buy.visibility == View.VISIBLE && rcv_sell.visibility == View.VISIBLE)) {
                if (isSellDataEmpty) {
                    LayoutManagerUtils.scrollToPosition(rcv_sell.layoutManager as LinearLayoutManager?, mSellAdapter.data.size - 1)
                }
            } else {
                LayoutManagerUtils.scrollToPosition(rcv_sell.layoutManager as LinearLayoutManager?, mSellAdapter.data.size - 1)
            }
        }
    }

    fun setPriceLevels(pricesLong: List<Double>, pricesShort: List<Double>) {
        // Long levels are highlighted in the buy list and short levels in the sell list.
        mBuyAdapter.boldPrices = pricesLong
        mSellAdapter.boldPrices = pricesShort
    }

    fun getDelegationList(): KuMexDelegationList? {
        return delegationList
    }

    @SuppressLint("SetTextI18n")
    fun setInitData() {
        if (activity?.isFinishing.isTrue()) return

        cb_orderbook_select_precision ?: return

        // Re-running the type selection also clears the inputs and rebuilds the cost pipeline.
        selectOrderType(delegationType)
        tv_trade_price.text = "-- --"
        tv_chang_rate.text = "-- --"
        tv_mark_price.text = "- -"
        // The precision label becomes the plain tick size, and the lines below parse it as the row
        // step. For example, 0.50 becomes "0.5", and a missing tick size becomes "1".
        cb_orderbook_select_precision.text = KuMexDataManager.getCurrentContract()?.tickSize.safeOr("1").multiply(BigDecimal.ONE).stripTrailingZeros().toPlainString()
        mSellAdapter.clearData()
        mBuyAdapter.clearData()
        // Decimal places of the stripped tick size; for example, 0.05 gives 2. Without a tick size
        // it defaults to 1.
        mSellAdapter.tickSizePrecision = KuMexDataManager.getCurrentContract()?.tickSize?.stripTrailingZeros()?.decimalPlaces().orInt(1)
        mBuyAdapter.tickSizePrecision = KuMexDataManager.getCurrentContract()?.tickSize?.stripTrailingZeros()?.decimalPlaces().orInt(1)
        mSellAdapter.priceMultiplier = BigDecimal(cb_orderbook_select_precision.text.toString())
        mBuyAdapter.priceMultiplier = BigDecimal(cb_orderbook_select_precision.text.toString())
        mBuyAdapter.rateMultiplier = KuMexDataManager.getCurrentContract()?.multiplier?.abs().safeOr("1")
        mSellAdapter.rateMultiplier = KuMexDataManager.getCurrentContract()?.multiplier?.abs().safeOr("1")
        // The placeholder has 4 decimals for inverse contracts and 2 otherwise.
        tv_worth.text = KuMexDataManager.getCurrentContract()?.getBaseCurrencyFormatter(if (KuMexDataManager.getCurrentContract()?.isInverse.isTrue()) "0.0000" else "0.00")
        tv_buy_cost.text = KuMexDataManager.getCurrentContract()?.getBaseCurrencyFormatter(if (KuMexDataManager.getCurrentContract()?.isInverse.isTrue()) "0.0000" else "0.00")
        tv_sell_cost.text = KuMexDataManager.getCurrentContract()?.getBaseCurrencyFormatter(if (KuMexDataManager.getCurrentContract()?.isInverse.isTrue()) "0.0000" else "0.00")
        // Leverage is reset only when the symbol changes, so a user's choice survives reloads of
        // the same contract.
        if (orderRequest.symbol != KuMexDataManager.getCurrentContract()?.symbol) {
            orderRequest.symbol = KuMexDataManager.getCurrentContract()?.symbol
            // For contracts flagged isForeverContract, the default is "20" when the manager's max
            // leverage is at least the contract's maxLever (100 and 100 give 20) and "5"
            // otherwise. Other contracts default to "5".
            orderRequest.leverage = if (KuMexDataManager.getCurrentContract()?.isForeverContract.isTrue()) {
                val currentLever = KuMexDataManager.getMaxLeverage().toInt()
                val maxLever = KuMexDataManager.getCurrentContract()?.maxLever.intOrZero()
                if (currentLever >= maxLever) "20" else "5"
            }
            else "5"
        }
        tv_price_unit.text = getString(R.string.price)
        updateAmountInput()
        tv_amount_unit.click { showCoinUnitDialog() }
        tv_lever.text = getString(R.string.lever) + " " + orderRequest.leverage + "x"
        input_trigger_price.hint = getString(R.string.ktrigger_price_stub, KuMexDataManager.getCurrentContract()?.quoteCurrency.safeText())
        input_trigger_price.configure(
            KuMexDataManager.getCurrentContract()?.priceIncrement.orZero(),
            KuMexDataManager.getCurrentContract()?.contractPricePrecision().intOrZero()
        )
        // Trigger price has no ensure increment, while the limit price below uses the contract
        // price increment.
        input_trigger_price.setEnsureIncrement(0.0)
        input_price.hint = getString(R.string.price_order, KuMexDataManager.getCurrentContract()?.quoteCurrency.safeText())
        input_price.configure(
            KuMexDataManager.getCurrentContract()?.priceIncrement.orZero(),
            KuMexDataManager.getCurrentContract()?.contractPricePrecision().intOrZero()
        )
        input_price.setEnsureIncrement(KuMexDataManager.getCurrentContract()?.priceIncrement.orZero())
    }

    /**
     * Reconfigures the amount input for the current contract and converts a value already entered
     * into the input's unit mode.
     */
    fun updateAmountInput() {
        input_amount.hint =
            getString(R.string.amount_stub, KuMexDataManager.getCurrentContract()?.amountUnit)
        input_amount.configure(
            KuMexDataManager.getCurrentContract()?.amountIncrement.orZero(),
            KuMexDataManager.getCurrentContract()?.inputContractAmountPrecision().intOrZero()
        )
        input_amount.setEnsureIncrement(
            KuMexDataManager.getCurrentContract()?.amountEnsureIncrement.orZeroDecimal()
                .toDouble()
        )
        // A non-zero amount is converted: divided by the absolute multiplier for contracts that
        // use cards, multiplied otherwise. For example, 5 with multiplier 0.001 becomes 5000 when
        // isUseCard is set.
        if (input_amount.value != 0.0) {
            val size = input_amount.value
            val isUseCard = KuMexDataManager.getCurrentContract()?.isUseCard.orDefault(true)
            if (isUseCard) {
                input_amount.value =
                    size / KuMexDataManager.getCurrentContract()?.multiplier?.abs()
                        .safeOr("1").toDouble()
            } else {
                input_amount.value =
                    size * KuMexDataManager.getCurrentContract()?.multiplier?.abs()
                        .safeOr("1").toDouble()
            }
        }
        tv_amount_unit.text =
            getString(if (mBuyAdapter.displayMode == 0) R.string.total else R.string.amount)
        tv_amount_unit.text =
            getString(
                if (mBuyAdapter.displayMode == 0) R.string.total_stub else R.string.amount_stub,
                KuMexDataManager.getCurrentContract()?.amountUnit
            )
        // The lists format rows by the same isUseCard flag and are redrawn.
        mBuyAdapter.setUseRateFormat(KuMexDataManager.getCurrentContract()?.isUseCard.orDefault(true))
        mSellAdapter.setUseRateFormat(KuMexDataManager.getCurrentContract()?.isUseCard.orDefault(true))
        mBuyAdapter.notifyDataSetChanged()
        mSellAdapter.notifyDataSetChanged()
    }

    /**
     * Validates the form in a fixed order (price, trigger, size, trigger range, balance) and stops
     * at the first failure with a toast.
     */
    private fun submitOrder(isBuy: Boolean) {
        if (!KuMexValidationHelper.checkTradeEnabled(this)) return

        if (orderRequest.type == "limit") {
            // A focus change is dispatched before the text is read.
            input_price.dispatchFocusChange(false)
            if (TextUtils.isEmpty(input_price.editText.text)) {
                showToast(getString(R.string.enter_price))
                return
            } else {
                // Price must be in range from 0 to the contract maxPrice. Without a maxPrice the
                // upper bound is 0.
                if (!DecimalFormatter.inRange(
                        input_price.value,
                        0.0,
                        KuMexDataManager.getCurrentContract()?.maxPrice?.toDouble().orZero()
                    )
                ) {
                    ToastUtils.w(
                        getString(
                            R.string.delegation_price_range_tips,
                            "0",
                            KuMexDataManager.getCurrentContract()?.maxPrice?.let {
                                it.formatDecimal(
                                    contractPricePrecision = KuMexDataManager.getCurrentContract()?.contractPricePrecision().intOrZero(),
                                    isStripZero = true
                                )
                            }
                        )
                    )
                    return
                }
                // Stored as a plain string without trailing zeros; for example, 30000.0 becomes
                // "30000".
                orderRequest.price =
                    BigDecimal(input_price.value.toString()).stripTrailingZeros().toPlainString()
            }
        }

        if (input_trigger_price.find()) {
            if (TextUtils.isEmpty(input_trigger_price.editText.text)) {
                showToast(getString(R.string.enter_stop_price))
                return
            }
        }

        if (!TextUtils.isEmpty(input_amount.editText.text)) {
            // Size bounds are checked in the unit the input shows. The maximum is scaled by the
            // absolute multiplier when cards are not used; for example, maxOrderQty 1000000 with
            // multiplier 0.001 gives 1000.
            val size = BigDecimal(input_amount.value.toString())
            val min = KuMexDataManager.getCurrentContract()?.amountEnsureIncrement.safe()
            val max = if (KuMexDataManager.getCurrentContract()?.isUseCard.orDefault(true))
                KuMexDataManager.getCurrentContract()?.maxOrderQty.orZeroDecimal()
            else
                KuMexDataManager.getCurrentContract()?.maxOrderQty.orZeroDecimal().multiply(
                    KuMexDataManager.getCurrentContract()?.multiplier?.abs().safeOr("1")
                )

            if (size < min || size > max) {
                ToastUtils.w(
                    getString(
                        R.string.qty_range_tips,
                        min.formatDecimal(contractPricePrecision = KuMexDataManager.getCurrentContract()?.contractAmountPrecision().intOrZero(), isStripZero = true),
                        max.formatDecimal(contractPricePrecision = KuMexDataManager.getCurrentContract()?.contractAmountPrecision().intOrZero(), isStripZero = true)
                    )
                )
                return
            }
        } else {
            showToast(getString(R.string.enter_qty))
            return
        }

        input_amount.dispatchFocusChange(false)

        // The trigger price gets the same range check against maxPrice as the limit price.
        if (isTriggerVisible) {

            if (!DecimalFormatter.inRange(
                    input_trigger_price.value, 0.0,
                    KuMexDataManager.getCurrentContract()?.maxPrice?.toDouble().orZero()
                )
            ) {
                ToastUtils.w(
                    getString(
                        R.string.trigger_price_range_tips,
                        "0",
                        KuMexDataManager.getCurrentContract()?.maxPrice?.let {
                            it.formatDecimal(
                                contractPricePrecision = KuMexDataManager.getCurrentContract()?.contractPricePrecision().intOrZero(),
                                isStripZero = true
                            )
                        }
                    )
                )
                return
            }

        }

        // Uses the result the cost pipeline last stored for this side, so it reflects the latest
        // price and amount the pipeline processed.
        val calculatorData = if (isBuy) orderRequest.buyCalculatorData else orderRequest.sellCalculatorData

        // The balance check is skipped for trigger orders. Other orders need a balance of at least
        // 0 and at least the computed cost.
        if (!isTriggerVisible) {
            val availableBalance = kuMexFragment.balance.availableBalance.safe()
            if (availableBalance < BigDecimal(0) || availableBalance < calculatorData?.cost.safe()) {
                showToast(
                    getString(
                        R.string.balance_insufficient_cost_size, calculatorData?.cost?.let {
                            it.formatDecimal(
                                RoundingMode.UP,
                                getPrecisionBySettleCurrency(),
                                isPadZero = true
                            )
                        }
                    )
                )
                return
            }
        }

        orderRequest.side =
            if (isBuy) "buy" else "sell"
        // The size is sent in contracts, converted the same way as in refreshCost.
        val amount: BigDecimal =
            if (KuMexDataManager.getCurrentContract()?.isUseCard.orDefault(true)) {
                BigDecimal(input_amount.value.toString())
            } else {
                BigDecimal(input_amount.value.toString()).divide(
                    KuMexDataManager.getCurrentContract()?.multiplier?.abs().safeOr("1"),
                    10,
                    RoundingMode.DOWN
                )
            }
        orderRequest.size = amount.stripTrailingZeros().toPlainString()

        // The direction compares the current price of the chosen source with the trigger. Price
        // 100 with trigger 105 gives up, 95 gives down, and equal prices give up.
        if (isTriggerVisible) {
            orderRequest.stopPrice = input_trigger_price.value.toString()
            val currentPrice = KuMexDataManager.getCurrentPrice().getPriceByType(orderRequest.stopPriceType)
            val currentPriceValue = currentPrice?.toDouble().orZero()
            orderRequest.stop =
                if (currentPriceValue <= input_trigger_price.value) "up" else "down"
        }

        // Worth comes from the tag set by refreshCost; cost is formatted as in the cost views.
        orderRequest.delegationWorth =
            (tv_worth.tag as String?).safeText()
        orderRequest.cost = calculatorData?.cost?.let {
            it.formatDecimal(
                RoundingMode.UP,
                getPrecisionBySettleCurrency(),
                isPadZero = true
            )
        }


        // The remaining flow runs in the action given to the parent's safe-check submit.
        kuMexFragment.submitOrderWithSafeCheck(orderRequest, Action {

            // Sell sizes are negated for the liquidation call; for example, 12 becomes "-12".
            val sizeParams = (if (orderRequest.isBuy) amount else amount.multiply(BigDecimal(-1))).stripTrailingZeros().toPlainString()

            (
            if (orderRequest.type != "market" && calculatorData?.fc.safe().toDouble() != 0.0 && calculatorData?.pLow.safe().toDouble() != 0.0) {
                // The liquidation price is requested only for non-market orders with non-zero fc
                // and pLow; otherwise a zero value is used directly.
                kuMexFragment.kuMexApi.getLiquidationPrice(
                    sizeParams,
                    orderRequest.leverage,
                    calculatorData?.fc?.let {
                        it.formatDecimal(
                            contractPricePrecision = 10
                        )
                    }.safeText(),
                    calculatorData?.pLow?.toPlainString().safeText(),
                    orderRequest.symbol.safeText()
                )
                .compose(RxSchedulersCompat.toEntity())
                .map(LiquidationPriceMapper)
                .doOnSubscribe { showLoading() }
            }
            else Observable.just(BigDecimal(".0"))).subscribe({
                // Loading is dismissed on both paths, then the liquidation price is stored for the
                // confirmation dialog.
                showLoadingDismiss()
                orderRequest.liquidationPrice = it
                createOrderConfirmDialog(this, orderRequest, Action {
                    // The order is sent only after the confirm action, wrapped in CONTRACT_TRADE
                    // validation.
                    KuMexValidationHelper.requestWithValidation(this, ValidationBizEnum.CONTRACT_TRADE, kuMexFragment.kuMexApi.requestOrder(orderRequest.params).compose(RxSchedulersCompat.toEntity()), Consumer<Any> {
                        showLoadingDismiss()
                        showToast(getString(if (isTriggerVisible) R.string.stop_order_submit_success else R.string.order_submit_success))
                        // On success the form is reset and the list switches to the stop tab (1)
                        // for trigger orders or the active tab (0) otherwise, then refreshes.
                        orderRequest.clearData()

                        tv_toggle_list.text = getString(if (isTriggerVisible) R.string.condition_delegation else R.string.active_delegation)
                        getDelegationList()?.switchTab(if (isTriggerVisible) 1 else 0, false)
                        getDelegationList()?.refresh()
                        input_amount.editText.setText("")
                        input_trigger_price.editText.setText("")
                        input_price.editText.setText("")
                    }, ThrowablePrinterHolder(this))
                }).show(childFragmentManager, "confirmSubmit")
            }, ThrowablePrinterHolder(this)) })

    }

    override fun onDestroyView() {
        // The cost pipeline writes to views, so it is disposed with the view.
        calculatorHelper.disposable?.dispose()
        super.onDestroyView()
    }

    /**
     * Single entry point used to build the fragment; it takes no arguments.
     */
    companion object Factory {
        fun create(): SubmitOrderFragment {
            return SubmitOrderFragment()
        }
    }

}
