package com.obvator.poloniex.main.futures.trade.widget

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.model.ContractQuotes
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.KuMexOrderRequestEntity
import com.velrivex.poloniex.domain.model.OrderPreviewBody
import com.velrivex.poloniex.domain.model.TpSlInfo
import app.futures.trade.FutureFormValueCallback
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trade.dialog.SwitchFutureMarginModeDialog
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.obvator.poloniex.databinding.WidgetFutureTradeFormBinding
import com.obvator.poloniex.main.futures.trade.bean.FutureSymbolPrice
import com.obvator.poloniex.main.futures.trade.tpsl.bean.TpSlPlaceOrderConfigItem
import com.obvator.poloniex.widget.FuturePriceBBOEditText
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * futures交易表单
 *
 * 订单类型：LIMIT 限价，MARKET 市价；数量单位见 amountUnitFlag（1 币，2 张，其余 USDT）
 */
class FutureTradeFormWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = WidgetFutureTradeFormBinding.inflate(LayoutInflater.from(context), this, true)

    val etBBo: FuturePriceBBOEditText get() = binding.etBbo
    val unitFlagWidget: View get() = binding.amountInput.flagWidget

    var preferences: SharedPreferences? = null
        private set

    private var enable = true
    val currentEnable: Boolean get() = enable

    var kuMexInfo: KuMexInfo? = null
        set(value) {
            field = value
            binding.amountInput.kuMexInfo = value
            // Each contract has its own risk limits.
            if (value != null) getRiskLimitListAction?.invoke()
            updateOrderOptions()
            updateAvailableAmounts()
        }
    val baseCurrency: String get() = kuMexInfo?.baseCurrencySafe ?: ""
    val buyUnit: String get() = kuMexInfo?.sCcy ?: ""
    val amountUnitFlag: Int get() = binding.amountInput.currentFlag

    var kuMexBalance: KuMexBalance? = null
        set(value) {
            field = value
            updateAvailableAmounts()
        }
    var symbolPrice: FutureSymbolPrice? = null

    var orderType = "LIMIT"
    private var crossMode = true
    val isCrossMode: Boolean get() = crossMode
    var haveOpenContract = true
    var takeProfitInfo: TpSlInfo? = null
    var stopLossInfo: TpSlInfo? = null
    private var bbcBuyPrice = "--"
    private var bbcSellPrice = "--"

    // Estimates cached from the last refresh; they expire with clearTask.
    var askPriceValue: BigDecimal? = null
    var bidPriceValue: BigDecimal? = null

    val mainHandler = Handler(Looper.getMainLooper())
    var pendingUpdate = false
    var lastInputTime = 0L
    val clearTask = Runnable {
        askPriceValue = null
        bidPriceValue = null
    }
    val cancelTask = Runnable {
        pendingUpdate = false
        refreshTradeForm()
    }

    private var openFutureDialogAction: (() -> Any)? = null
    private var showConfirmDialogAction: ((KuMexOrderRequestEntity) -> Unit)? = null
    private var placeOrderAction: ((KuMexOrderRequestEntity) -> Unit)? = null
    private var changeLeverageAction: ((String, Int) -> Unit)? = null
    private var bboAction: ((Boolean) -> Unit)? = null
    val bboChangeAction: ((Boolean) -> Unit)? get() = bboAction
    private var amountUnitAction: ((Int) -> Unit)? = null
    val amountUnitChangeAction: ((Int) -> Unit)? get() = amountUnitAction
    private var getRiskLimitListAction: (() -> Any)? = null
    private var requestLiquidationPriceAction: ((OrderPreviewBody) -> Unit)? = null
    private var openTransferPageAction: (() -> Any)? = null
    private var openTpSlPlacePageAction: ((TpSlPlaceOrderConfigItem) -> Unit)? = null

    init {
        binding.etBbo.setBBOChangeAction { bboChangeAction?.invoke(it) }
        binding.amountInput.setAmountFlagChangeActionChangeAction { amountUnitChangeAction?.invoke(it) }
        binding.priceInput.textChangeAction = { scheduleRefresh(false) }
        binding.seekBar.setOnProgressUpdateListener { percent ->
            if (currentEnable) {
                binding.amountInput.currentInput =
                    if (percent == 0f) "" else "${(percent * 100).toInt()}%"
            }
        }
        binding.ivTransfer.setOnClickListener { openTransferPageAction?.invoke() }
        // One-way positions ("BOTH"), from the leverage shown.
        binding.tvLeverage.setOnClickListener {
            kuMexInfo?.let { changeLeverageAction?.invoke("BOTH", crossLeverage) }
        }
        // The margin mode: signed in, the switch sheet hands the picked mode back to the form.
        binding.tvSelectCrossOrIsolated.setOnClickListener {
            if (!haveLogin) {
                launchLogin(LoginLauncher.Native(context))
            } else {
                SwitchFutureMarginModeDialog(context, context.getString(R.string.margin_mode),
                    if (isCrossMode) "CROSS" else "ISOLATED", FutureFormValueCallback(this, 9)).show()
            }
        }
        binding.clTpSlEdit.setOnClickListener { openTpSlPlacePage() }
        binding.ivEditTpSl.setOnClickListener { openTpSlPlacePage() }
        binding.btnBuy.setOnClickListener { submit("BUY") }
        binding.btnSell.setOnClickListener { submit("SELL") }
        setCrossMode(true)
        clearTpSl()
        refreshSubmitButton()
    }

    fun setSharedPreferences(sharedPreferences: SharedPreferences) {
        preferences = sharedPreferences
    }

    fun setCurrentEnable(enable: Boolean) {
        this.enable = enable
        binding.priceInput.currentEnabled = enable
        binding.etBbo.currentEnable = enable
        binding.amountInput.currentEnable = enable
    }

    fun setOpenFutureDialogAction(action: () -> Any) { openFutureDialogAction = action }
    fun setShowConfirmDialogAction(action: (KuMexOrderRequestEntity) -> Unit) { showConfirmDialogAction = action }
    fun setPlaceOrderAction(action: (KuMexOrderRequestEntity) -> Unit) { placeOrderAction = action }
    fun setChangeLeverageAction(action: (String, Int) -> Unit) { changeLeverageAction = action }
    fun setBboChangeAction(action: (Boolean) -> Unit) { bboAction = action }
    fun setAmountUnitChangeAction(action: (Int) -> Unit) { amountUnitAction = action }
    fun setGetRiskLimitListAction(action: () -> Any) { getRiskLimitListAction = action }
    fun setRequestLiquidationPriceAction(action: (OrderPreviewBody) -> Unit) { requestLiquidationPriceAction = action }
    fun setOpenTransferPageAction(action: () -> Any) { openTransferPageAction = action }
    fun setOpenTpSlPlacePageAction(action: (TpSlPlaceOrderConfigItem) -> Unit) { openTpSlPlacePageAction = action }

    fun setBbcBuyPriceStr(price: String) {
        bbcBuyPrice = price
        if (etBBo.currentIsBBO) scheduleRefresh(false)
    }

    fun setBbcSellPriceStr(price: String) {
        bbcSellPrice = price
        if (etBBo.currentIsBBO) scheduleRefresh(false)
    }

    /**
     * A tapped order book price goes into the limit price.
     */
    fun setLimitTypeTradePriceWithAnim(price: String) {
        if (orderType == "MARKET") {
            orderType = "LIMIT"
            updateOrderOptions()
        }
        binding.priceInput.currentText = price
        scheduleRefresh(true)
    }

    fun clearInputs() {
        binding.priceInput.currentText = ""
        binding.amountInput.currentInput = ""
        binding.seekBar.updateProgress(0f, false)
        scheduleRefresh(true)
    }

    fun setAmountUnit(flag: Int, notify: Boolean) {
        binding.amountInput.applyFlag(flag, notify)
    }

    /**
     * The maximum amounts that can be opened long and short.
     */
    fun updateAmountDisplay(maxBuy: BigDecimal, maxSell: BigDecimal) {
        val precision = kuMexInfo?.contractAmountPrecision() ?: 0
        binding.tvMaxBuy.text = MoneyFormatter.formatCrypto(context, maxBuy, 0, precision, false, true)
        binding.tvMaxSell.text = MoneyFormatter.formatCrypto(context, maxSell, 0, precision, false, true)
    }

    /**
     * The estimated liquidation prices of a long and a short order, "--" while none is known.
     */
    fun getLiquidationPriceShow(): Pair<String, String> {
        val precision = kuMexInfo?.contractPricePrecision() ?: 2
        fun show(price: BigDecimal?) =
            if (price == null || price.signum() <= 0) "--"
            else MoneyFormatter.formatCrypto(context, price, precision, precision, false, true)
        return show(askPriceValue) to show(bidPriceValue)
    }

    fun setCrossMode(cross: Boolean) {
        crossMode = cross
        binding.tvSelectCrossOrIsolated.text = if (cross) "CROSS" else "ISOLATED"
    }

    fun isTriggerOrder(): Boolean = orderType.startsWith("STOP")

    fun isMarketPrice(): Boolean = orderType == "MARKET"

    /**
     * Position mode handed in by the trade tab: one-way, or hedge mode when false.
     */
    var oneWay = true
    val isHedgeMode: Boolean get() = !oneWay

    /**
     * Sign-in state and the contract's risk-limit levels, as the trade tab last handed them in.
     */
    var haveLogin = false
    var positionLevelBeans: List<*>? = null
    var positionEntitys: List<FuturePositionBean>? = null

    /**
     * Top of the order book, as the trade tab last read it.
     */
    var bestAskPrice: BigDecimal? = null
    var bestBidPrice: BigDecimal? = null

    /**
     * The last mark price; market orders are costed at it until a trade price is known.
     */
    private var lastPrice: BigDecimal? = null

    fun setLastPrice(price: BigDecimal?) {
        lastPrice = price
        updateCostDisplay()
    }

    /**
     * The contract's ticker: its last price and day change replace those of symbolPrice.
     */
    /**
     * Estimated PnL of closing at the order price, as signed text in the settle currency: first
     * for a buy, which closes the short position, second for a sell, which closes the long one.
     * "--" when there is no such position or no price.
     */
    fun getEstimatedPnl(): Pair<String, String> {
        val info = kuMexInfo
        fun pnl(long: Boolean): String {
            val price = orderPrice(if (long) "SELL" else "BUY")?.toBigDecimalOrNull() ?: symbolPrice?.tradePrice ?: lastPrice
            val position = positionEntitys?.find { it.symbol == info?.symbol && it.isBuyMore == long }
            val entry = position?.openAvgPx
            val qty = position?.qty?.abs()
            if (info == null || price == null || entry == null || qty == null) return "--"
            val diff = if (long) price.subtract(entry) else entry.subtract(price)
            val value = diff.multiply(qty).multiply(info.ctVal?.abs() ?: BigDecimal.ONE)
            val precision = info.getPrecisionBySettleCurrency()
            val sign = if (value.signum() > 0) "+" else if (value.signum() < 0) "-" else ""
            return sign + MoneyFormatter.formatCrypto(context, value.abs(), precision, precision, false, true) + " " + buyUnit
        }
        return pnl(false) to pnl(true)
    }

    /**
     * Fills an empty limit price with the last known price.
     */
    fun updatePrice() {
        if (binding.priceInput.currentText.isEmpty()) {
            (symbolPrice?.tradePrice ?: lastPrice)?.let { binding.priceInput.currentText = it.toPlainString() }
        }
        scheduleRefresh(false)
    }

    /**
     * The price and amount the slider last worked from; the trade tab clears both when that
     * basis is gone.
     */
    var sliderPrice: BigDecimal? = null
    var sliderAmount: BigDecimal? = null

    /**
     * Without a basis the slider goes back to the start; the estimates refresh either way.
     */
    fun updatePriceToSliderView() {
        if (sliderPrice == null || sliderAmount == null) {
            binding.seekBar.updateProgress(0f, false)
        }
        scheduleRefresh(true)
    }

    fun setContractQuotes(quotes: ContractQuotes) {
        symbolPrice = (symbolPrice ?: FutureSymbolPrice()).copy(tradePrice = quotes.c, priceChgPct = quotes.dC)
        updateCostDisplay()
    }

    // The cross leverage shown, which the leverage sheet opens with
    var crossLeverage = 1
        private set

    fun setCurrentCrossLeverage(leverage: Int) {
        crossLeverage = leverage
        binding.tvLeverage.text = "${leverage}X"
    }

    fun triggerPriceTypeName(type: String?): String = context.getString(
        when (type?.uppercase()) {
            "LAST" -> R.string.last_price
            "INDEX" -> R.string.index_price
            else -> R.string.mark_price
        }
    )

    fun updateOrderOptions() {
        val isMarket = orderType == "MARKET"
        binding.priceInput.isVisible = !isMarket
        binding.etBbo.isVisible = !isMarket
        kuMexInfo?.let { binding.etBbo.setFuturePrecision(it.contractPricePrecision()) }
    }

    /**
     * The price the order goes in at: none for market orders, the level price of the other side
     * in BBO mode, else the typed price.
     */
    private fun orderPrice(side: String): String? = when {
        orderType == "MARKET" -> null
        etBBo.currentIsBBO -> if (side == "BUY") bbcSellPrice else bbcBuyPrice
        else -> binding.priceInput.currentText
    }

    fun updateCostDisplay() {
        val info = kuMexInfo
        val price = orderPrice("BUY")?.toBigDecimalOrNull() ?: symbolPrice?.tradePrice ?: lastPrice
        val size = info?.let { lots(binding.amountInput.currentInput, "BUY", it) }?.toBigDecimalOrNull()
        binding.tvCost.text = if (info == null || price == null || size == null) "--" else
            MoneyFormatter.formatCrypto(
                context, price.multiply(size).multiply(info.ctVal?.abs() ?: BigDecimal.ONE),
                info.getPrecisionBySettleCurrency(), info.getPrecisionBySettleCurrency(), false, true
            )
    }

    /**
     * Asks for the order preview of both sides, which carries the maximum open amounts.
     */
    fun updateMaxQtyDisplay() {
        val info = kuMexInfo ?: return
        val size = binding.amountInput.currentInput.takeIf { it.isNotEmpty() && !it.contains("%") } ?: "0"
        requestLiquidationPriceAction?.invoke(
            OrderPreviewBody(
                symbol = info.symbol,
                mgnMode = if (isCrossMode) "CROSS" else "ISOLATED",
                type = orderType,
                buyPx = orderPrice("BUY"),
                sellPx = orderPrice("SELL"),
                buySz = size,
                sellSz = size,
                reduceOnly = false
            )
        )
    }

    fun updateAvailableAmounts() {
        val available = kuMexBalance?.availMgn
        binding.tvAvailable.text = if (available == null) "--" else
            MoneyFormatter.formatCrypto(
                context, available, kuMexInfo?.getPrecisionBySettleCurrency() ?: 2,
                kuMexInfo?.getPrecisionBySettleCurrency() ?: 2, false, true
            ) + " " + buyUnit
    }

    /**
     * Refreshes the estimates once input has settled: immediate requests run at once, others
     * 300 ms after the last input.
     */
    fun scheduleRefresh(immediate: Boolean) {
        lastInputTime = System.currentTimeMillis()
        mainHandler.removeCallbacks(cancelTask)
        pendingUpdate = true
        mainHandler.postDelayed(cancelTask, if (immediate) 0 else 300)
    }

    fun refreshTradeForm() {
        mainHandler.removeCallbacks(clearTask)
        updateCostDisplay()
        updateMaxQtyDisplay()
        updateAvailableAmounts()
        mainHandler.postDelayed(clearTask, 5000)
    }

    fun refreshSubmitButton() {
        binding.btnBuy.text = context.getString(R.string.open_long)
        binding.btnSell.text = context.getString(R.string.open_short)
        binding.btnBuy.isEnabled = currentEnable
        binding.btnSell.isEnabled = currentEnable
    }

    fun clearTpSl() {
        takeProfitInfo = null
        stopLossInfo = null
        binding.clTpSlInfo.isVisible = false
        binding.clTpSlEdit.isVisible = true
        binding.clTpSlCheck.isVisible = true
        binding.tvTpSlTitle.isVisible = true
        binding.ivTpSlTip.isVisible = true
        binding.tvTpSlHint.isVisible = true
        binding.ivEditTpSl.isVisible = false
    }

    private fun openTpSlPlacePage() {
        openTpSlPlacePageAction?.invoke(
            TpSlPlaceOrderConfigItem(
                isBbcPrice = etBBo.currentIsBBO,
                isMarketPrice = orderType == "MARKET",
                orderPrice = orderPrice("BUY"),
                orderAmount = binding.amountInput.currentInput,
                isCrossMode = isCrossMode,
                tpInfo = takeProfitInfo,
                slInfo = stopLossInfo
            )
        )
    }

    /**
     * The order's size in lots: the amount is typed in lots (flag 2), in the base currency (flag
     * 1, one lot is ctVal of it) or in the settle currency (a lot is worth price × ctVal).
     */
    private fun lots(input: String, side: String, info: KuMexInfo): String {
        val amount = input.toBigDecimalOrNull() ?: return input
        val ctVal = info.ctVal?.abs()?.takeIf { it.signum() != 0 } ?: BigDecimal.ONE
        val lot = when (amountUnitFlag) {
            2 -> return input
            1 -> ctVal
            else -> ctVal.multiply(orderPrice(side)?.toBigDecimalOrNull() ?: symbolPrice?.tradePrice ?: lastPrice ?: return input)
        }
        return amount.divide(lot, 0, RoundingMode.DOWN).toPlainString()
    }

    private fun submit(side: String) {
        val info = kuMexInfo ?: return
        if (!currentEnable) return
        // An account without futures opened is offered the opening dialog instead.
        if (!haveOpenContract) {
            openFutureDialogAction?.invoke()
            return
        }
        val request = KuMexOrderRequestEntity(
            symbol = info.symbol,
            marginType = if (isCrossMode) "CROSS" else "ISOLATED",
            type = orderType,
            side = side,
            price = orderPrice(side),
            size = lots(binding.amountInput.currentInput, side, info),
            kuMexInfo = info,
            isBBO = etBBo.currentIsBBO,
            inputAmount = binding.amountInput.currentInput,
            tpInfo = takeProfitInfo,
            slInfo = stopLossInfo
        )
        // The confirm sheet places the order itself; without one the order goes straight out.
        showConfirmDialogAction?.invoke(request) ?: placeOrderAction?.invoke(request)
    }
}
