/*
 * Renders and edits one take-profit or stop-loss setting for a whole position. The setting has a
 * trigger price, a second value, an optional limit order price and the reference price (last, mark
 * or index) that the trigger is checked against. The second value is read as a quote change, an
 * income amount or an ROI, depending on etType's flag. Typing a trigger price fills the second
 * value through updateFromPrice. Typing the second value while it has focus fills the trigger
 * price, and the order price if shown. Every text change re-runs visibility and validation and
 * reports the result to validCallback. Callers set kuMexInfo, currentIsTp and currentIsLong before
 * refreshHints, because refreshHints reads them.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.TpSlInfo
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WidgetFutureCrossPositionTpSlBinding
import com.obvator.poloniex.widget.CommonInputEditText
import com.obvator.poloniex.main.futures.trade.bean.FutureSymbolPrice
import com.obvator.poloniex.main.futures.trade.tpsl.bean.TpslPageParam
import com.obvator.poloniex.main.futures.trade.utils.KuMexCalculator
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.CommonCheckboxAdapter
import com.obvator.poloniex.main.nts.trade.OrderTypeData
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * All input state lives in the bound views: the three fields, the etType flag, the limit checkbox
 * and the reference-price label. Every method reads them back from there, so the label's localized
 * text is also the key that picks the reference price.
 */
@SuppressLint("SetTextI18n")
class FutureAllPositionTpSlWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init only after the layout has been inflated into this view.
     */
    val binding: WidgetFutureCrossPositionTpSlBinding
    /**
     * Each pick goes to onTypeSelected, which changes how etType's value is read and whether a
     * limit order price can be entered.
     */
    private val typeSheet: CheckBoxBottomSheet<OrderTypeData> = CheckBoxBottomSheet(context) { _, item -> onTypeSelected(item) }
    /**
     * Besides relabelling, this changes the reference price used by getEntryPriceQuoteChangeType
     * and validateTriggerPrice. Re-running onPriceTextChanged with the current trigger text makes
     * validity and the hint follow the new reference at once. Precision falls back to 8 decimals
     * while kuMexInfo is null.
     */
    private val priceTypeSheet: CheckBoxBottomSheet<OrderTypeData> = CheckBoxBottomSheet(context) { _, it ->
        binding.tvTriggerPriceType.text = it.data as String
        CommonInputEditText.applyPrecision(binding.etTriggerPrice,
            if (it.data == context.getString(R.string.last_price)) kuMexInfo?.contractPricePrecision() ?: 8
            else kuMexInfo?.contractPricePrecision() ?: 8
        )
        onPriceTextChanged(binding.etTriggerPrice.currentText)
    }
    private val calculator = KuMexCalculator
    /**
     * Together with isTp, chooses the quote-change flag: a long TP or a short SL rises, and a long
     * SL or a short TP falls.
     */
    private var isLong = true
    private var isTp = true

    /**
     * Reads as true whatever is assigned; writes are discarded.
     */
    var currentCbChecked: Boolean
        get() = true
        set(value) {}
    var currentIsLong: Boolean
        get() = isLong
        set(value) {
            // The old value was computed for the other direction, so it is cleared rather than
            // kept.
            isLong = value
            binding.etType.currentText = ""
            // Only the two quote-change flags depend on direction. Amount and ROI modes keep their
            // flag, and this setter returns before touching them.
            if (binding.etType.currentFlagType != "tp_sl_flag_increase" &&
                binding.etType.currentFlagType != "tp_sl_flag_decline"
            ) return
            // For example, a long TP holds "tp_sl_flag_increase"; after switching to short it
            // becomes "tp_sl_flag_decline".
            binding.etType.currentFlagType = getTpSlQuoteChangeType()
        }
    var currentIsTp: Boolean
        get() = isTp
        set(value) {
            // Only stores the side; hints, the tp/sl label and the flag change only when
            // refreshHints runs.
            isTp = value
        }
    var futurePositionBean: TpslPageParam? = null
        set(value) {
            // Assigning a value equal to the current one does nothing, so the fields are not
            // re-shown and validity is not re-reported.
            if (field != value) {
                field = value
                binding.etTriggerPrice.isVisible = true
                binding.etType.isVisible = true
                binding.cbOrderPriceLimitType.isVisible = true
                // The order price field follows the checkbox state, as in the checkbox listener.
                if (binding.cbOrderPriceLimitType.isChecked) {
                    binding.etOrderPrice.isVisible = true
                } else {
                    binding.etOrderPrice.isVisible = false
                }
                binding.tvBottomHint.isVisible = true
                validCallback?.invoke(isInputValid())
            }
        }
    /**
     * Receives isInputValid() after every text change and every change of position.
     */
    internal var validCallback: ((Boolean) -> Unit)? = null
    /**
     * True only while onPriceTextChanged clears the trigger and order prices. The trigger field's
     * action also checks it and skips updateFromPrice.
     */
    private var suppressInput = false
    /**
     * Supplies the last, mark and index prices; used as the reference only when the position does
     * not come from an open order.
     */
    var symbolPriceInfo: FutureSymbolPrice? = null
    /**
     * Supplies price precision, contract value ctVal (1 when null) and the currency symbol for
     * hints and formatting.
     */
    var kuMexInfo: KuMexInfo? = null

    init {
        inflate(context, R.layout.widget_future_cross_position_tp_sl, this)
        binding = WidgetFutureCrossPositionTpSlBinding.bind(this)
        isLong = true
        isTp = true

        // Both stay hidden until updateVisibility finds text in a field.
        binding.ivDelete.isVisible = false
        binding.line.isVisible = false
        // Empties the three fields only; the flag, the checkbox and the reference-price label stay
        // as they are.
        binding.ivDelete.setOnClickListener {
            binding.etOrderPrice.currentText = ""
            binding.etType.currentText = ""
            binding.etTriggerPrice.currentText = ""
        }
        binding.cbOrderPriceLimitType.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.etOrderPrice.isVisible = true
            } else {
                binding.etOrderPrice.isVisible = false
            }
            // Re-evaluates the delete icon and divider after the order field has been shown or
            // hidden.
            updateVisibility()
        }
        binding.etTriggerPrice.textChangeAction = { text: String ->
            onPriceTextChanged(text)
            // A typed trigger price gives the quote change, amount or ROI it means; prices derived
            // from the percent field (while it has focus) are left as they are.
            if (!binding.etType.hasFocus && !suppressInput) updateFromPrice(text)
        }

        // These share the trigger field's handler. An empty value from any of the three fields
        // reaches the clearing branch, which empties the trigger and order prices.
        binding.etType.textChangeAction = { text: String ->
            onPriceTextChanged(text)
        }
        binding.etOrderPrice.textChangeAction = { text: String ->
            onPriceTextChanged(text)
        }
        binding.etType.arrowClickAction = {
            showTypeSheet()
        }
        // The list is rebuilt on each open so that the check mark follows the current label.
        binding.tvTriggerPriceType.setOnClickListener {
            priceTypeSheet.setItems(
                arrayListOf(
                    OrderTypeData(
                        binding.tvTriggerPriceType.text.toString() == binding.root.context.getString(R.string.last_price),
                        binding.root.context.getString(R.string.last_price)
                    ),
                    OrderTypeData(
                        binding.tvTriggerPriceType.text.toString() == binding.root.context.getString(R.string.mark_price),
                        binding.root.context.getString(R.string.mark_price)
                    ),
                    OrderTypeData(
                        binding.tvTriggerPriceType.text.toString() == binding.root.context.getString(R.string.index_price),
                        binding.root.context.getString(R.string.index_price)
                    )
                )
            )
            priceTypeSheet.show()
        }
    }

    fun setValidAction(validAction: (Boolean) -> Unit) {
        validCallback = validAction
    }

    /**
     * The first entry is checked only when the flag is the quote-change flag for the current side
     * and direction.
     */
    private fun showTypeSheet() {
        typeSheet.setItems(
            arrayListOf(
                OrderTypeData(
                    binding.etType.currentFlagType == getTpSlQuoteChangeType(),
                    binding.root.context.getString(R.string.by_quote_change)
                ),
                OrderTypeData(
                    binding.etType.currentFlagType == "tp_sl_flag_increase_amount",
                    binding.root.context.getString(R.string.by_income_amount)
                ),
                OrderTypeData(
                    binding.etType.currentFlagType == "tp_sl_flag_roi",
                    binding.root.context.getString(R.string.by_roi)
                )
            ))
        typeSheet.show()
    }

    /**
     * Matches on the localized label, so any label other than quote change or ROI falls into the
     * amount branch. The value already in etType is not recomputed for the new mode.
     */
    private fun onTypeSelected(item: CommonCheckboxAdapter.BaseData<*>) {
        when (item.data as String) {
            binding.root.context.getString(R.string.by_quote_change) -> {
                // Quote change allows a limit price again; the order field reappears only if the
                // box is still checked.
                binding.etType.currentFlagType = getTpSlQuoteChangeType()
                binding.cbOrderPriceLimitType.isVisible = true
                if (binding.cbOrderPriceLimitType.isChecked) {
                    binding.etOrderPrice.isVisible = true
                }
            }

            binding.root.context.getString(R.string.by_roi) -> {
                binding.etType.currentFlagType = "tp_sl_flag_roi"
                // Amount and ROI modes force market execution: the box is unchecked and hidden
                // along with the order price field.
                binding.cbOrderPriceLimitType.isChecked = false
                binding.etOrderPrice.isVisible = false
                binding.cbOrderPriceLimitType.isVisible = false
            }

            else -> {
                binding.etType.currentFlagType = "tp_sl_flag_increase_amount"
                binding.cbOrderPriceLimitType.isChecked = false
                binding.etOrderPrice.isVisible = false
                binding.cbOrderPriceLimitType.isVisible = false
            }
        }
    }

    /**
     * Runs for edits to any of the three fields. It caps the decline fraction, refreshes
     * visibility and validity, clears on empty input, and derives prices when etType is the field
     * being typed into.
     */
    private fun onPriceTextChanged(text: String) {
        val flagType = binding.etType.currentFlagType
        // A decline of 100% or more (currentText is the fraction, 1 or more) is capped
        if (flagType == "tp_sl_flag_decline") {
            // For example, "1.5" becomes "0.9999". The return skips validity and price derivation
            // for this edit.
            if (binding.etType.currentText.isNotEmpty() && binding.etType.currentText.toDouble() >= 1) {
                binding.etType.currentText = "0.9999"
                return
            }
        }
        updateVisibility()
        validCallback?.invoke(isInputValid())
        // The empty value given is the one written into both price fields.
        if (text.isEmpty()) {
            if (!suppressInput) {
                // Raised while clearing, so the cleared fields' own change actions stop here.
                suppressInput = true
                binding.etTriggerPrice.currentText = text
                binding.etOrderPrice.currentText = text
                suppressInput = false
            }
            return
        }
        // Focus marks a user edit of etType. Writing the trigger price here does not loop back,
        // because the trigger action skips updateFromPrice while etType has focus.
        if (binding.etType.hasFocus) {
            val t = when (binding.etType.currentFlagType) {
                "tp_sl_flag_increase", "tp_sl_flag_decline" -> {
                    // Quote-change modes use the reference price from getEntryPriceQuoteChangeType
                    // and etType's value as a fraction.
                    calculator.calculateBreakEvenPrice(
                        currentIsLong, currentIsTp, getEntryPriceQuoteChangeType(), BigDecimal(binding.etType.currentText)
                    ).toPlainString()
                }
                "tp_sl_flag_increase_amount" -> {
                    // Amount mode uses the absolute position size, the contract value, the open
                    // average price and the typed amount.
                    calculator.calculateLiquidationPrice(
                        currentIsLong, currentIsTp, futurePositionBean?.qty?.abs(), kuMexInfo?.ctVal ?: BigDecimal.ONE, futurePositionBean?.openAvgPx, BigDecimal(binding.etType.currentText)
                    ).toPlainString()
                }
                "tp_sl_flag_roi" -> {
                    // ROI mode also passes the position's total margin.
                    calculator.calculateLiquidationPriceWithFee(
                        currentIsLong, currentIsTp, futurePositionBean?.qty?.abs(), kuMexInfo?.ctVal ?: BigDecimal.ONE, futurePositionBean?.openAvgPx, futurePositionBean?.totalMargin, BigDecimal(binding.etType.currentText)
                    ).toPlainString()
                }
                else -> {
                    ""
                }
            }
            binding.etTriggerPrice.currentText = t
            // A limit order price is filled in only while the limit field is shown, so in market
            // mode it stays as it was.
            if (binding.etOrderPrice.isVisible) {
                binding.etOrderPrice.currentText = t
            }
        }
    }

    /**
     * Returns the reference price for quote-change math and trigger validation. A position from an
     * open order uses its own px. Otherwise the symbol price named by the label is used. It is
     * null when symbolPriceInfo or the price is missing, or the label matches none of the three.
     */
    private fun getEntryPriceQuoteChangeType() : BigDecimal? {
        return if (futurePositionBean?.isFromOpenOrder == true) {
            futurePositionBean?.px?.let { BigDecimal(it) }
        } else {
            if (binding.tvTriggerPriceType.text == binding.root.context.getString(R.string.last_price)) {
                symbolPriceInfo?.tradePrice
            } else if (binding.tvTriggerPriceType.text == binding.root.context.getString(R.string.mark_price)) {
                symbolPriceInfo?.markPrice
            } else if (binding.tvTriggerPriceType.text == binding.root.context.getString(R.string.index_price)) {
                symbolPriceInfo?.indexPrice
            } else {
                null
            }
        }
    }

    private fun getTpSlQuoteChangeType(): String {
        return if (isTp) {
            if (isLong) {
                "tp_sl_flag_increase"
            } else {
                "tp_sl_flag_decline"
            }
        } else {
            if (isLong) {
                "tp_sl_flag_decline"
            } else {
                "tp_sl_flag_increase"
            }
        }
    }

    /**
     * Null when kuMexInfo is null; each caller supplies its own default.
     */
    private fun getTriggerPriceScale(): Int? {
        return if (binding.tvTriggerPriceType.text == binding.root.context.getString(R.string.last_price)) {
            kuMexInfo?.contractPricePrecision()
        } else {
            kuMexInfo?.contractPricePrecision()
        }
    }

    /**
     * The reverse of the etType-focused branch in onPriceTextChanged: it turns a trigger price
     * into the value etType shows. An empty price clears etType.
     */
    fun updateFromPrice(price: String) {
        if (price.isEmpty()) {
            binding.etType.currentText = ""
        } else {
            val t = when (binding.etType.currentFlagType) {
                "tp_sl_flag_increase", "tp_sl_flag_decline" -> {
                    calculator.calculateReturnRate(
                        currentIsLong, currentIsTp, getEntryPriceQuoteChangeType(), BigDecimal(price)
                    ).toPlainString()
                }
                "tp_sl_flag_increase_amount" -> {
                    // Uses the same position inputs as the amount branch of onPriceTextChanged, so
                    // both directions agree on size, contract value and entry.
                    calculator.calculateProfitAmount(currentIsLong, currentIsTp, futurePositionBean?.qty?.abs(), kuMexInfo?.ctVal ?: BigDecimal.ONE, futurePositionBean?.openAvgPx, BigDecimal(price)).toPlainString()
                }
                else -> {
                    // ROI and any unrecognized flag land here, with the total margin as the last
                    // argument.
                    calculator.calculateReturnOnEquity(currentIsLong, currentIsTp, futurePositionBean?.qty?.abs(), kuMexInfo?.ctVal ?: BigDecimal.ONE, futurePositionBean?.openAvgPx, BigDecimal(price), futurePositionBean?.totalMargin).toPlainString()
                }
            }
            binding.etType.currentText = t
        }
    }

    /**
     * Packs the fields for submission. "-1" as order price marks market execution, and
     * setOrderPrice reads it back the same way. The label becomes LAST, INDEX or, for anything
     * else, MARK, which is the inverse of setTriggerPrice.
     */
    fun buildTpSlInfo(): TpSlInfo {
        return TpSlInfo(
                binding.etTriggerPrice.currentText,
                if (!binding.cbOrderPriceLimitType.isChecked) "-1" else binding.etOrderPrice.currentText,
                binding.etType.currentFlagType,
                when (binding.tvTriggerPriceType.text) {
                    binding.root.context.getString(R.string.last_price) -> "LAST"
                    binding.root.context.getString(R.string.index_price) -> "INDEX"
                    else -> "MARK"
                }
            )
    }

    // 计算金额
    fun calculateAmount(tpPrice: String, slPrice: String, isTp: Boolean): BigDecimal? {
        val openAvgPx = futurePositionBean?.openAvgPx ?: return null
        val qty = futurePositionBean?.qty?.abs() ?: return null
        val n = if (isTp) {
            if (tpPrice.isEmpty()) {
                return null
            }
            calculator.calculateUnrealizedPnl(currentIsLong, BigDecimal(tpPrice), openAvgPx, qty, kuMexInfo?.ctVal ?: BigDecimal.ONE)
        } else {
            if (slPrice.isEmpty()) {
                return null
            }
            calculator.calculateUnrealizedPnl(currentIsLong, BigDecimal(slPrice), openAvgPx, qty, kuMexInfo?.ctVal ?: BigDecimal.ONE)
        }
        return n
    }

    /**
     * Only the trigger and etType fields count; an order price alone is not input.
     */
    fun hasInput(): Boolean {
        return binding.etTriggerPrice.currentText.isNotEmpty() || binding.etType.currentText.isNotEmpty()
    }

    /**
     * Resets the form for the current side and contract. The label goes back to mark price and the
     * limit checkbox is cleared, so saved values must be restored with setTriggerPrice and
     * setOrderPrice after this call.
     */
    fun refreshHints() {
        if (currentIsTp) {
            binding.etTriggerPrice.setHintText(binding.root.context.getString(R.string.tp_trigger_price))
            binding.etOrderPrice.setHintText(binding.root.context.getString(R.string.tp_order_price))
        } else {
            binding.etTriggerPrice.setHintText(binding.root.context.getString(R.string.sl_trigger_price))
            binding.etOrderPrice.setHintText(binding.root.context.getString(R.string.sl_order_price))
        }
        binding.etOrderPrice.setTypeText(binding.root.context.getString(R.string.market_price))
        binding.etOrderPrice.setFlagText(kuMexInfo?.sCcy ?: "")
        // Both price fields fall back to 8 decimals without contract info.
        CommonInputEditText.applyPrecision(binding.etTriggerPrice, kuMexInfo?.contractPricePrecision() ?: 8)
        CommonInputEditText.applyPrecision(binding.etOrderPrice, kuMexInfo?.contractPricePrecision() ?: 8)

        binding.etType.currentFlagType = getTpSlQuoteChangeType()

        binding.tvType.text = if (isTp) {
            binding.root.context.getString(R.string.tp)
        } else {
            binding.root.context.getString(R.string.sl)
        }
        binding.tvTriggerPriceType.text = binding.root.context.getString(R.string.mark_price)

        // Unchecking runs the checkbox listener, which hides the order field and updates
        // visibility.
        binding.cbOrderPriceLimitType.isChecked = false
    }

    /**
     * An empty trigger or a missing reference price passes. A long TP or short SL needs trigger ≥
     * reference; a short TP or long SL needs trigger ≤ reference, with equality accepted. For
     * example, a long TP with mark 100 and trigger 95 sets the higher-than error and returns
     * false. A missing reference leaves any earlier error hint in place.
     */
    fun validateTriggerPrice(): Boolean {
        if (binding.etTriggerPrice.currentText.isEmpty()) {
            binding.etTriggerPrice.errorHint = ""
            return true
        }
        val entryPrice = getEntryPriceQuoteChangeType() ?: return true
        val triggerPrice = BigDecimal(binding.etTriggerPrice.currentText)
        return if (currentIsTp) {
            if (currentIsLong) {
                if (triggerPrice < entryPrice) {
                    showHigherThanError()
                    false
                } else {
                    binding.etTriggerPrice.errorHint = ""
                    true
                }
            } else {
                if (triggerPrice > entryPrice) {
                    showLowerThanError()
                    false
                } else {
                    binding.etTriggerPrice.errorHint = ""
                    true
                }
            }
        } else {
            if (currentIsLong) {
                if (triggerPrice > entryPrice) {
                    showLowerThanError()
                    false
                } else {
                    binding.etTriggerPrice.errorHint = ""
                    true
                }
            } else {
                if (triggerPrice < entryPrice) {
                    showHigherThanError()
                    false
                } else {
                    binding.etTriggerPrice.errorHint = ""
                    true
                }
            }
        }
    }

    /**
     * Both fields empty means no order and counts as valid. Otherwise both are needed, plus the
     * side check, which also updates the error hint, plus an order price when the limit box is
     * checked.
     */
    fun isInputValid(): Boolean {
        return if (binding.etTriggerPrice.currentText.isEmpty() && binding.etType.currentText.isEmpty()) {
            true
        } else {
            binding.etTriggerPrice.currentText.isNotEmpty() &&
                    binding.etType.currentText.isNotEmpty() &&
                    validateTriggerPrice() &&
                    (!binding.cbOrderPriceLimitType.isChecked || binding.etOrderPrice.currentText.isNotEmpty())
        }
    }

    fun setOrderPrice(price: String, isManual: Boolean) {
        // A manual entry or the "-1" market marker unchecks the box, and the checkbox listener
        // hides the order field.
        if (isManual || price == "-1") {
            binding.cbOrderPriceLimitType.isChecked = false
            binding.etOrderPrice.currentText = ""
        } else {
            binding.cbOrderPriceLimitType.isChecked = true
            binding.etOrderPrice.currentText = price
        }
    }

    /**
     * Builds the bottom hint from the trigger price and the estimated revenue. Missing values are
     * shown in regular grey and present ones in semibold, with revenue green when ≥ 0 and red
     * below zero.
     */
    fun updateEstimatedRevenue(estimatedRevenue: BigDecimal?, triggerPrice: String, isOrderMarketPrice: Boolean) {
        // Zero, negative or empty triggers give null, so neither value counts as present.
        val priceDecimal = if (triggerPrice.isNotEmpty() && BigDecimal(triggerPrice) > BigDecimal.ZERO) {
            BigDecimal(triggerPrice)
        } else {
            null
        }
        // The revenue is only shown while a valid trigger price is entered
        val revenueDecimal = if (priceDecimal == null) null else estimatedRevenue

        val totalMargin = futurePositionBean?.totalMargin
        val roiRate = if (estimatedRevenue == null || totalMargin == null || totalMargin.signum() == 0) {
            null
        } else {
            // Eight decimals, truncated. For example, revenue 12.5 over margin 50 gives 0.25.
            estimatedRevenue.divide(totalMargin, 8, RoundingMode.DOWN).toDouble()
        }

        val arguments = listOf(
            MoneyFormatter.format(binding.root.context, priceDecimal, kuMexInfo?.sCcy ?: "", MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL, true, getTriggerPriceScale() ?: 2, getTriggerPriceScale() ?: 8, false, false),
            MoneyFormatter.format(binding.root.context, revenueDecimal, kuMexInfo?.sCcy ?: "", MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL, true, 2, 2, false, false, "+").let {
                // The ROI suffix is added only when the revenue was formatted to something other
                // than "--".
                if (it == "--") it else "$it (${binding.root.context.getString(R.string.roi)}: ${FormatUtils.formatPercent(roiRate, true)})"
            }
        )

        val typefaceList = listOf(
            ResourcesCompat.getFont(binding.root.context, if (priceDecimal == null) R.font.design_sourcesans3_regular else R.font.design_sourcesans3_semibold) ?: Typeface.DEFAULT,
            ResourcesCompat.getFont(binding.root.context, if (revenueDecimal == null) R.font.design_sourcesans3_regular else R.font.design_sourcesans3_semibold) ?: Typeface.DEFAULT
        )

        val colorList = listOf(
            if (priceDecimal == null) {
                getThemeColor(R.attr.design_text500, binding.root.context, R.color.design_GRY500)
            } else {
                getThemeColor(R.attr.design_text900, binding.root.context, R.color.design_GRY900)
            },
            if (revenueDecimal == null) {
                getThemeColor(R.attr.design_text500, binding.root.context, R.color.design_GRY500)
            } else if (revenueDecimal >= BigDecimal.ZERO) {
                getThemeColor(R.attr.design_greenLine, binding.root.context, R.color.design_GRN900)
            } else {
                getThemeColor(R.attr.design_redLine, binding.root.context, R.color.design_RED900)
            }
        )

        // Both templates take the price and the revenue text; only the wording for market or limit
        // execution differs.
        val text = if (isOrderMarketPrice) {
            binding.root.context.getString(R.string.tp_sl_estimated_revenue_by_market_order, arguments[0], arguments[1])
        } else {
            binding.root.context.getString(R.string.tp_sl_estimated_revenue_by_limit_order, arguments[0], arguments[1])
        }

        // Styles each argument inside the text with the typeface and colour at the same list
        // index.
        TextUtil.setStyledText(binding.tvBottomHint, typefaceList, colorList, binding.tvBottomHint.textSize.toInt(), arguments, text)
    }

    /**
     * Any trigger type other than LAST or INDEX selects the mark price.
     */
    fun setTriggerPrice(price: String, triggerType: String) {
        binding.etTriggerPrice.currentText = price
        if (triggerType == "LAST") {
            binding.tvTriggerPriceType.text = binding.root.context.getString(R.string.last_price)
        } else if (triggerType == "INDEX") {
            binding.tvTriggerPriceType.text = binding.root.context.getString(R.string.index_price)
        } else {
            binding.tvTriggerPriceType.text = binding.root.context.getString(R.string.mark_price)
        }
    }

    /**
     * Wording follows the current reference label; an unknown label leaves the hint unchanged.
     */
    fun showHigherThanError() {
        if (binding.tvTriggerPriceType.text == binding.root.context.getString(R.string.last_price)) {
            binding.etTriggerPrice.errorHint = binding.root.context.getString(R.string.trigger_price_should_higher_than_last)
        } else if (binding.tvTriggerPriceType.text == binding.root.context.getString(R.string.mark_price)) {
            binding.etTriggerPrice.errorHint = binding.root.context.getString(R.string.trigger_price_should_higher_than_mark)
        } else if (binding.tvTriggerPriceType.text == binding.root.context.getString(R.string.index_price)) {
            binding.etTriggerPrice.errorHint = binding.root.context.getString(R.string.trigger_price_should_higher_than_index)
        }
    }

    fun showLowerThanError() {
        if (binding.tvTriggerPriceType.text == binding.root.context.getString(R.string.last_price)) {
            binding.etTriggerPrice.errorHint = binding.root.context.getString(R.string.trigger_price_should_lower_than_last)
        } else if (binding.tvTriggerPriceType.text == binding.root.context.getString(R.string.mark_price)) {
            binding.etTriggerPrice.errorHint = binding.root.context.getString(R.string.trigger_price_should_lower_than_mark)
        } else if (binding.tvTriggerPriceType.text == binding.root.context.getString(R.string.index_price)) {
            binding.etTriggerPrice.errorHint = binding.root.context.getString(R.string.trigger_price_should_lower_than_index)
        }
    }

    /**
     * The divider also needs the limit checkbox visible, so it stays hidden in amount and ROI
     * modes even with text present.
     */
    fun updateVisibility() {
        val hasData = binding.etTriggerPrice.currentText.isNotEmpty() ||
                binding.etType.currentText.isNotEmpty() || binding.etOrderPrice.currentText.isNotEmpty()
        binding.ivDelete.isVisible = hasData
        binding.line.isVisible =
            hasData && binding.cbOrderPriceLimitType.isVisible
    }

    companion object {
        const val defaultValue = 0
    }
}
