/*
 * Drives the input row for one take-profit or stop-loss leg of an open futures position, holding a
 * trigger price, a derived value (quote change, income amount or ROI, chosen by the type field's
 * flag) and an optional limit order price. Editing the trigger price recomputes the derived value
 * through the calculator, and a focused edit of the derived value writes the matching trigger
 * price back; focus checks and the syncOtherInputs flag keep the two listeners from feeding each
 * other. Callers set direction, TP/SL side, lot amount, contract info, prices and position, then
 * call updateHints to reset the row. After each edit the row refreshes the estimated revenue hint
 * and passes isInputValid to validAction, and buildTpSlInfo packs the result.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.widget

import com.obvator.poloniex.widget.CommonInputEditText
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.TpSlInfo
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WidgetFutureTpSlBinding
import com.obvator.poloniex.main.futures.trade.bean.FutureSymbolPrice
import com.obvator.poloniex.main.futures.trade.tpsl.bean.TpslPageParam
import com.obvator.poloniex.main.futures.trade.utils.KuMexCalculator
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.CommonCheckboxAdapter
import com.obvator.poloniex.main.nts.trade.OrderTypeData
import java.math.BigDecimal
import java.math.RoundingMode

@SuppressLint("SetTextI18n")
class FuturePartPositionTpSlWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before both init blocks and the sheet properties because Kotlin runs initializers
     * in textual order and all of them use the binding; passing this as parent attaches the
     * inflated layout to this ConstraintLayout.
     */
    val binding = WidgetFutureTpSlBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds "LAST", "MARK" or "INDEX" and must match the label in triggerPriceTypeText, because
     * validation and reference-price lookup read the label rather than this field.
     */
    private var triggerType: String = "MARK"

    // current position is long or short
    var currentIsLong = true
        set(value) {
            // A new direction changes which quote-change flag applies (long TP is increase, short
            // TP is decline), so the old derived value is dropped and a quote-change flag is
            // swapped for the new one; ROI and income-amount flags stay as they are.
            field = value
            binding.typeEditText.currentText = ""
            if (binding.typeEditText.currentFlagType == "tp_sl_flag_increase" || binding.typeEditText.currentFlagType == "tp_sl_flag_decline") {
                binding.typeEditText.currentFlagType = tpSlQuoteChangeType
            }
        }

    // current position is tp or sl
    var currentIsTp = true

    /**
     * Updated only by the limit checkbox listener, so it follows the checkbox after its first
     * change.
     */
    var currentCbChecked = true

    private val kuMexCalculator = KuMexCalculator

    /**
     * Quantity feeds revenue, income and ROI, so a new value re-runs the revenue hint from the
     * current fields.
     */
    var lotAmount: BigDecimal? = null
        set(value) {
            field = value
            val lastRevenue = calculateRevenue(binding.triggerPriceEditText.currentText, binding.orderPriceEditText.currentText, !binding.cbOrderPriceLimitType.isChecked)
            val lastPrice = binding.triggerPriceEditText.currentText
            val useMarketOrder = !binding.cbOrderPriceLimitType.isChecked
            updateRevenueHint(lastRevenue, lastPrice, useMarketOrder)

            // Quote change depends only on prices, so only the ROI and income-amount values are
            // recomputed from the existing trigger price.
            if (binding.typeEditText.currentFlagType == "tp_sl_flag_roi" || binding.typeEditText.currentFlagType == "tp_sl_flag_increase_amount") {
                if (binding.triggerPriceEditText.currentText.isNotEmpty()) {
                    calculateFromPrice(binding.triggerPriceEditText.currentText)
                }
            }
        }
    /**
     * Supplies the last, mark and index prices that entryPriceQuoteChangeType picks from as the
     * reference for quote change and trigger-price checks.
     */
    var symbolPriceInfo: FutureSymbolPrice? = null
    var kuMexInfo: KuMexInfo? = null
    /**
     * Supplies openAvgPx for income, ROI and revenue, and totalMargin for ROI.
     */
    var futurePositionBean: TpslPageParam? = null
    var validAction: ((Boolean) -> Unit)? = null

    /**
     * True only while the trigger-price listener writes the derived value, so an empty result
     * there does not make onPriceTextChanged wipe the trigger and order prices.
     */
    private var syncOtherInputs = false

    /**
     * The delete icon and divider stay hidden until updateVisibility finds input; tapping delete
     * clears the whole row.
     */
    init {
        binding.apply {
            deleteIcon.visibility = View.GONE
            lineView.visibility = View.GONE

            deleteIcon.setOnClickListener {
                clearInputs()
            }
        }
    }

     /**
      * Selecting an option hands its label to onOrderTypeSelected.
      */
     val orderTypeSheet: CheckBoxBottomSheet<OrderTypeData>? =
        CheckBoxBottomSheet(binding.root.context) { _, type ->
            onOrderTypeSelected(type)
        }

    /**
     * The sheet returns a localized label, which is mapped back to a code; any label other than
     * last or index becomes "MARK". Validity is re-reported because the reference price used by
     * isPriceValid changes with the label.
     */
    private val triggerPriceSheet: CheckBoxBottomSheet<OrderTypeData>? =
        CheckBoxBottomSheet(binding.root.context) { _, type ->
            // the chosen trigger price type decides the reference price
            val selected = type.data
            triggerType = when (selected) {
                context.getString(R.string.last_price) -> "LAST"
                context.getString(R.string.index_price) -> "INDEX"
                else -> "MARK"
            }
            binding.triggerPriceTypeText.text = selected as? CharSequence
            validAction?.invoke(isInputValid())
        }

    init {
        binding.apply {
            // Checked means a limit order with its own price field; unchecked means a market
            // order, where revenue is estimated from the trigger price instead of the order price.
            cbOrderPriceLimitType.setOnCheckedChangeListener { _, isChecked ->
                orderPriceEditText.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                currentCbChecked = isChecked

                updateVisibility()
                validAction?.invoke(isInputValid())
                updateRevenueHint(calculateRevenue(triggerPriceEditText.currentText, orderPriceEditText.currentText, !isChecked), triggerPriceEditText.currentText, !isChecked)
                // A hidden field drops focus so no further typing goes into the now-unused order
                // price.
                if (orderPriceEditText.visibility != View.VISIBLE) orderPriceEditText.clearFocus()
            }

            // Recomputes the derived value only when the type field is not focused, so a trigger
            // price written by onPriceTextChanged during the user's typing is not turned back into
            // a different derived value.
            triggerPriceEditText.textChangeAction = {
                updateVisibility()
                validAction?.invoke(isInputValid())
                val useMarketOrder = !cbOrderPriceLimitType.isChecked
                updateRevenueHint(
                    calculateRevenue(it, orderPriceEditText.currentText, useMarketOrder),
                    it,
                    useMarketOrder
                )
                if (!typeEditText.hasFocus) {
                    syncOtherInputs = true
                    calculateFromPrice(it)
                    syncOtherInputs = false
                }
            }
            // Every change of the derived value, typed or written by code, goes through
            // onPriceTextChanged.
            typeEditText.setTextChangeAction {
                onPriceTextChanged(it)
            }
            // The order price only changes the revenue estimate while the limit checkbox is on;
            // with it off calculateRevenue ignores this value.
            orderPriceEditText.textChangeAction = {
                updateVisibility()
                validAction?.invoke(isInputValid())
                val useMarketOrder = !cbOrderPriceLimitType.isChecked
                updateRevenueHint(
                    calculateRevenue(triggerPriceEditText.currentText, it, useMarketOrder),
                    triggerPriceEditText.currentText,
                    useMarketOrder
                )
            }
            typeEditText.setArrowClickAction {
                showOrderTypeSheet()
            }
            // Items are rebuilt on each tap so the entry matching the current triggerType is the
            // checked one.
            triggerPriceTypeText.setOnClickListener {
                triggerPriceSheet?.setItems(
                    arrayListOf(
                        OrderTypeData(triggerType == "LAST", root.context.getString(R.string.last_price)),
                        OrderTypeData(triggerType == "MARK", root.context.getString(R.string.mark_price)),
                        OrderTypeData(triggerType == "INDEX", root.context.getString(R.string.index_price))
                    )
                )
                triggerPriceSheet?.show()
            }
        }
    }

    /**
     * The JVM name avoids a clash with the setter generated for the public validAction property,
     * which has the same signature.
     */
    @JvmName("setValidActionListener")
    fun setValidAction(validAction: (Boolean) -> Unit) {
        this.validAction = validAction
    }

    /**
     * Clears all three fields and the error, then updateHints returns flag, trigger type and order
     * mode to their defaults.
     */
    fun clearInputs() {
        binding.apply {
            typeEditText.currentText = ""
            triggerPriceEditText.currentText = ""
            orderPriceEditText.currentText = ""
            triggerPriceEditText.errorHint = ""
            updateVisibility()

            updateHints()
        }
    }

    /**
     * Offers three modes whose labels are the keys onOrderTypeSelected compares against; the
     * quote-change entry is checked whenever the flag matches the one for the current direction
     * and side.
     */
    private fun showOrderTypeSheet() {
        val data = arrayListOf<OrderTypeData>()
        binding.apply {
            data.add(
                OrderTypeData(
                    typeEditText.currentFlagType == tpSlQuoteChangeType,
                    root.context.getString(R.string.by_quote_change)
                )
            )
            typeEditText.let {
                data.add(
                    OrderTypeData(
                        typeEditText.currentFlagType == "tp_sl_flag_increase_amount",
                        root.context.getString(R.string.by_income_amount)
                    )
                )

                data.add(
                    OrderTypeData(
                        typeEditText.currentFlagType == "tp_sl_flag_roi",
                        root.context.getString(R.string.by_roi)
                    )
                )
            }
        }
        orderTypeSheet?.setItems(data)
        orderTypeSheet?.show()
    }

     /**
      * Matches by localized label, so any label other than quote change or ROI selects income
      * amount. Only quote-change mode shows the limit checkbox, and every mode unchecks it, which
      * returns the row to a market order.
      */
     fun onOrderTypeSelected(type: CommonCheckboxAdapter.BaseData<*>) {
        binding.apply {
            type.data.let {
                when (it) {
                    root.context.getString(R.string.by_quote_change) -> {
                        typeEditText.currentFlagType = tpSlQuoteChangeType
                        orderPriceEditText.setVisibility(View.GONE)
                        cbOrderPriceLimitType.setVisibility(View.VISIBLE)
                        cbOrderPriceLimitType.setChecked(false)
                    }

                    root.context.getString(R.string.by_roi) -> {
                        typeEditText.currentFlagType = "tp_sl_flag_roi"
                        orderPriceEditText.setVisibility(View.GONE)
                        cbOrderPriceLimitType.setVisibility(View.GONE)
                        cbOrderPriceLimitType.setChecked(false)
                    }

                    else -> {
                        typeEditText.currentFlagType = "tp_sl_flag_increase_amount"
                        orderPriceEditText.setVisibility(View.GONE)
                        cbOrderPriceLimitType.setVisibility(View.GONE)
                        cbOrderPriceLimitType.setChecked(false)
                    }
                }
            }
        }
    }

    /**
     * Derives the type field's value from a trigger price by the current flag. The text must parse
     * as a plain decimal for BigDecimal; empty text clears the value. Missing contract info makes
     * the contract value one. Quote change is measured against the selected reference price, while
     * income and ROI use the position's open average price.
     */
    fun calculateFromPrice(triggerPrice: String) {
        if (triggerPrice.isEmpty()) {
            binding.apply {
                typeEditText.currentText = ""
            }
            return
        }

        binding.apply {
            when (typeEditText.currentFlagType) {
                "tp_sl_flag_increase_amount" -> {
                    val value = kuMexCalculator.calculateProfitAmount(
                        currentIsLong,
                        currentIsTp,
                        lotAmount,
                        kuMexInfo?.ctVal ?: BigDecimal.ONE,
                        futurePositionBean?.openAvgPx,
                        BigDecimal(triggerPrice)
                    )
                    typeEditText.currentText = value.toPlainString()
                }
                "tp_sl_flag_increase", "tp_sl_flag_decline" -> {
                    val value = kuMexCalculator.calculateReturnRate(
                        currentIsLong,
                        currentIsTp,
                        entryPriceQuoteChangeType,
                        BigDecimal(triggerPrice)
                    )
                    typeEditText.currentText = value.toPlainString()
                }
                else -> {
                    val value = kuMexCalculator.calculateReturnOnEquity(
                        currentIsLong,
                        currentIsTp,
                        lotAmount,
                        kuMexInfo?.ctVal ?: BigDecimal.ONE,
                        futurePositionBean?.openAvgPx,
                        BigDecimal(triggerPrice),
                        futurePositionBean?.totalMargin
                    )
                    typeEditText.currentText = value.toPlainString()
                }
            }
        }
    }

    /**
     * Turns a typed derived value back into a trigger price and keeps validity and the delete icon
     * current.
     */
    private fun onPriceTextChanged(text: String) {
        binding.apply {
            // a decline of 100 or more is capped
            if (typeEditText.currentFlagType == "tp_sl_flag_decline" && text.isNotEmpty() && text.toDouble() >= 100) {
                typeEditText.currentText = "0.9999"
                // Returning here skips this pass's validity check and back-calculation for the
                // capped text.
                return
            }

            updateVisibility()
            validAction?.invoke(isInputValid())
            // An empty value clears the prices only when the user cleared it; during
            // syncOtherInputs the empty value came from an empty trigger price and nothing more
            // needs clearing.
            if (text.isEmpty()) {
                // clear trigger and order price when the type value is cleared
                if (!syncOtherInputs) {
                    triggerPriceEditText.currentText = ""
                    orderPriceEditText.currentText = ""
                }
                return
            }
            // Only the user's own typing, which needs focus, writes back to the trigger price;
            // values set by calculateFromPrice arrive while unfocused and stop here, which breaks
            // the loop between the two fields.
            if (!typeEditText.hasFocus) return

            // Each flag uses the inverse of the calculation in calculateFromPrice: a fee-aware
            // price for ROI, a price for an income amount, and for quote change the price that
            // change reaches from the reference price. Other flags give an empty trigger price.
            val finalLiquidationPrice = when (typeEditText.currentFlagType) {
                "tp_sl_flag_roi" -> {
                    kuMexCalculator.calculateLiquidationPriceWithFee(
                        currentIsLong,
                        currentIsTp,
                        lotAmount,
                        kuMexInfo?.ctVal ?: BigDecimal.ONE,
                        futurePositionBean?.openAvgPx,
                        futurePositionBean?.totalMargin,
                        BigDecimal(typeEditText.currentText)
                    ).toPlainString()
                }
                "tp_sl_flag_increase_amount" -> {
                    kuMexCalculator.calculateLiquidationPrice(
                        currentIsLong,
                        currentIsTp,
                        lotAmount,
                        kuMexInfo?.ctVal ?: BigDecimal.ONE,
                        futurePositionBean?.openAvgPx,
                        BigDecimal(typeEditText.currentText)).toPlainString()
                }
                "tp_sl_flag_increase", "tp_sl_flag_decline" -> {
                    kuMexCalculator.calculateBreakEvenPrice(
                        currentIsLong,
                        currentIsTp,
                        entryPriceQuoteChangeType,
                        BigDecimal(typeEditText.currentText)).toPlainString()
                }

                else -> ""
            }

            triggerPriceEditText.currentText = finalLiquidationPrice
            // The order price follows the trigger price only while the limit field is shown.
            if (orderPriceEditText.visibility == View.VISIBLE) {
                orderPriceEditText.currentText = finalLiquidationPrice
            }
        }
    }

    /**
     * Resets the row for the current side: labels, precision (8 decimals without contract info),
     * quote-change flag, mark-price trigger and market order. It should run after currentIsTp,
     * currentIsLong and kuMexInfo are set, because it reads all three.
     */
    fun updateHints() {
        binding.apply {
            if (currentIsTp) {
                triggerPriceEditText.setHintText(root.context.getString(R.string.tp_trigger_price))
                orderPriceEditText.setHintText(root.context.getString(R.string.tp_order_price))
            } else {
                triggerPriceEditText.setHintText(root.context.getString(R.string.sl_trigger_price))
                orderPriceEditText.setHintText(root.context.getString(R.string.sl_order_price))
            }

            orderPriceEditText.setTypeText(root.context.getString(R.string.market_price))
            orderPriceEditText.setFlagText(kuMexInfo?.sCcy ?: "")
            CommonInputEditText.applyPrecision(triggerPriceEditText, kuMexInfo?.contractPricePrecision() ?: 8)
            CommonInputEditText.applyPrecision(orderPriceEditText, kuMexInfo?.contractPricePrecision() ?: 8)
            typeEditText.currentFlagType = tpSlQuoteChangeType

            typeText.text =
                if (currentIsTp) root.context.getString(R.string.tp) else root.context.getString(R.string.sl)

            triggerType = "MARK"
            triggerPriceTypeText.text = root.context.getString(R.string.mark_price)
            cbOrderPriceLimitType.setVisibility(View.VISIBLE)
            cbOrderPriceLimitType.setChecked(false)
            orderPriceEditText.setVisibility(View.GONE)
        }
    }

    /**
     * A row with neither trigger price nor derived value counts as valid, so an unused TP or SL
     * leg does not block submission. Otherwise it needs both values, a trigger on the right side
     * of the reference price, and an order price when the limit checkbox is on.
     */
    fun isInputValid(): Boolean {
        binding.apply {
            if (triggerPriceEditText.currentText.isEmpty() && typeEditText.currentText.isEmpty()) {
                return true
            }

            return triggerPriceEditText.currentText.isNotEmpty() &&
                    typeEditText.currentText.isNotEmpty() &&
                    isPriceValid() &&
                    (!cbOrderPriceLimitType.isChecked || orderPriceEditText.currentText.isNotEmpty())

        }
    }

    /**
     * Unlike updateVisibility, it ignores the order price, so an order price alone does not count
     * as input.
     */
    fun hasInput(): Boolean {
        binding.apply {
            return triggerPriceEditText.currentText.isNotEmpty() ||
                    typeEditText.currentText.isNotEmpty()
        }
    }

    /**
     * Also sets or clears the trigger field's error hint as a side effect. Without a reference
     * price the check passes. A trigger equal to the reference passes. Example: long TP with mark
     * 100 and trigger 95 shows the "should be higher" hint and fails.
     */
    fun isPriceValid(): Boolean {
        binding.apply {
            if (triggerPriceEditText.currentText.isEmpty()) {
                triggerPriceEditText.errorHint = ""
                return true
            }
            // Null when the label is unrecognized or symbolPriceInfo lacks that price, and the
            // direction check is then skipped.
            val entryPrice = entryPriceQuoteChangeType ?: return true
            // The trigger text must be a plain decimal, or BigDecimal throws.
            val triggerPrice = BigDecimal(triggerPriceEditText.currentText)
            if (currentIsTp) {
                if (currentIsLong && triggerPrice < entryPrice) {
                    showTriggerTooHighError()
                    return false
                } else if (!currentIsLong && triggerPrice > entryPrice) {
                    showTriggerTooLowError()
                    return false
                }
            } else {
                if (currentIsLong && triggerPrice > entryPrice) {
                    showTriggerTooLowError()
                    return false
                } else if (!currentIsLong && triggerPrice < entryPrice) {
                    showTriggerTooHighError()
                    return false
                }
            }
            triggerPriceEditText.errorHint = ""
            return true
        }
    }

    /**
     * Long TP and short SL both profit or stop on a rise, so they use the increase flag; short TP
     * and long SL use decline.
     */
    private val tpSlQuoteChangeType: String
        get() {
            val calculateBy: String
            if (currentIsTp) {
                if (currentIsLong) {
                    calculateBy = "tp_sl_flag_increase"
                } else {
                    calculateBy = "tp_sl_flag_decline"
                }
            } else {
                if (currentIsLong) {
                    calculateBy = "tp_sl_flag_decline"
                } else {
                    calculateBy = "tp_sl_flag_increase"
                }
            }
            return calculateBy
        }

    /**
     * Chosen by the visible trigger-type label, so setTriggerPriceAndType and the trigger sheet
     * must keep label and triggerType in step.
     */
    private val entryPriceQuoteChangeType: BigDecimal?
        get() = with(binding) {
            triggerPriceTypeText.text.let {
                when (it) {
                    root.context.getString(R.string.last_price) -> symbolPriceInfo?.tradePrice
                    root.context.getString(R.string.mark_price) -> symbolPriceInfo?.markPrice
                    root.context.getString(R.string.index_price) -> symbolPriceInfo?.indexPrice
                    else -> null
                }
            }
        }

    /**
     * Gives the contract price precision for either label, or null without contract info, in which
     * case the price in the hint is formatted with 2 to 8 decimals.
     */
    private val triggerPriceScale: Int?
        get() = with(binding) {
            if (triggerPriceTypeText.text == root.context.getString(R.string.last_price)) {
                kuMexInfo?.contractPricePrecision()
            } else {
                kuMexInfo?.contractPricePrecision()
            }
        }

    /**
     * Picks the "should be higher" message for the current reference label; an unrecognized label
     * leaves the existing hint as it is.
     */
    fun showTriggerTooHighError() {
        binding.apply {
            triggerPriceTypeText.text.let {
                when (it) {
                    root.context.getString(R.string.last_price) -> triggerPriceEditText.apply { errorHint = root.context.getString(R.string.trigger_price_should_higher_than_last) }

                    root.context.getString(R.string.mark_price) -> triggerPriceEditText.apply { errorHint = root.context.getString(R.string.trigger_price_should_higher_than_mark) }

                    root.context.getString(R.string.index_price) -> triggerPriceEditText.apply { errorHint = root.context.getString(R.string.trigger_price_should_higher_than_index) }
                }
            }
        }
    }

    /**
     * Picks the "should be lower" message for the current reference label; an unrecognized label
     * leaves the existing hint as it is.
     */
    fun showTriggerTooLowError() {
        binding.apply {
            triggerPriceTypeText.text.let {
                when (it) {
                    root.context.getString(R.string.last_price) -> triggerPriceEditText.apply { errorHint = root.context.getString(R.string.trigger_price_should_lower_than_last) }

                    root.context.getString(R.string.mark_price) -> triggerPriceEditText.apply { errorHint = root.context.getString(R.string.trigger_price_should_lower_than_mark) }

                    root.context.getString(R.string.index_price) -> triggerPriceEditText.apply { errorHint = root.context.getString(R.string.trigger_price_should_lower_than_index) }
                }
            }
        }
    }

    /**
     * An unchecked limit box sends "-1" as the order price, the same market-order marker that
     * restoreOrderPrice reads.
     */
    fun buildTpSlInfo(): TpSlInfo {
        return binding.run {
            TpSlInfo(
                triggerPriceEditText.currentText,
                if (!cbOrderPriceLimitType.isChecked) "-1" else orderPriceEditText.currentText,
                typeEditText.currentFlagType,
                triggerType
            )
        }
    }

    /** The typed trigger price; empty when none is set. */
    fun getPriceInput(): String = binding.triggerPriceEditText.currentText

    /** The trigger price's error hint; empty while the price passes the check. */
    val errorMsg: String get() = binding.triggerPriceEditText.errorHint

    /** Takes the trigger price type of an order, keeping the typed trigger price. */
    fun updatePriceType(type: String) = setTriggerPriceAndType(binding.triggerPriceEditText.currentText, type)

    /**
     * Reverses the "-1" marker from buildTpSlInfo, and a changed checkbox state runs the listener
     * that shows or hides the order price field.
     */
    fun restoreOrderPrice(orderPrice: String, isMarketOrder: Boolean) {
        binding.apply {
            if (isMarketOrder || orderPrice == "-1") {
                cbOrderPriceLimitType.setChecked(false)
                orderPriceEditText.currentText = ""
            } else {
                cbOrderPriceLimitType.setChecked(true)
                orderPriceEditText.currentText = orderPrice
            }
        }
    }

    /**
     * An unknown type is stored and labelled as "MARK" so triggerType and the visible label never
     * disagree.
     */
    fun setTriggerPriceAndType(triggerPrice: String, type: String) {
        binding.apply {
            triggerPriceEditText.currentText = triggerPrice
            triggerType = type

            when (type) {
                "LAST" -> triggerPriceTypeText.text = root.context.getString(R.string.last_price)
                "INDEX" -> triggerPriceTypeText.text = root.context.getString(R.string.index_price)
                else -> {
                    triggerType = "MARK"
                    triggerPriceTypeText.text = root.context.getString(R.string.mark_price)
                }
            }
        }
    }

    /**
     * Estimates the position's PnL if it closes at the trigger price (market) or at the order
     * price (limit). It returns null when open price, lot amount or that price is missing. The
     * local copy of lotAmount allows a smart cast of the mutable property.
     */
    fun calculateRevenue(
        newPrice: String,
        orderPrice: String,
        useMarketOrder: Boolean
    ): BigDecimal? {
        val entryPrice = futurePositionBean?.openAvgPx ?: return null
        val lotAmount = lotAmount ?: return null

        val price = if (useMarketOrder) {
            if (newPrice.isEmpty()) return null
            BigDecimal(newPrice)
        } else {
            if (orderPrice.isEmpty()) return null
            BigDecimal(orderPrice)
        }

        return kuMexCalculator.calculateUnrealizedPnl(
            currentIsLong,
            price,
            entryPrice,
            lotAmount,
            kuMexInfo?.ctVal ?: BigDecimal.ONE
        )
    }

    /**
     * The divider appears only with input and the limit checkbox shown, which in this code is
     * quote-change mode.
     */
    fun updateVisibility() {
        binding.apply {
            val hasInput = triggerPriceEditText.currentText.isNotEmpty() ||
                    typeEditText.currentText.isNotEmpty() ||
                    orderPriceEditText.currentText.isNotEmpty()

            deleteIcon.visibility = if (hasInput) View.VISIBLE else View.GONE
            lineView.visibility =
                if (hasInput && cbOrderPriceLimitType.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    /**
     * The oldPrice argument is the trigger price and oldCb is true for a market order. Revenue and
     * price show only when the trigger price parses as greater than zero; otherwise both are null
     * and appear muted.
     */
    fun updateRevenueHint(revenue: BigDecimal?, oldPrice: String, oldCb: Boolean) {
        val (estimatedRevenue, estimatedRevenueString) = if (oldPrice.isNotEmpty() && BigDecimal(oldPrice) > BigDecimal.ZERO) {
            Pair(revenue, BigDecimal(oldPrice))
        } else {
            Pair(null, null)
        }
        val totalMargin = futurePositionBean?.totalMargin
        // ROI is revenue over total margin, cut to 8 decimals toward zero; for example, revenue
        // 12.5 on margin 50 gives 0.25, and zero or missing margin gives null.
        val estimatedRoi = if (revenue != null && totalMargin != null && totalMargin.signum() != 0) {
            revenue.divide(totalMargin, 8, RoundingMode.DOWN).toDouble()
        } else {
            null
        }

        binding.apply {
            val context = root.context

            var revenueText = MoneyFormatter.format(
                context,
                estimatedRevenue,
                kuMexInfo?.sCcy ?: "",
                MoneyFormatter.CurrencyType.CRYPTO,
                MoneyFormatter.MoneyFormat.SYMBOL,
                true,
                2,
                2,
                false,
                false,
                "+"
            )
            val priceText = MoneyFormatter.format(
                context,
                estimatedRevenueString,
                kuMexInfo?.sCcy ?: "",
                MoneyFormatter.CurrencyType.CRYPTO,
                MoneyFormatter.MoneyFormat.SYMBOL,
                true,
                triggerPriceScale ?: 2,
                triggerPriceScale ?: 8,
                false,
                false
            )
            // The ROI suffix is added only when the formatter returns something other than "--".
            if (revenueText != "--") {
                revenueText = "$revenueText (${context.getString(R.string.roi)}: ${FormatUtils.formatPercent(estimatedRoi, true)})"
            }
            val listSymbol = listOf(priceText, revenueText)

            // The fonts line up with listSymbol: regular for a missing price or revenue, semibold
            // for a present one.
            val listTypeface = listOf(
                if (estimatedRevenueString == null) {
                    ResourcesCompat.getFont(context, R.font.design_sourcesans3_regular) ?: Typeface.DEFAULT
                } else {
                    ResourcesCompat.getFont(context, R.font.design_sourcesans3_semibold) ?: Typeface.DEFAULT
                },
                if (estimatedRevenue == null) {
                    ResourcesCompat.getFont(context, R.font.design_sourcesans3_regular) ?: Typeface.DEFAULT
                } else {
                    ResourcesCompat.getFont(context, R.font.design_sourcesans3_semibold) ?: Typeface.DEFAULT
                }
            )

            // The price shows in strong text when present; revenue shows green when zero or more,
            // red when negative, and muted when missing.
            val listColor = listOf(
                if (estimatedRevenueString == null) {
                    SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_text500, R.color.design_GRY500)
                } else {
                    SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_text900, R.color.design_GRY900)
                },
                if (estimatedRevenue == null) {
                    SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_text500, R.color.design_GRY500)
                } else if (estimatedRevenue >= BigDecimal.ZERO) {
                    SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_greenLine, R.color.design_GRN900)
                } else {
                    SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_redLine, R.color.design_RED900)
                }
            )

            val textSize = tvBottomHint.textSize

            // The template changes with the order mode so the hint states whether the estimate
            // assumes a market or a limit fill.
            val string = if (oldCb) {
                context.getString(
                    R.string.tp_sl_estimated_revenue_by_market_order,
                    listSymbol[0],
                    listSymbol[1]
                )
            } else {
                context.getString(
                    R.string.tp_sl_estimated_revenue_by_limit_order,
                    listSymbol[0],
                    listSymbol[1]
                )
            }
            // The text, fonts and colours go over as parallel lists in the same order, price
            // first, then revenue.
            TextUtil.setSpanText(tvBottomHint, listTypeface, listColor, textSize.toInt(), listSymbol, string)

        }
    }
}
