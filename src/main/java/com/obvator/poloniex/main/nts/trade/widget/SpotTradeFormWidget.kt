/*
 * Implements a spot trading order form as a custom ConstraintLayout that the host screen feeds
 * with prices, balances, scales and fee rates through mutable properties, many of whose setters
 * immediately re-run updateLayoutVisibility to refresh the "can buy/sell" estimate and fee area.
 * User edits to the price, amount and stop fields flow through text listeners into
 * updateTotalAmount and updateEstimatedValues. Picking an order type in the bottom sheet sets
 * orderTypeStateField, then refreshOrderTypes, configureInputs and updateLayoutVisibility re-shape
 * which inputs are visible, their precision and hints, and clear stale values. submitOrder
 * validates the inputs for the current order type and side and builds a TradeConfirmItem.
 * Depending on stored preferences and the margin borrow line, it then either shows a confirmation
 * dialog or hands the item straight to placeOrderAction, so the host must assign the callback
 * lambdas and sharedPreferences.
 */
package com.obvator.poloniex.main.nts.trade.widget

import app.trade.confirm.TradeConfirmDismissAction
import app.trade.confirm.TrailingStopTradeConfirmDismissAction
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.addTextChangedListener
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.DesignSeekBar
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.velrivex.poloniex.domain.model.SpotFeeRateInfo
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WidgetSpotTradeFormBinding
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.OrderTypeData
import com.obvator.poloniex.main.nts.trade.dialog.TradeConfirmDialog
import com.obvator.poloniex.main.nts.trade.dialog.TradeConfirmItem
import com.obvator.poloniex.main.nts.trade.dialog.TrailingStopTradeConfirmDialog
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.utils.SuperLabelUtils
import com.obvator.poloniex.widget.FutureInputEditText
import com.obvator.poloniex.widget.TradeCenterTipUtil
import com.obvator.poloniex.widget.TradeTypeContainer
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * spot交易表单
 *
 * 订单类型：1 限价，2 市价，3 止损限价，4 止损市价，5 只做 maker，6 追踪止损
 */
class SpotTradeFormWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as parent, so the layout's children attach to the widget at
     * construction; every view accessor below and all logic read through this single binding.
     */
    val binding = WidgetSpotTradeFormBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        const val DEFAULT_STATE = 0x0000
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * When left null, submitOrder treats confirmation as off and passes the order directly to
     * placeOrderAction without any dialog.
     */
    var sharedPreferences: SharedPreferences? = null

    var currentBaseCurrency = ""
    var currentQuoteCurrency = ""
    /**
     * Their maxAvailable values are used by submitOrder as the balance ceiling while
     * tvMaxAvailable is visible, and their borrowed values drive fillMaxQuantity; null falls back
     * to the plain available strings or "0".
     */
    var baseCurrencyAsset: SpotCurrencyAsset? = null
    var quoteCurrencyAsset: SpotCurrencyAsset? = null

    /**
     * The value "--" marks an unknown price; submitOrder copies this into the confirm item and
     * compares the activation price against it when choosing LTE or GTE.
     */
    var latestSymbolPrice = "--"
        set(value) {
            field = value
            updateLayoutVisibility()
        }
    /**
     * Estimates use this as the market price for a sell-side market order (type 2), while
     * sellFirstPrice below serves a buy-side one.
     */
    var buyFirstPrice = "--"
        set(value) {
            field = value
            updateLayoutVisibility()
        }
    var sellFirstPrice = "--"
        set(value) {
            field = value
            updateLayoutVisibility()
        }
    var marketBuyPriceMaxPercent = "0.0"
    var marketSellPriceMaxPercent = "0.0"

    var currencyRate: Pair<Boolean, BigDecimal> = Pair(false, BigDecimal.ZERO)
    var currentFiatCurrency = "USD"

    /**
     * Precision settings: quantityScale for base amounts, priceScale for price inputs,
     * totalAmountScale for quote totals; they only reach the input fields on the next
     * configureInputs call.
     */
    var quantityScale = 8
    var priceScale = 8
    var totalAmountScale = 8
    /**
     * Parsed as numbers in submitOrder and getPayOffMinPlaceQuantity, so they must stay numeric
     * strings; minQuantity bounds base amounts and minTotalAmount bounds quote totals.
     */
    var minQuantity = "0.00000001"
    var minTotalAmount = "0.00000001"

    /**
     * Quote balance used as the buy-side spend limit and as the numerator of the buy estimate;
     * "--" is treated as zero when an order is submitted.
     */
    var currentQuotePairAvailable = "0"
        set(value) {
            field = value
            updateLayoutVisibility()
        }
    /**
     * Base balance used as the sell-side limit and multiplied by price for the sell estimate; "--"
     * is treated as zero when an order is submitted.
     */
    var currentBaseCurrencyAvailable = "0"
        set(value) {
            field = value
            updateLayoutVisibility()
        }

    var symbolDisplayField = ""

    /**
     * Copied into every TradeConfirmItem and into the confirmation analytics event as the trading
     * pair.
     */
    var currentSymbolField = ""

    /**
     * Supplies makerRate for type 5 estimates, maxRate for the other estimated types and takerRate
     * for fillMaxQuantity; null makes fees show "--".
     */
    var spotFeeRateInfo: SpotFeeRateInfo? = null
        set(value) {
            field = value
            updateLayoutVisibility()
        }

    /**
     * Keyed by currency code; submitOrder reads the quote currency's rate on buy and the base
     * currency's on sell, and only when the borrow line is visible and a dialog will be shown.
     */
    var spotBorrowRateMap: Map<String, String>? = null

    /**
     * Plain field without side effects: after changing it, refreshOrderTypes and
     * updateLayoutVisibility must be called so the order-type list (only types 1, 2 and 5 when
     * true) and the hidden purchase/fee areas follow.
     */
    var autoBorrowChecked = false

    /**
     * Only toggles enablement of the input fields; the submit button's text and colour are
     * restyled in tradeTypeChangeListener when the side changes, not here.
     */
    var tradeEnabled = true
        set(value) {
            field = value
            binding.viewStopPriceET.currentEnabled = value
            binding.viewTradeAmountET.currentEnabled = value
            binding.viewPriceTotalTV.isEnabled = value
            binding.viewTradePriceET.currentEnabled = value
            binding.animatedInput.currentEnable = value
            binding.etActivationPrice.currentEnabled = value
        }

    var shouldShowAvailableEqualMaxTip = false

    /**
     * Wraps updateTotalAmount so the total recompute can be posted to a handler instead of run
     * inline.
     */
    val delayedTask = Runnable { updateTotalAmount() }

    /**
     * Resets the quarter progress bar to zero before refreshing layouts; while false,
     * updateLayoutVisibility hides both the purchase and fee areas.
     */
    var haveLogin = false
        set(value) {
            field = value
            binding.viewQuarterProgressBar.updateProgress(0f, false)
            updateLayoutVisibility()
        }

    /**
     * Gates the tvSuper label (shown only while the fee area is visible) and is passed into both
     * confirmation dialogs.
     */
    private var superLabelShown = false

    /**
     * True means buy and false means sell, matching the isBuy flag of TradeTypeContainer and
     * selectSide.
     */
    var tradeSide = true

    /**
     * Current order type code 1 to 6. Assigning it directly leaves the inputs, visibility and
     * sheet selection stale until refreshOrderTypes, configureInputs and updateLayoutVisibility
     * run, as the bottom sheet callback does.
     */
    var orderTypeStateField: Int = 1

    var openMarginAvailableTipDialogAction: (() -> Unit)? = null

    var openDepositAction: (() -> Unit)? = null

    var tradeSideChangeAction: ((Boolean) -> Unit)? = null

    var orderTypeChangeAction: ((Int) -> Unit)? = null

    var availableLabelTVClickAction: (() -> Unit)? = null

    var availableLabelSelectClickAction: (() -> Unit)? = null

    /**
     * Receives the built item and false when submitOrder skips the confirmation dialog.
     */
    var placeOrderAction: ((TradeConfirmItem, Boolean) -> Unit)? = null

    var judgeShowRepayThisTimeAction: (() -> Unit)? = null

    var setProgressBarAction: (() -> Unit)? = null

    /**
     * Assigned late in init; refreshOrderTypes calls setItems on it, so that call must not happen
     * before the assignment.
     */
    val checkBoxBottomSheet: CheckBoxBottomSheet<OrderTypeData>

    val etActivationPrice: FutureInputEditText
        get() = binding.etActivationPrice

    val flLiquidatingLayer: FrameLayout
        get() = binding.flLiquidatingLayer

    val ivMarginAvailableTips: ImageView
        get() = binding.ivMarginAvailableTips

    val ivPayOffExplain: ImageView
        get() = binding.ivPayOffExplain

    val layoutAvailable: ConstraintLayout
        get() = binding.layoutAvaliable

    val layoutOrder: ConstraintLayout
        get() = binding.layoutOrder

    val tvBorrowThisTime: TextView
        get() = binding.tvBorrowThisTime

    val tvMaxAvailable: TextView
        get() = binding.tvMaxAvailable

    val tvPayOff: TextView
        get() = binding.tvPayOff

    val tvRepayThisTime: TextView
        get() = binding.tvRepayThisTime

    val tvRepayThisTimeHint: TextView
        get() = binding.tvRepayThisTimeHint

    val viewAvailableAmountLabelTV: TextView
        get() = binding.viewAvailableAmoutLabelTV

    val viewBuyOrSellTv: TextView
        get() = binding.viewBuyOrSellTv

    val viewPriceTotalTV: TextView
        get() = binding.viewPriceTotalTV

    val viewQuarterProgressBar: DesignSeekBar
        get() = binding.viewQuarterProgressBar

    val viewStopPriceET: FutureInputEditText
        get() = binding.viewStopPriceET

    val viewTradeMarketPriceTV: TextView
        get() = binding.viewTradeMarketPriceTV

    val viewTradePriceET: FutureInputEditText
        get() = binding.viewTradePriceET

    val viewTradeTypeContainer: TradeTypeContainer
        get() = binding.viewTradeTypeContainer

    /**
     * Reacts only when the selected side actually changes. The host callback runs before tradeSide
     * is updated, so it still sees the previous side. The submit button is then restyled into one
     * of three states: enabled (primary fill for buy, red fill for sell, with the "buy/sell
     * currency" label), logged in but trading disabled (disabled background and text), or logged
     * out (side colour with a login label).
     */
    val tradeTypeChangeListener = object : TradeTypeContainer.OnChangeListener {
        override fun onSideSelected(isBuy: Boolean) {
            if (tradeSide != isBuy) {
                tradeSideChangeAction?.invoke(isBuy)
                tradeSide = isBuy
                if (isBuy) {
                    binding.viewBuyOrSellTv.apply {
                        // Enabled requires both trading enabled and a logged-in user; a logged-out
                        // user always gets the login label, whatever tradeEnabled holds.
                        val enable = tradeEnabled && haveLogin
                        text = if (enable) {
                            context.getThemeColorOrNull(R.attr.design_primaryFill)?.let {
                                background = DrawableUtils.createRoundedDrawable(
                                    ViewUtils.dpToPixels(2f), it
                                )
                            }
                            context.getString(R.string.buy_currency, currentBaseCurrency)
                        } else if (haveLogin) {
                            context.getThemeColorOrNull(R.attr.design_buttonDisabledBackground)?.let {
                                background = DrawableUtils.createRoundedDrawable(
                                    ViewUtils.dpToPixels(2f), it
                                )
                            }
                            context.getString(R.string.trading_disabled)
                        } else {
                            context.getThemeColorOrNull(R.attr.design_primaryFill)?.let {
                                background = DrawableUtils.createRoundedDrawable(
                                    ViewUtils.dpToPixels(2f), it
                                )
                            }
                            context.getString(R.string.login)
                        }
                    }
                } else {
                    binding.viewBuyOrSellTv.apply {
                        val enable = tradeEnabled && haveLogin
                        text = if (enable) {
                            context.getThemeColorOrNull(R.attr.design_redFill)?.let {
                                background = DrawableUtils.createRoundedDrawable(
                                    ViewUtils.dpToPixels(2f), it
                                )
                            }
                            context.getString(R.string.sell_currency, currentBaseCurrency)
                        } else if (haveLogin) {
                            context.getThemeColorOrNull(R.attr.design_buttonDisabledBackground)?.let {
                                background = DrawableUtils.createRoundedDrawable(
                                    ViewUtils.dpToPixels(2f), it
                                )
                            }
                            context.getString(R.string.trading_disabled)

                        } else {
                            context.getThemeColorOrNull(R.attr.design_redFill)?.let {
                                background = DrawableUtils.createRoundedDrawable(
                                    ViewUtils.dpToPixels(2f), it
                                )
                            }
                            context.getString(R.string.login)
                        }
                    }
                }

                // Inputs must be reconfigured because for types 2, 4 and 6 the amount field
                // switches between a quote total on buy and a base quantity on sell; this also
                // clears the typed values.
                configureInputs()
                updateLayoutVisibility()
            }
        }
    }

    /**
     * Wires click targets to host callbacks; the tip icon, the max-available hint, the borrow hint
     * and the pay-off explanation all open the same margin tip action.
     */
    init {
        binding.tvMaxAvailableHint.setOnClickListener {
            openMarginAvailableTipDialogAction?.invoke()
        }
        binding.availableLabelTV.setOnClickListener {
            availableLabelTVClickAction?.invoke()
        }
        binding.ivAvailable.setOnClickListener {
            availableLabelSelectClickAction?.invoke()
        }
        binding.tvBorrowThisTimeHint.setOnClickListener {
            openMarginAvailableTipDialogAction?.invoke()
        }
        binding.tvRepayThisTimeHint.setOnClickListener {
            judgeShowRepayThisTimeAction?.invoke()
        }
        binding.ivPayOffExplain.setOnClickListener {
            openMarginAvailableTipDialogAction?.invoke()
        }
        // Tapping the pay-off label fills the amount with enough quantity to cover the borrowed
        // balance plus fee.
        binding.tvPayOff.setOnClickListener { v ->
            fillMaxQuantity(v)
        }

        ViewUtils.onClick(binding.purchaseTV) {
            openDepositAction?.invoke()
        }

        // Shows the current fee text as a tip, so it displays whatever the last estimate wrote,
        // including "--".
        ViewUtils.onClick(binding.feeTV) {
            TradeCenterTipUtil.showTip(binding.root.context, binding.feeAmountTV.text.toString())
        }

        binding.ivMarginAvailableTips.setOnClickListener {
            openMarginAvailableTipDialogAction?.invoke()
        }
        binding.viewAvailableAmoutLabelTV.setOnClickListener {
            availableLabelTVClickAction?.invoke()
        }

        ViewUtils.onClick(binding.viewTradeOrderTypeBtn) {
            checkBoxBottomSheet.show()
        }

        binding.viewTradeTypeContainer.onChangeListener = tradeTypeChangeListener

        binding.viewTradeOrderTypeBtn.binding.ivTip.visibility = View.VISIBLE

        binding.viewTradeOrderTypeBtn.setTipClickListener {
            checkBoxBottomSheet.show()
        }

        // The activation price field appears only when the box is checked and the order type is
        // trailing stop (6); configureInputs unchecks it, which hides the field again.
        binding.cbActivationPrice.setOnCheckedChangeListener { _, isChecked ->
            binding.etActivationPrice.visibility = if (isChecked && orderTypeStateField == 6) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        binding.tvActivationPriceTitle.setOnClickListener {
            binding.cbActivationPrice.toggle()
        }

        // Toggling limit-price execution on the trailing input re-runs configureInputs, because a
        // trailing buy enters a quote total only when that flag is off.
        binding.animatedInput.setExecutedAtLimitPriceChangeAction {
            configureInputs()
        }

        binding.animatedInput.etTrack.setTextChangeAction {
            updateLayoutVisibility()
        }

        // Amount and price edits first recompute the total and then the estimates, so the estimate
        // reads current field values; programmatic clears in configureInputs also fire these
        // listeners.
        binding.viewTradeAmountET.editText.addTextChangedListener(afterTextChanged = {
            updateTotalAmount()
            updateLayoutVisibility()
        })

        binding.viewTradePriceET.editText.addTextChangedListener(afterTextChanged = {
            updateTotalAmount()
            updateLayoutVisibility()
        })

        // The total field changes whenever updateTotalAmount writes it, so this listener refreshes
        // the estimate a second time after each amount or price edit.
        binding.viewPriceTotalTV.addTextChangedListener(afterTextChanged = {
            updateLayoutVisibility()
        })
        binding.viewStopPriceET.editText.addTextChangedListener(afterTextChanged = {
            updateLayoutVisibility()
        })

        binding.viewQuarterProgressBar.setOnProgressUpdateListener {
            setProgressBarAction?.invoke()
        }

        binding.viewBuyOrSellTv.setOnClickListener {
            submitOrder()
        }

        binding.viewStopPriceET.setHintText("")

        binding.etActivationPrice.setHintText(context.getString(R.string.activation_price))

        // Selects the initial side; since tradeSide already equals the requested side, the change
        // listener's body does not run here.
        binding.viewTradeTypeContainer.selectSide(tradeSide)

        // Maps the tapped row to an order type; with autoBorrowChecked off the rows are 1, 2, 3,
        // 4, 6, 5, so position 4 means trailing stop (6), and with it on the rows are 1, 2, 5, so
        // position 2 means maker-only (5). getOrNull ignores positions outside the list.
        checkBoxBottomSheet = CheckBoxBottomSheet<OrderTypeData>(context) { position: Int, _ ->
            // 位置与 refreshOrderTypes() 中列表的顺序一致
            val orderTypes = if (autoBorrowChecked) intArrayOf(1, 2, 5) else intArrayOf(1, 2, 3, 4, 6, 5)
            orderTypes.getOrNull(position)?.let { selectedType ->
                orderTypeStateField = selectedType
                orderTypeChangeAction?.invoke(selectedType)
                // The list is rebuilt so the tapped row becomes the checked one and the order
                // button label updates.
                refreshOrderTypes()
                configureInputs()
                updateLayoutVisibility()
            }
        }

        // Initial pass: builds the sheet items and visibility for the default type 1, then applies
        // precisions and hints.
        refreshOrderTypes()

        configureInputs()
    }

    /**
     * Gives the smallest quantity whose value at the typed price reaches minTotalAmount, rounded
     * up at quantityScale; e.g. minTotalAmount 1, price 3 and scale 4 give 1/3 rounded up to
     * 0.3334.
     */
    private fun getPayOffMinPlaceQuantity(): String {
        val price = binding.viewTradePriceET.currentText.let {
            // A lone decimal point counts as zero, and a zero, blank or non-numeric price yields
            // "0" instead of dividing.
            if (it == ".") "0" else it
        }
        return if (price.toBigDecimalOrNull() == null || BigDecimal(price).compareTo(BigDecimal.ZERO) == 0) {
            "0"
        } else {
            BigDecimal(minTotalAmount).divide(
                BigDecimal(price), quantityScale, RoundingMode.UP
            ).toPlainString()
        }
    }

    /**
     * 更新估值
     */
    fun updateEstimatedValues() {
        val binding = this.binding
        val context = binding.root.context
        // Buy side: the estimate is how much base the quote balance buys at the chosen price, and
        // the fee is charged in base as rate times quantity.
        if (tradeSide) {
            // Types 1, 3 and 5 use the typed price and amount. For types 2 and 4 the amount field
            // holds a quote total, so it is divided by the reference price at 8 places HALF_UP;
            // e.g. a total of 100 at sellFirstPrice 25 gives quantity 4.00000000. Type 6 and any
            // other type yield nulls, which show "--".
            val (price, quantity) = when (orderTypeStateField) {
                1 -> {
                    binding.viewTradePriceET.currentText to binding.viewTradeAmountET.currentText
                }

                2 -> {
                    val firstPrice = sellFirstPrice
                    firstPrice to if (firstPrice.isNotEmpty() && firstPrice != "--" &&
                        firstPrice.toBigDecimalOrNull() != null &&
                        BigDecimal(firstPrice).compareTo(BigDecimal.ZERO) != 0
                    ) {
                        val total = binding.viewTradeAmountET.currentText
                        if (total.isNotEmpty() && total != "--") {
                            total.toBigDecimalOrNull()
                                ?.divide(BigDecimal(firstPrice), 8, RoundingMode.HALF_UP)
                                ?.toPlainString()
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }

                3 -> {
                    binding.viewTradePriceET.currentText to binding.viewTradeAmountET.currentText
                }

                // Stop-market buys use the stop price as the reference price, and a zero or
                // unparsable stop price leaves the quantity null.
                4 -> {
                    val stopPrice = binding.viewStopPriceET.currentText
                    stopPrice to if (stopPrice.isNotEmpty() && stopPrice != "--" &&
                        stopPrice.toBigDecimalOrNull() != null &&
                        BigDecimal(stopPrice).compareTo(BigDecimal.ZERO) != 0
                    ) {
                        val total = binding.viewTradeAmountET.currentText
                        if (total.isNotEmpty() && total != "--") {
                            total.toBigDecimalOrNull()
                                ?.divide(BigDecimal(stopPrice), 8, RoundingMode.HALF_UP)
                                ?.toPlainString()
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }

                5 -> {
                    binding.viewTradePriceET.currentText to binding.viewTradeAmountET.currentText
                }

                else -> {
                    null to null
                }
            }
            // Receivable base is quote balance divided by price at 8 places HALF_DOWN, e.g. 50 / 8
            // = 6.25; a non-numeric balance counts as zero, and a zero price shows "--".
            if (!price.isNullOrEmpty() && price != "--" && price.toBigDecimalOrNull() != null) {
                val pri = price.toBigDecimalOrNull()
                if (pri == null || pri.compareTo(BigDecimal.ZERO) != 0) {
                    val receiveSymbol = currentQuotePairAvailable.toBigDecimalOrNull()
                        ?.divide(BigDecimal(price), 8, RoundingMode.HALF_DOWN)
                        ?: BigDecimal.ZERO
                    binding.purchaseAmountTV.text = MoneyFormatter.format(
                        context, receiveSymbol, currentBaseCurrency,
                        MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL,
                        true, 0, quantityScale
                    )
                } else {
                    // 无法计算
                    binding.purchaseAmountTV.text = "--"
                    binding.feeAmountTV.text = "--"
                }
            } else {
                // 无法计算
                binding.purchaseAmountTV.text = "--"
                binding.feeAmountTV.text = "--"
            }
            // Maker-only (type 5) uses the maker rate and every other type the max rate.
            val feeRate = if (orderTypeStateField == 5) {
                spotFeeRateInfo?.makerRate
            } else {
                spotFeeRateInfo?.maxRate
            }
            // E.g. rate 0.001 on quantity 4 gives a fee of 0.004 base. Both exits return, so the
            // sell code below only runs when tradeSide is false.
            if (!feeRate.isNullOrEmpty() && !quantity.isNullOrEmpty() && quantity != "--" && quantity.toBigDecimalOrNull() != null) {
                val feeSymbol = feeRate.toBigDecimalOrNull()?.multiply(quantity.toBigDecimalOrNull())
                binding.feeAmountTV.text = MoneyFormatter.format(
                    context, feeSymbol, currentBaseCurrency,
                    MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL,
                    true, 0, quantityScale
                )
                return
            }
            binding.feeAmountTV.text = "--"
            return
        }
        // Sell side: the amount field always holds a base quantity. A market sell (2) prices at
        // buyFirstPrice, and a stop-market sell (4) at the stop price.
        val (price, quantity) = when (orderTypeStateField) {
            1 -> {
                binding.viewTradePriceET.currentText to binding.viewTradeAmountET.currentText
            }

            2 -> {
                buyFirstPrice to binding.viewTradeAmountET.currentText
            }

            3 -> {
                binding.viewTradePriceET.currentText to binding.viewTradeAmountET.currentText
            }

            4 -> {
                binding.viewStopPriceET.currentText to binding.viewTradeAmountET.currentText
            }

            5 -> {
                binding.viewTradePriceET.currentText to binding.viewTradeAmountET.currentText
            }

            else -> {
                null to null
            }
        }
        // Receivable quote is base balance times price, e.g. 0.5 × 30000 = 15000; the last
        // formatting argument is fixed at 2 here rather than quantityScale.
        if (!price.isNullOrEmpty() && price != "--" && price.toBigDecimalOrNull() != null) {
            val receiveSymbol = currentBaseCurrencyAvailable.toBigDecimalOrNull()
                ?.multiply(BigDecimal(price))
                ?: BigDecimal.ZERO
            binding.purchaseAmountTV.text = MoneyFormatter.format(
                context, receiveSymbol, currentQuoteCurrency,
                MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL,
                true, 0, 2
            )
            val feeRate = if (orderTypeStateField == 5) {
                spotFeeRateInfo?.makerRate
            } else {
                spotFeeRateInfo?.maxRate
            }
            if (!feeRate.isNullOrEmpty() && !quantity.isNullOrEmpty() && quantity != "--" && quantity.toBigDecimalOrNull() != null) {
                // Sell fee is in quote: rate × quantity × price, e.g. 0.001 × 2 × 30000 = 60.
                val feeSymbol = feeRate.toBigDecimalOrNull()
                    ?.multiply(quantity.toBigDecimalOrNull())
                    ?.multiply(price.toBigDecimalOrNull())
                binding.feeAmountTV.text = MoneyFormatter.format(
                    context, feeSymbol, currentQuoteCurrency,
                    MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL,
                    true, 0, 8
                )
                return
            }
            binding.feeAmountTV.text = "--"
            return
        }
        // 无法计算
        binding.purchaseAmountTV.text = "--"
        binding.feeAmountTV.text = "--"
    }

    /**
     * Market types (2, 4) and trailing stop (6) keep the total field hidden or free, so no total
     * is derived for them; for other types the total is amount × price, e.g. 0.5 × 30000 = 15000.
     */
    fun updateTotalAmount() {
        if (isMarketOrderType() || orderTypeStateField == 6) {
            return
        }
        val binding = this.binding
        val priceText = binding.viewTradePriceET
        val totalTV = binding.viewPriceTotalTV
        val amount = binding.viewTradeAmountET.editText.text.toString()
        val price = priceText.editText.text.toString()
        runCatching {
            // An empty amount or price clears the total, a lone "." counts as zero, and any parse
            // or format failure is caught by runCatching and also clears it.
            if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(price)) {
                totalTV.setText("")
            } else {
                val bigDecimalAmount = if (amount == ".") BigDecimal("0") else BigDecimal(amount)
                val bigDecimalPrice = if (price == ".") BigDecimal("0") else BigDecimal(price)
                // Plain digits with no grouping: submitOrder reads the total back as a number.
                totalTV.setText(
                    FormatUtils.formatWithPattern(
                        bigDecimalAmount.multiply(bigDecimalPrice).toDouble(), totalAmountScale
                    )
                )
            }
        }.onFailure {
            totalTV.setText("")
        }
    }

    /**
     * Per-type visibility table: stop price for 3 and 4, typed price for 1, 3 and 5, market price
     * label for 2 and 4, trailing inputs for 6.
     */
    private fun updateViewVisibility(orderType: Int) {
        binding.apply {
            viewStopPriceET.visibility =
                if (orderType == 3 || orderType == 4) {
                    View.VISIBLE
                } else View.GONE

            viewTradePriceET.visibility =
                if (orderType == 1 || orderType == 3 || orderType == 5) {
                    View.VISIBLE
                } else View.GONE

            viewTradeMarketPriceTV.visibility =
                if (orderType == 2 || orderType == 4) {
                    View.VISIBLE
                } else View.GONE

            // The total is INVISIBLE for market types, so it keeps its layout space, but GONE for
            // trailing stop, where the space collapses.
            viewPriceTotalTV.visibility =
                if (orderType == 2 || orderType == 4) {
                    View.INVISIBLE
                } else if (orderType == 6) {
                    View.GONE
                } else View.VISIBLE

            animatedInput.visibility = if (orderType == 6) {
                View.VISIBLE
            } else View.GONE

            cbActivationPrice.visibility = if (orderType == 6) {
                View.VISIBLE
            } else View.GONE

            tvActivationPriceTitle.visibility = if (orderType == 6) {
                View.VISIBLE
            } else View.GONE

            etActivationPrice.visibility =
                if (orderType == 6 && cbActivationPrice.isChecked) {
                    View.VISIBLE
                } else View.GONE
        }
    }

    /**
     * Applies scales and per-type hints and clears values. It must run after any change of order
     * type, side, scale or currency, because precisions and flag texts are only applied here.
     */
    internal fun configureInputs() {
        val binding = this.binding
        val triggerPrice = binding.viewTradePriceET
        val stopPrice = binding.viewStopPriceET
        val totalAmount = binding.viewPriceTotalTV
        val amount = binding.viewTradeAmountET
        triggerPrice.setSpotPrecision(priceScale)
        stopPrice.setSpotPrecision(priceScale)
        // A non-positive totalAmountScale makes the total field integer-only; otherwise decimals
        // are allowed, and the filter receives the scale and the scale plus 12.
        if (totalAmountScale <= 0) {
            totalAmount.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            totalAmount.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
        }
        totalAmount.filters = arrayOf<InputFilter>(PointLengthFilter(totalAmountScale, totalAmountScale + 12))
        binding.viewQuarterProgressBar.updateProgress(0f, true)
        when (orderTypeStateField) {
            // Limit and maker-only keep the typed price but clear amount and total, and switch the
            // amount field to base quantity.
            1, 5 -> {
                binding.cbActivationPrice.isChecked = false
                binding.animatedInput.clear()
                amount.setSpotPrecision(quantityScale)
                amount.setHintText(binding.root.context.getString(R.string.amount))
                amount.setFlagText(currentBaseCurrency)
                ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                    ?.let {
                        amount.setFlagFont(it)
                    }
                amount.currentText = ""
                totalAmount.setText("")
            }

            2 -> {
                binding.cbActivationPrice.isChecked = false
                binding.animatedInput.clear()
                triggerPrice.currentText = ""
                amount.currentText = ""
                totalAmount.setText("")

                // A market buy is entered as a quote total, so the amount field takes
                // totalAmountScale and the quote flag; a market sell is entered in base quantity.
                if (tradeSide) {
                    amount.setSpotPrecision(totalAmountScale)
                    amount.setHintText(binding.root.context.getString(R.string.total))
                    amount.setFlagText(currentQuoteCurrency)
                    ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                        ?.let {
                            amount.setFlagFont(it)
                        }
                } else {
                    amount.setSpotPrecision(quantityScale)
                    amount.setHintText(binding.root.context.getString(R.string.amount))
                    amount.setFlagText(currentBaseCurrency)
                    ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                        ?.let {
                            amount.setFlagFont(it)
                        }
                }
            }

            // Stop-limit clears the stop price but keeps the typed limit price.
            3 -> {
                binding.cbActivationPrice.isChecked = false
                binding.animatedInput.clear()
                amount.setHintText(binding.root.context.getString(R.string.amount))
                amount.setFlagText(currentBaseCurrency)
                ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                    ?.let {
                        amount.setFlagFont(it)
                    }
                amount.setSpotPrecision(quantityScale)
                amount.currentText = ""
                totalAmount.setText("")
                stopPrice.currentText = ""
            }

            4 -> {
                binding.cbActivationPrice.isChecked = false
                binding.animatedInput.clear()
                // 价格
                triggerPrice.currentText = ""
                amount.currentText = ""
                totalAmount.setText("")
                // 止损价格
                stopPrice.currentText = ""
                if (tradeSide) {
                    amount.setSpotPrecision(totalAmountScale)
                    amount.setHintText(binding.root.context.getString(R.string.total))
                    amount.setFlagText(currentQuoteCurrency)
                    ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                        ?.let {
                            amount.setFlagFont(it)
                        }
                } else {
                    amount.setSpotPrecision(quantityScale)
                    amount.setHintText(binding.root.context.getString(R.string.amount))
                    amount.setFlagText(currentBaseCurrency)
                    ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                        ?.let {
                            amount.setFlagFont(it)
                        }
                }
            }

            // Trailing stop sets precision on the activation and trailing inputs and unchecks the
            // activation box. A buy enters a quote total unless limit-price execution is on, in
            // which case a base quantity is used, as on sell.
            6 -> {
                binding.etActivationPrice.applyPrecision(priceScale, false)
                binding.animatedInput.setPrecision(priceScale)
                triggerPrice.currentText = ""
                amount.currentText = ""
                totalAmount.setText("")
                stopPrice.currentText = ""
                binding.animatedInput.quoteCurrency = currentQuoteCurrency
                binding.cbActivationPrice.isChecked = false
                if (tradeSide && !binding.animatedInput.executedAtLimitPrice) {
                    amount.setSpotPrecision(totalAmountScale)
                    amount.setHintText(binding.root.context.getString(R.string.total))
                    amount.setFlagText(currentQuoteCurrency)
                    ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                        ?.let {
                            amount.setFlagFont(it)
                        }
                } else {
                    amount.setSpotPrecision(quantityScale)
                    amount.setHintText(binding.root.context.getString(R.string.amount))
                    amount.setFlagText(currentBaseCurrency)
                    ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                        ?.let {
                            amount.setFlagFont(it)
                        }
                }
            }
        }
    }

    /**
     * True for market (2) and stop-market (4), the two types that have no typed limit price.
     */
    fun isMarketOrderType(): Boolean {
        return orderTypeStateField == 4 || orderTypeStateField == 2
    }

    fun submitOrder() {
        val context = binding.root.context
        val orderType = this.orderTypeStateField
        var amount = binding.viewTradeAmountET.editText.text.toString()
        var price = binding.viewTradePriceET.editText.text.toString()
        var stopPrice = binding.viewStopPriceET.editText.text.toString()
        var totalAmount = binding.viewPriceTotalTV.text.toString()
        val isBuy = tradeSide
        val minQuantity = minQuantity
        val minPriceQuantity = minTotalAmount
        // While tvMaxAvailable is visible, the asset's margin maxAvailable caps the order, falling
        // back to the plain balance when the asset or value is null.
        val maxAvailable: String = if (binding.tvMaxAvailable.visibility == View.VISIBLE) {
            quoteCurrencyAsset?.maxAvailable ?: currentQuotePairAvailable
        } else {
            currentQuotePairAvailable
        }
        val base: String = if (binding.tvMaxAvailable.visibility == View.VISIBLE) {
            baseCurrencyAsset?.maxAvailable ?: currentBaseCurrencyAvailable
        } else {
            currentBaseCurrencyAvailable
        }
        val currentSymbol = currentSymbolField
        val latestPrice = latestSymbolPrice
        val checked = binding.animatedInput.executedAtLimitPrice
        val activatePriceChecked = binding.cbActivationPrice.isChecked
        var activatePriceAmount = binding.etActivationPrice.currentText
        var track = binding.animatedInput.trackDelta
        var finalPriceText = binding.animatedInput.priceDelta
        val fee = binding.feeAmountTV.text.toString()
        // Normalises a lone "." to "0" (and an empty or "--" total to "0") so the BigDecimal
        // parsing below gets a number.
        if (amount == ".") {
            amount = "0"
        }
        if (price == ".") {
            price = "0"
        }
        if (stopPrice == ".") {
            stopPrice = "0"
        }
        if (totalAmount.isEmpty() || totalAmount == ".") {
            totalAmount = "0"
        }
        if (totalAmount == "--") {
            totalAmount = "0"
        }
        if (activatePriceAmount == ".") {
            activatePriceAmount = "0"
        }
        if (track == ".") {
            track = "0"
        }
        if (finalPriceText == ".") {
            finalPriceText = "0"
        }
        // An unknown balance counts as zero, which fails the balance checks below.
        val maxAvailableTemp = if (maxAvailable == "--") "0" else maxAvailable
        val baseTemp = if (base == "--") "0" else base
        // Each branch runs its checks in order, shows a tip for the first failure and yields null,
        // so no dialog or order follows.
        val item: TradeConfirmItem? = when (orderType) {
            // Limit-type checks: stop price (type 3 only), then non-zero price, non-zero amount,
            // and amount at least minQuantity. A buy then needs a total of at least minTotalAmount
            // within the quote balance, and a zero quote balance is always rejected. A sell needs
            // amount ≤ base balance and a non-zero base; e.g. selling 2 with 1.5 available fails.
            1, 3, 5 -> {
                val executeConfirm = if (orderType == 3 && (stopPrice.isEmpty() || BigDecimal(stopPrice).toDouble() == 0.0)) {
                    TradeCenterTipUtil.showTip(context, context.getString(R.string.please_enter_stop_price))
                    false
                } else if (price.isEmpty() || BigDecimal(price).toDouble() == 0.0) {
                    TradeCenterTipUtil.showTip(context, context.getString(R.string.please_enter_price))
                    false
                } else if (amount.isEmpty() || BigDecimal(amount).toDouble() == 0.0) {
                    TradeCenterTipUtil.showTip(context, context.getString(R.string.please_enter_quantity))
                    false
                } else if (BigDecimal(amount).toDouble() < minQuantity.toDouble()) {
                    TradeCenterTipUtil.showTip(context, context.getString(R.string.order_min_quantity_is, minQuantity))
                    false
                } else if (isBuy) {
                    var enough = if (BigDecimal(totalAmount).toDouble() < minPriceQuantity.toDouble()) {
                        TradeCenterTipUtil.showTip(
                            context, context.getString(R.string.order_min_amount_is, minPriceQuantity)
                        )
                        false
                    } else {
                        true
                    }
                    if (enough && totalAmount.toDouble() > maxAvailableTemp.toDouble() || maxAvailableTemp.toDouble() == 0.0) {
                        TradeCenterTipUtil.showTip(
                            context, context.getString(R.string.insufficient_available_balance)
                        )
                        enough = false
                    }
                    enough
                } else if (!(BigDecimal(amount).toDouble() > baseTemp.toDouble()) && baseTemp.toDouble() != 0.0) {
                    true
                } else {
                    TradeCenterTipUtil.showTip(
                        context, context.getString(R.string.insufficient_available_balance)
                    )
                    false
                }

                // Values are re-emitted as plain strings; the stop price is blank except for
                // stop-limit.
                if (executeConfirm) {
                    val finalStopPrice =
                        if (orderType == 3) BigDecimal(stopPrice).toPlainString() else ""
                    val finalPrice = BigDecimal(price).toPlainString()
                    val finalQuantity = BigDecimal(amount).toPlainString()
                    val finalTotalPrice = BigDecimal(totalAmount).toPlainString()
                    TradeConfirmItem(
                        isBuy,
                        currentSymbol,
                        orderType,
                        finalStopPrice, finalPrice, finalQuantity, finalTotalPrice
                    )
                } else {
                    null
                }
            }

            // For market types the amount field means a quote total on buy, checked against
            // minTotalAmount and the quote balance, and a base quantity on sell, checked against
            // minQuantity and the base balance; a zero balance always fails.
            2, 4 -> {
                val executeConfirm = if (orderType == 4 && (stopPrice.isEmpty() || BigDecimal(stopPrice).toDouble() == 0.0)) {
                    TradeCenterTipUtil.showTip(context, context.getString(R.string.please_enter_stop_price))
                    false
                } else if (amount.isNotEmpty() && BigDecimal(amount).toDouble() != 0.0) {
                    if (isBuy) {
                        var enough = if (BigDecimal(amount).toDouble() < minPriceQuantity.toDouble()) {
                            TradeCenterTipUtil.showTip(
                                context, context.getString(R.string.order_min_amount_is, minPriceQuantity)
                            )
                            false
                        } else {
                            true
                        }
                        if (enough && BigDecimal(amount).toDouble() > maxAvailableTemp.toDouble() || maxAvailableTemp.toDouble() == 0.0) {
                            TradeCenterTipUtil.showTip(
                                context, context.getString(R.string.insufficient_available_balance)
                            )
                            enough = false
                        }
                        enough
                    } else {
                        var enough = if (BigDecimal(amount).toDouble() < minQuantity.toDouble()) {
                            TradeCenterTipUtil.showTip(
                                context, context.getString(R.string.order_min_quantity_is, minQuantity)
                            )
                            false
                        } else {
                            true
                        }
                        if (BigDecimal(amount).toDouble() > baseTemp.toDouble() || baseTemp.toDouble() == 0.0) {
                            TradeCenterTipUtil.showTip(
                                context, context.getString(R.string.insufficient_available_balance)
                            )
                            enough = false
                        }
                        enough
                    }
                } else {
                    // An empty or zero amount gets a side-specific tip, asking for a total on buy
                    // and a quantity on sell.
                    if (isBuy) {
                        TradeCenterTipUtil.showTip(context, context.getString(R.string.please_enter_totalamount))
                    } else {
                        TradeCenterTipUtil.showTip(context, context.getString(R.string.please_enter_quantity))
                    }
                    false
                }

                // Market items carry no price; a buy fills only the total and a sell fills only
                // the quantity.
                if (executeConfirm) {
                    val finalStopPrice =
                        if (orderType == 4) BigDecimal(stopPrice).toPlainString() else ""
                    val finalQuantity =
                        if (isBuy) "" else BigDecimal(amount).toPlainString()
                    val finalTotalPrice =
                        if (isBuy) BigDecimal(amount).toPlainString() else ""
                    TradeConfirmItem(
                        isBuy,
                        currentSymbol,
                        orderType,
                        finalStopPrice, "", finalQuantity, finalTotalPrice
                    )
                } else {
                    null
                }
            }

            // Trailing stop checks the trailing delta, the price delta when limit execution is on,
            // the activation price when its box is checked, then the amount. An empty amount
            // prompts for a total only on a buy without limit execution, and for a quantity
            // otherwise.
            6 -> {
                var executeConfirm =
                    if (track.isEmpty()) {
                        TradeCenterTipUtil.showTip(context, context.getString(R.string.please_input_trailing_delta))
                        false
                    } else if (checked && finalPriceText.isEmpty()) {
                        TradeCenterTipUtil.showTip(context, context.getString(R.string.please_input_price_delta))
                        false
                    } else if (activatePriceChecked && activatePriceAmount.isEmpty()) {
                        TradeCenterTipUtil.showTip(context, context.getString(R.string.please_input_activation_price))
                        false
                    } else if (amount.isEmpty() && isBuy && !checked) {
                        TradeCenterTipUtil.showTip(context, context.getString(R.string.please_enter_totalamount))
                        false
                    } else if (amount.isNotEmpty()) {
                        true
                    } else {
                        TradeCenterTipUtil.showTip(context, context.getString(R.string.please_enter_quantity))
                        false
                    }

                // Minimum check on the amount: a buy without limit execution compares it with
                // minTotalAmount as a quote total, and every other case compares it with
                // minQuantity.
                if (executeConfirm) {
                    if (isBuy && !checked) {
                        if (BigDecimal(amount).toDouble() < minPriceQuantity.toDouble()) {
                            TradeCenterTipUtil.showTip(
                                context, context.getString(R.string.order_min_amount_is, minPriceQuantity)
                            )
                            executeConfirm = false
                        }
                    } else if (BigDecimal(amount).toDouble() < minQuantity.toDouble()) {
                        TradeCenterTipUtil.showTip(
                            context, context.getString(R.string.order_min_quantity_is, minQuantity)
                        )
                        executeConfirm = false
                    }
                }

                if (executeConfirm) {
                    // The item mirrors the amount-field meaning: a quote total for a buy without
                    // limit execution, otherwise a base quantity; the price delta is sent only
                    // when limit execution is on.
                    val finalQuantity =
                        if (!checked && isBuy) "" else BigDecimal(amount).toPlainString()
                    val finalTotalPrice =
                        if (isBuy && !checked) BigDecimal(amount).toPlainString() else ""
                    val finalPrice: String? = if (!checked) {
                        null
                    } else {
                        finalPriceText
                    }
                    val finalActivatePrice =
                        if (activatePriceChecked) {
                            activatePriceAmount
                        } else null
                    // 激活价不高于最新价时用 LTE，否则用 GTE
                    val finalExecuteCondition: String? = if (activatePriceChecked) {
                        // E.g. activation 95 with latest price 100 gives "LTE", and activation 105
                        // gives "GTE"; an unknown latest price "--" always gives "GTE".
                        if (latestPrice != "--" && activatePriceAmount.toDouble() <= latestPrice.toDouble()) {
                            "LTE"
                        } else {
                            "GTE"
                        }
                    } else null
                    TradeConfirmItem(
                        isBuy,
                        currentSymbol,
                        orderType,
                        null,
                        "",
                        finalQuantity, finalTotalPrice, true, track, finalPrice, finalActivatePrice, finalExecuteCondition
                    )
                } else {
                    null
                }
            }

            else -> {
                null
            }
        }
        // The latest price and the displayed fee text travel with the item for the confirmation
        // dialog.
        item?.apply {
            this.latestPrice = latestPrice
            this.fee = fee
        }
        if (item != null) {
            val preferences = sharedPreferences
            // Confirmation is off without preferences. With the borrow line visible, the margin
            // key decides and defaults to on. Otherwise a per-type key decides: limit, market and
            // maker-only default to off, while both stop types and trailing stop default to on.
            val confirmTip = if (preferences == null) {
                false
            } else if (binding.tvBorrowThisTime.visibility == View.VISIBLE) {
                preferences.getBoolean("alert_spot_margin_order", true)
            } else {
                when (orderTypeStateField) {
                    1 -> preferences.getBoolean("alert_limit_order", false)
                    2 -> preferences.getBoolean("alert_market_order", false)
                    3 -> preferences.getBoolean("alert_stop_limit_order", true)
                    4 -> preferences.getBoolean("alert_stop_market_order", true)
                    5 -> preferences.getBoolean("alert_post_only_order", false)
                    6 -> preferences.getBoolean("alert_spot_trailing_stop_order", true)
                    else -> true
                }
            }

            if (confirmTip) {
                // Borrow details, including the rate for the spent currency, are attached only
                // when a dialog is shown, and only while the borrow line is visible.
                if (binding.tvBorrowThisTime.visibility == View.VISIBLE) {
                    item.borrowCurrency = binding.tvBorrowThisTime.text.toString()
                    item.currencyInterestRate = ""
                    val borrowRateText = if (tradeSide) {
                        spotBorrowRateMap?.get(currentQuoteCurrency)
                    } else {
                        spotBorrowRateMap?.get(currentBaseCurrency)
                    }
                    item.currencyInterestRate = borrowRateText ?: ""
                    item.allowBorrow = true
                }
                if (binding.tvRepayThisTime.visibility == View.VISIBLE) {
                    item.returnCurrency = binding.tvRepayThisTime.text.toString()
                }
                // Trailing stop uses its own dialog type; both dialogs get this widget and the
                // item through their dismiss actions.
                val tradeConfirmDialog: Dialog = if (orderTypeStateField == 6) {
                    TrailingStopTradeConfirmDialog(context, item, sharedPreferences, superLabelShown, TrailingStopTradeConfirmDismissAction(this, item))
                } else {
                    TradeConfirmDialog(context, item, sharedPreferences, superLabelShown, TradeConfirmDismissAction(this, item))
                }
                tradeConfirmDialog.show()
                // The analytics product is "margin" when auto-borrow is on, otherwise "spot".
                DataAnalysis.trackEvent(
                    "app_spotTradingPage_orderConfirmationBox_show",
                    mapOf(
                        Pair(
                            "product",
                            if (autoBorrowChecked) "margin" else "spot"
                        ), Pair("pair", currentSymbolField)
                    )
                )
            } else {
                // 杠杆
                if (binding.tvBorrowThisTime.visibility == View.VISIBLE) {
                    // The direct path sets only allowBorrow, leaving the borrow currency, rate and
                    // repay fields unset on the item.
                    item.allowBorrow = true
                }
                placeOrderAction?.invoke(item, false)
            }
        }
    }

    /**
     * Rows are added in a fixed order 1, 2, (3, 4, 6 when auto-borrow is off), 5, which the bottom
     * sheet callback's orderTypes arrays must match position for position.
     */
    fun refreshOrderTypes() {
        val list = ArrayList<OrderTypeData>()

        list.add(
            OrderTypeData(
                orderTypeStateField == 1,
                binding.root.context.getString(R.string.limit_price_label)
            )
        )

        list.add(
            OrderTypeData(
                orderTypeStateField == 2,
                binding.root.context.getString(R.string.market_price)
            )
        )
        if (!autoBorrowChecked) {
            list.add(
                OrderTypeData(
                    orderTypeStateField == 3,
                    binding.root.context.getString(R.string.stop_limit)
                )
            )
            list.add(
                OrderTypeData(
                    orderTypeStateField == 4,
                    binding.root.context.getString(R.string.stop_market)
                )
            )
            list.add(
                OrderTypeData(
                    orderTypeStateField == 6,
                    binding.root.context.getString(R.string.trailing_stop)
                )
            )
        }
        list.add(
            OrderTypeData(
                orderTypeStateField == 5,
                binding.root.context.getString(R.string.post_only)
            )
        )

        // Visibility is applied for the current type every time the list is rebuilt, including at
        // init.
        updateViewVisibility(orderTypeStateField)

        // When the current type is missing from the list (e.g. type 3 while auto-borrow is on), no
        // row is checked and the button shows the first label without changing
        // orderTypeStateField.
        val selectedItem = list.firstOrNull { it.checked } ?: list[0]
        binding.viewTradeOrderTypeBtn.setOrderText(selectedItem.getLabel())

        checkBoxBottomSheet.setItems(list)
    }

    /**
     * 根据登录状态、杠杆和订单类型更新可买/可卖与手续费区域
     */
    fun updateLayoutVisibility() {
        // Logged-in margin mode hides the purchase and fee areas but still runs the estimates,
        // which write into the hidden views; trailing stop both hides these areas and skips the
        // estimates.
        if (haveLogin) {
            if (autoBorrowChecked) {
                binding.layoutPurchase.visibility = View.GONE
                binding.layoutFee.visibility = View.GONE
                if (orderTypeStateField != 6) {
                    updateEstimatedValues()
                }
            } else {
                binding.layoutPurchase.visibility =
                    if (orderTypeStateField != 6) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // The label follows the side: "can buy" on buy, "can sell" on sell.
                binding.purchaseTV.text = binding.root.context.getString(
                    if (tradeSide) R.string.can_buy else R.string.can_sell
                )

                if (orderTypeStateField != 6) {
                    updateEstimatedValues()
                }

                binding.layoutFee.visibility = if (orderTypeStateField != 6) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        } else {
            // Logged out, both areas are hidden and no estimate is computed.
            binding.layoutPurchase.visibility = View.GONE
            binding.layoutFee.visibility = View.GONE
        }

        // The super label follows both the flag and the fee area, so it hides whenever the fee
        // area is gone.
        SuperLabelUtils.setLabelVisible(
            binding.tvSuper, superLabelShown && binding.layoutFee.visibility == View.VISIBLE
        )
    }

    /**
     * Besides the labels, tvBorrowThisTime's visibility set here decides in submitOrder whether
     * the margin maxAvailable applies and which confirmation preference key is read.
     */
    fun setMaxAvailableContainerVisibility(show: Boolean) {
        binding.apply {
            val visibility = if (show) View.VISIBLE else View.GONE
            tvMaxAvailable.visibility = visibility
            tvMaxAvailableHint.visibility = visibility
            ivMarginAvailableTips.visibility = visibility
            tvBorrowThisTime.visibility = visibility
            tvBorrowThisTimeHint.visibility = visibility
        }
    }

    /**
     * 更改进度条进度
     */
    fun setProgress(progress: Int) {
        // The integer progress is passed through as a float and the update is flagged true, unlike
        // the zero resets in haveLogin and fillMaxQuantity.
        binding.viewQuarterProgressBar.updateProgress(progress.toFloat(), true)
    }

    fun setSuperLabel(show: Boolean) {
        // Re-runs the layout refresh so tvSuper reflects the new flag at once.
        superLabelShown = show
        updateLayoutVisibility()
    }

    /**
     * Setting the text fires the price listener, so the total and estimates refresh before the
     * size change.
     */
    fun setTradeInputPriceWitAnim(price: String) {
        binding.apply {
            this.viewTradePriceET.editText.setText(price)
            this.viewTradePriceET.editText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                root.context.resources.getDimension(R.dimen.design_text_size_20)
            )
        }
        // 一秒后恢复正常字号
        getHandler().postDelayed({
            // After one second, posted on the view's own handler, the size returns from
            // design_text_size_20 to design_text_size_16.
            binding.viewTradePriceET.editText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                binding.root.context.resources.getDimension(R.dimen.design_text_size_16)
            )
        }, 1000L)
    }

    /**
     * Without a typed price there is nothing to size against, so only the click is tracked.
     */
    private fun fillMaxQuantity(view: View) {
        val binding = this.binding
        if (binding.viewTradePriceET.currentText.isEmpty()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        val tradeAmountET = binding.viewTradeAmountET
        // Focus is cleared from the amount field before its text is replaced programmatically.
        tradeAmountET.clearFocus()

        // The taker rate is added on top of the borrowed amount so the filled quantity covers the
        // fee; a missing rate counts as zero.
        val spotBidFeeRate = spotFeeRateInfo?.takerRate ?: "0"

        if (tradeSide) {
            val baseBorrowed = baseCurrencyAsset?.borrowed ?: "0"
            // Buy side: borrowed base × (1 + rate), rounded up at quantityScale; e.g. 2 × 1.001 =
            // 2.002. This never goes below the minimum quantity from getPayOffMinPlaceQuantity.
            val total = BigDecimal(baseBorrowed).multiply(BigDecimal.ONE.add(BigDecimal(spotBidFeeRate)))
                .setScale(quantityScale, RoundingMode.UP)

            val minValue = getPayOffMinPlaceQuantity()
            val percent = total.max(BigDecimal(minValue)).toPlainString()
            tradeAmountET.currentText = percent
        } else {
            val currentTradePrice =
                binding.viewTradePriceET.currentText.let { if (it == ".") "0" else it }
            // Sell side: borrowed quote × (1 + rate) divided by price, rounded up; e.g. 100 ×
            // 1.001 / 50 = 2.002. A zero or non-numeric price gives zero before the minimum is
            // applied.
            val total = if (currentTradePrice.toBigDecimalOrNull() == null || BigDecimal(currentTradePrice).compareTo(
                    BigDecimal.ZERO
                ) == 0
            ) {
                BigDecimal.ZERO
            } else {
                val quoteAmount = quoteCurrencyAsset?.borrowed ?: "0"
                BigDecimal(quoteAmount).multiply(BigDecimal.ONE.add(BigDecimal(spotBidFeeRate)))
                    .divide(
                        BigDecimal(currentTradePrice),
                        quantityScale,
                        RoundingMode.UP
                    )
            }

            val minValue = getPayOffMinPlaceQuantity()
            val percent = total.max(BigDecimal(minValue)).toPlainString()
            tradeAmountET.currentText = percent
        }
        // The progress bar is reset because the amount no longer matches a slider fraction, and
        // the total is recomputed from the new amount.
        binding.viewQuarterProgressBar.updateProgress(0f, false)
        updateTotalAmount()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
