/*
 * Keeps one currency's balance figures as keyed text lines and shows each line in its own
 * TextView, stacked vertically. Every setter builds a line's text, stores it under its key and
 * then re-renders all lines. Amount lines are drawn masked or plain according to the shared isShow
 * flag. The amount setters overwrite isShow with the caller's showAmount. A tap on the panel flips
 * isShow, re-renders, and then reports the new value to the listener.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.velrivex.design.extensions.maskUnless
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.obvator.poloniex.R
import java.math.BigDecimal

/**
 * The currency detail page's balances panel: one line per figure. Amount lines are masked while
 * the amounts are hidden; a tap on the panel shows or hides them and tells the listener.
 */
class WalletCurrencyBalancesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var listener: BalancesListener? = null
    /**
     * Shared by all amount lines: it starts shown, a tap flips it, and each amount setter
     * overwrites it.
     */
    private var isShow = true

    // Line key -> text and whether it is an amount (masked while hidden).
    private val lines = LinkedHashMap<String, Pair<String, Boolean>>()
    /**
     * Holds one TextView per line key. The view is created and appended to the layout the first
     * time its key renders, so views stay in the order their keys were first set. No view is ever
     * removed.
     */
    private val views = HashMap<String, TextView>()

    init {
        orientation = VERTICAL
        // The flag is flipped and the panel re-rendered before the listener is told, so the
        // listener sees the panel already in its new state.
        setOnClickListener {
            isShow = !isShow
            render()
            listener?.onShowOrHideBalance(isShow)
        }
    }

    fun setListener(listener: BalancesListener) {
        this.listener = listener
    }

    fun setBalanceData(balance: SpotCurrencyAsset?) {
        // A null asset leaves any existing balance line unchanged.
        balance ?: return
        setLine("balance", "${balance.currency} ${balance.balance}", true)
    }

    fun setUServiceTradeFeesValue(takerFee: String?, makerFee: String?) {
        setLine("tradeFees", feesText(R.string.currency_detail_trade_fees, takerFee, makerFee), false)
    }

    fun setCrossMarginTradeFeesValue(takerFee: String?, makerFee: String?) {
        setLine("marginFees", feesText(R.string.currency_detail_margin_trade_fees, takerFee, makerFee), false)
    }

    fun setCrossMarginMaxLeverage(maxLeverage: Int?) {
        // A null leverage shows "--"; for example, 20 shows as "20x".
        setLine("leverage", "${context.getString(R.string.currency_detail_max_leverage)}: ${maxLeverage?.let { "${it}x" } ?: NO_VALUE}", false)
    }

    fun setMainAssetContent(total: String, usdtPrice: BigDecimal?, showAmount: Boolean) {
        setAmountLine("main", context.getString(R.string.spot), total, usdtPrice, showAmount)
    }

    fun setAvailableAssetContent(available: String, total: String?, showAmount: Boolean) {
        // The caller's showAmount replaces a state the user chose by tapping. A null total is
        // shown as "0".
        isShow = showAmount
        setLine("available", "${context.getString(R.string.currency_detail_available)}: $available / ${total ?: "0"}", true)
    }

    fun setFreezeAssetContent(frozen: String, total: String?, showAmount: Boolean) {
        isShow = showAmount
        setLine("frozen", "${context.getString(R.string.currency_detail_frozen)}: $frozen / ${total ?: "0"}", true)
    }

    fun setFuturesAssetContent(totalInStable: String?, usdtPrice: BigDecimal?, showAmount: Boolean) {
        setAmountLine("futures", context.getString(R.string.futures), totalInStable ?: "0", usdtPrice, showAmount)
    }

    fun setEarnAssetContent(total: String?, usdtPrice: BigDecimal?, showAmount: Boolean) {
        setAmountLine("earn", context.getString(R.string.earn), total ?: "0", usdtPrice, showAmount)
    }

    fun setUsdcPrice(ticker: SymbolTicker, usdtPrice: BigDecimal?) {
        // An empty close price falls back to the USDT price in plain notation, and then to "--" if
        // that price is also null.
        val price = ticker.close.ifEmpty { usdtPrice?.toPlainString() ?: NO_VALUE }
        setLine("price", "${context.getString(R.string.currency_detail_price)} ${ticker.symbol}: $price", false)
    }

    fun setAllAssetsContent(
        totalEq: String?,
        usdtPrice: BigDecimal?,
        accounts: List<String>,
        showAmount: Boolean,
        currencyCode: String?
    ) {
        isShow = showAmount
        val total = totalEq ?: "0"
        // When there are account names, they are joined with ", " inside a trailing parenthesis;
        // for example, ["Spot", "Earn"] gives " (Spot, Earn)".
        val suffix = if (accounts.isEmpty()) "" else " (${accounts.joinToString()})"
        setLine("all", "${context.getString(R.string.total, currencyCode.orEmpty())}: $total${usdtText(total, usdtPrice)}$suffix", true)
    }

    fun setVipLevel(vipLevel: String) {
        setLine("vip", vipLevel, false)
    }

    /**
     * isShow is set before setLine, so the render it triggers applies the caller's choice to every
     * amount line, not only this one.
     */
    private fun setAmountLine(key: String, label: String, amount: String, usdtPrice: BigDecimal?, showAmount: Boolean) {
        isShow = showAmount
        setLine(key, "$label: $amount${usdtText(amount, usdtPrice)}", true)
    }

    // "≈ value USDT" for an amount and a known USDT price, else nothing.
    private fun usdtText(amount: String, usdtPrice: BigDecimal?): String {
        // A non-numeric amount or a null price gives no suffix. For example, amount "2.50" at
        // price 4 multiplies to 10.00, which stripTrailingZeros and toPlainString turn into " ≈ 10
        // USDT".
        val value = amount.toBigDecimalOrNull() ?: return ""
        usdtPrice ?: return ""
        return " ≈ ${value.multiply(usdtPrice).stripTrailingZeros().toPlainString()} USDT"
    }

    private fun feesText(label: Int, takerFee: String?, makerFee: String?): String =
        "${context.getString(label)}: ${takerFee ?: NO_VALUE} / ${makerFee ?: NO_VALUE}"

    private fun setLine(key: String, text: String, isAmount: Boolean) {
        // Setting a key that already exists replaces its text but keeps its place in the
        // LinkedHashMap order.
        lines[key] = text to isAmount
        render()
    }

    private fun render() {
        // Every line is rewritten, not only the one that changed, so a new isShow value reaches
        // all amount lines at once.
        lines.forEach { (key, line) ->
            val view = views.getOrPut(key) { TextView(context).also { addView(it) } }
            view.text = if (line.second) line.first.maskUnless(isShow) else line.first
        }
    }

    private companion object {
        const val NO_VALUE = "--"
    }
}
