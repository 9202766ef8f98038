package com.obvator.poloniex.main.futures.trade.position

import app.action.MultiActionClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.KuMexOrderRequestEntity
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.NumberUtils
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.poloniex.domain.utils.extensions.getPrecision
import com.velrivex.poloniex.domain.utils.extensions.ifEmptyDefault
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FutureClosePositionSheetBinding
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog
import com.obvator.poloniex.main.futures.trade.utils.KuMexCalculator
import com.obvator.poloniex.main.futures.trade.widget.OrderTypePopWindow
import com.obvator.poloniex.main.futures.trade.widget.PercentProgressView
import com.obvator.poloniex.utils.DrawableUtils

import java.math.BigDecimal
import java.math.RoundingMode

import timber.log.Timber

/**
 * ClosePositionSheet
 *
 * Bottom sheet for closing (part of) a futures position with a limit or market
 * order. The close size can be typed in or picked as a percentage of the position,
 * and an estimated PnL is shown for the entered size and price.
 */
class ClosePositionSheet(val context: Context) {

    // ── Dialog infrastructure ───────────────────────────────────────────────

    val dialog = ExpandableBottomSheetDialog(context)

    // ── View binding ────────────────────────────────────────────────────────

    val binding =
        FutureClosePositionSheetBinding.inflate(LayoutInflater.from(context))

    // ── State ───────────────────────────────────────────────────────────────

    /** Order-type pop-up shown when the order type is tapped. */
    var orderTypePopWindow: OrderTypePopWindow? = null

    /**
     * Close size picked through the percent tabs, rounded to the input precision.
     * Used by [resolveSize] while the amount field shows a percentage.
     */
    var size: BigDecimal = BigDecimal.ZERO

    /** Price used to estimate the PnL of a market close. */
    var pnlPrice: BigDecimal = BigDecimal.ZERO

    private val calculator = KuMexCalculator

    /** Invoked with the close size when the confirm button is tapped. */
    var onPlaceOrder: ((KuMexOrderRequestEntity) -> Unit)? = null

    // ── Initialisation ──────────────────────────────────────────────────────

    init {
        dialog.setContentView(binding.root)
        dialog.findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
            dialog.setBackgroundColorFromDialog(android.R.color.transparent, sheet)
        }
        dialog.setCanceledOnTouchOutside(true)
        // Dismissing the sheet also closes the order-type pop-up, if one is set.
        dialog.setOnDismissListener { orderTypePopWindow?.popupWindow?.dismiss() }
        binding.ibClose.setOnClickListener {
            dismiss()
        }
        // If the dialog has no window, no animation is applied.
        dialog.window?.setWindowAnimations(R.style.Design_Theme_future_adjust_margin_anim)
    }

    // ── Lifecycle ───────────────────────────────────────────────────────────

    /** Programmatically dismiss the sheet. */
    fun dismiss() {
        dialog.dismiss()
    }

    // ── Shared computation helpers ──────────────────────────────────────────

    /**
     * Resolve [BigDecimal] size from free-text input or percentage label.
     *
     *  - Percentage mode (field text contains "%"): returns the [size] field set
     *    by the percent-tab listener.
     *  - Amount unit flag 3: the input is converted to a qty by dividing by
     *    [FuturePositionBean.markPx] and [KuMexInfo.ctVal].
     *  - Otherwise the raw text is used as the qty.
     *
     * Returns null when the amount field is empty or does not hold a number.
     */
    fun resolveSize(bean: FuturePositionBean, info: KuMexInfo): BigDecimal? {
        val binding = binding
        val amountInput = binding.amountValue
        if (amountInput.text.isEmpty()) return null
        val sizeStr: String = amountInput.text.toString()
        // The "%" check must come first, because the percent text is not a number that BigDecimal
        // can parse.
        val amount: BigDecimal = if (sizeStr.contains("%")) {
            size  // Pre-computed by the percent-tab listener.
        } else if (info.amountUnitFlag == 3) {
            // 金额模式：用户输入的是计价币金额
            // qty = 计价币金额 / 标记价格 / ctVal
            ((amountInput.text.toString().toBigDecimalOrNull() ?: return null)
                .divide(bean.markPx, 8, RoundingMode.DOWN)
                .divide(info.ctVal, 8, RoundingMode.DOWN))
        } else {
            // Raw qty input.
            amountInput.text.toString().toBigDecimalOrNull() ?: return null
        }
        // Only logged: the returned amount is not passed through getSafeAmount.
        Timber.d("获得的size=$amount")
        Timber.d("规范后的size=${info.getSafeAmount(amount)}")
        return amount
    }

    /**
     * Return the order-price string.
     *
     * - Market order → `""`.
     * - Limit order → text from [editPriceValue].
     */
    fun getPriceText(): String? {
        val binding = binding
        // The order type is read back from the label text, so a market order is detected only when
        // the label equals R.string.market_price exactly.
        val isMarketOrder = binding.orderType.text.toString()
            .equals(binding.root.context.getString(R.string.market_price))
        return if (isMarketOrder) "" else binding.editPriceValue.text.toString()
    }

    // ── Position data ───────────────────────────────────────────────────────

    /**
     * Populate the sheet for a futures position.
     * Uses [FuturePositionBean.isBuyMore] to pick the long or short colour scheme
     * for the lever badge, confirm button and percent bar.
     */
    @SuppressLint("SetTextI18n")
    fun setData(bean: FuturePositionBean, info: KuMexInfo) {
        // Recomputes the estimated PnL shown in the PnL row.
        fun updateClosePnl(positionBean: FuturePositionBean, kuMexInfo: KuMexInfo, sheet: ClosePositionSheet) {
            val calculator = sheet.calculator
            val currency = kuMexInfo.sCcy.xbtToBtc()
            val sheetBinding = sheet.binding
            val orderTypeView = sheetBinding.orderType
            val pnlValue = sheetBinding.pnlValue
            val isMarketOrder = orderTypeView.text.toString()
                .equals(sheetBinding.root.context.getString(R.string.market_price))
            // If the amount is empty, the PnL shows "--" whatever the order type.
            if (sheetBinding.amountValue.text.isEmpty()) {
                sheet.updatePnlColor(null)
                pnlValue.text = "-- $currency"
                return
            }
            // A limit order needs a price before any estimate is shown. A market order does not.
            if (!isMarketOrder && sheetBinding.editPriceValue.text.isEmpty()) {
                sheet.updatePnlColor(null)
                pnlValue.text = "-- $currency"
                return
            }
            // Null when the amount field is empty or does not hold a number.
            var closeSize = sheet.resolveSize(positionBean, kuMexInfo)
            if (isMarketOrder) {
                if (closeSize != null) {
                    Timber.d("size=$closeSize")
                    val buyMore = positionBean.isBuyMore
                    // A market close is estimated at pnlPrice rather than the typed price.
                    // pnlPrice stays 0 until a caller sets it.
                    val price = sheet.pnlPrice
                    val openAvgPx = positionBean.openAvgPx ?: BigDecimal.ZERO
                    // With flag 1 the size is in qty times ctVal, so dividing by ctVal turns it
                    // back into a qty before calculatePnl. For example, 0.05 with ctVal 0.001
                    // gives 50. A null ctVal counts as 1.
                    if (kuMexInfo.amountUnitFlag == 1) {
                        closeSize = closeSize.divide(
                            kuMexInfo.ctVal?.abs().decimalOrDefault("1"), 8, RoundingMode.DOWN
                        )
                    }
                    val ctVal = kuMexInfo.ctVal?.abs().decimalOrDefault("1")
                    val pnl = calculator.calculateUnrealizedPnl(buyMore, price, openAvgPx, closeSize, ctVal)
                    sheet.updatePnlColor(pnl)
                    pnlValue.text =
                        "${FormatUtils.formatWithPattern(pnl.toDouble(), 2, false, true)} $currency"
                    return
                }
                sheet.updatePnlColor(null)
                pnlValue.text = "-- $currency"
                return
            }
            // Empty or non-number price text (a lone ".") shows "--", as an empty field does.
            val price = sheet.getPriceText()?.toBigDecimalOrNull()
            if (price != null && closeSize != null) {
                val buyMore = positionBean.isBuyMore
                val openAvgPx = positionBean.openAvgPx ?: BigDecimal.ZERO
                if (kuMexInfo.amountUnitFlag == 1) {
                    closeSize = closeSize.divide(
                        kuMexInfo.ctVal?.abs().decimalOrDefault("1"), 8, RoundingMode.DOWN
                    )
                }
                val ctVal = kuMexInfo.ctVal?.abs().decimalOrDefault("1")
                val pnl = calculator.calculateUnrealizedPnl(buyMore, price, openAvgPx, closeSize, ctVal)
                sheet.updatePnlColor(pnl)
                pnlValue.text =
                    "${FormatUtils.formatWithPattern(pnl.toDouble(), 2, false, true)} $currency"
                return
            }
            sheet.updatePnlColor(null)
            pnlValue.text = "-- $currency"
        }

        // ── Views ───────────────────────────────────────────────────────────
        val binding = binding
        val symbolName = binding.symbolName
        val amountValue = binding.amountValue
        val orderType = binding.orderType
        val editPriceValue = binding.editPriceValue
        val leverLabel = binding.leverLabel
        val percentCon = binding.percentCon
        val confirmButton = binding.confirmButton
        val rootView = binding.root
        val ctx = rootView.context

        // ── Header ──────────────────────────────────────────────────────────
        symbolName.text = info.showSymbol(ctx)

        // ── Badge + button + bar colours ────────────────────────────────────
        val isLong = bean.isBuyMore
        if (isLong) {
            leverLabel.text = context.getString(R.string.long_stub, bean.leverDisplay)
            leverLabel.setTextColor(getThemeColor(R.attr.design_greenLine, context, R.color.design_GRN900))
            confirmButton.setBackgroundColor(getThemeColor(R.attr.design_greenLine, context, R.color.design_GRN900))
            percentCon.setPercentForeground(context.getColor(R.color.design_GRN900))
            // When the theme defines the fill colour, this rounded drawable replaces the solid
            // colour set above, because the later background assignment wins.
            context.getThemeColorOrNull(R.attr.design_greenFill)?.let { confirmButton.background = DrawableUtils.createRoundedDrawable(context.resources.getDimension(R.dimen.design_half_grid_unit), it) }
        } else {
            leverLabel.text = "${context.getString(R.string.contract_short)} ${bean.leverDisplay}"
            leverLabel.setTextColor(getThemeColor(R.attr.design_redLine, context, R.color.design_red900))
            confirmButton.setBackgroundColor(getThemeColor(R.attr.design_redLine, context, R.color.design_red900))
            percentCon.setPercentForeground(context.getColor(R.color.design_red900))
            // Same replacement as in the long branch, using the red fill.
            context.getThemeColorOrNull(R.attr.design_redFill)?.let { confirmButton.background = DrawableUtils.createRoundedDrawable(context.resources.getDimension(R.dimen.design_half_grid_unit), it) }
        }
        percentCon.setPercentBackground(getThemeColor(R.attr.design_separatorLine, context, R.color.design_gray300))

        // ── Unit derivations shared across multiple fields ──────────────────
        val amountUnit = info.getAmountUnit(rootView.context)
        val currency = info.sCcy.xbtToBtc()

        // ── Entry price (read-only) ──────────────────────────────────────────
        binding.entryValue.text =
            "${bean.getOpenPriceDisplay(info)} $currency"

        // ── Mark price (read-only) ───────────────────────────────────────────
        binding.markPriceValue.text =
            "${bean.getMarkPriceDisplay(info)} $currency"

        // ── Limit-price input ────────────────────────────────────────────────
        editPriceValue.hint = context.getString(R.string.please_enter_price)
        val pricePrecision = info.contractPricePrecision()
        // A price precision of zero or below makes the price field accept whole numbers only, and
        // no decimal filter is set.
        if (pricePrecision <= 0) {
            editPriceValue.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            editPriceValue.filters = arrayOf(PointLengthFilter(pricePrecision))
            editPriceValue.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
        }

        // ── Order type ──────────────────────────────────────────────────────
        orderType.text = rootView.context.getString(R.string.limit)

        // ── Close-size input ─────────────────────────────────────────────────
        setupAmountInput(info, isLimit = true)

        // ── Amount unit label ────────────────────────────────────────────────
        binding.amountTxt.text = amountUnit

        // ── Reset percent bar ────────────────────────────────────────────────
        percentCon.resetProgress()

        // ── Position size ────────────────────────────────────────────────────
        binding.totalAmount.text =
            "${bean.getAmountDisplay(info, bean.markPx)} ${info.getAmountUnit(context)}"

        // ── PnL ──────────────────────────────────────────────────────────────
        binding.pnlValue.text = "-- $currency"

        // ── Focus-change listener ─────────────────────────────────────────────
        amountValue.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus && amountValue.text.toString().contains("%")) {
                    // Clearing the text drops percent mode. The amount watcher then shows "--" for
                    // the PnL, and the old size is no longer read because the text has no "%".
                    amountValue.setText("")
                    // Restores the typed-amount precision that percent mode loosened.
                    setupAmountInput(info, isLimit = true)
                }
            }

        // ── Percent-tab listener ──────────────────────────────────────────────
        percentCon.addOnPercentTabSelectedListener(
            object : PercentProgressView.OnPercentTabSelectedListener {
                override fun onPercentSelected(percent: Double) {
                    val binding = binding
                    // Focus is cleared so that a later tap on the field gains focus again and
                    // fires the focus listener, which clears the percentage.
                    binding.amountValue.clearFocus()
                    // If the position qty is null, selecting a tab changes nothing.
                    bean.qty?.abs()?.let { position ->
                        // Percentage of the position's quantity.
                        val remaining = position.multiply(BigDecimal(percent.toString()))
                        val contractAmount = binding.root.context
                        // Convert qty to the displayed unit for the input field.
                        val displayAmount: BigDecimal =
                            if (info.amountUnitFlag != 2 && info.amountUnitFlag != 3) remaining.multiply(
                                (info.ctVal?.stripTrailingZeros()?.abs()).decimalOrDefault("1")
                            )
                            else remaining
                        val round = MoneyFormatter.formatCrypto(
                            contractAmount,
                            displayAmount,
                            info.inputContractAmountPrecision,
                            info.inputContractAmountPrecision,
                            false,
                            false
                        )
                        // Remember the rounded amount for resolveSize.
                        this@ClosePositionSheet.size = BigDecimal(round)
                        // The "%" in this text is what switches resolveSize and the amount watcher
                        // into percent mode.
                        val withEmptyText =
                            "${NumberUtils.formatPercent(percent, 0)}(≈${info.getAmountShowWithoutUnit(remaining, bean.markPx)})"
                        // Filters also apply to setText, so the 8-place filter is set before the
                        // percentage text is written.
                        setupAmountInput(info, isLimit = false)
                        // Triggers the amount watcher. Because the text contains "%", the clamp is
                        // skipped and only the PnL is recomputed.
                        binding.amountValue.setText(withEmptyText)
                    }
                }
            }
        )

        // ── Price text listener → update PnL ─────────────────────────────────
        editPriceValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {}
            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {}
            override fun afterTextChanged(s: Editable?) {
                updateClosePnl(bean, info, this@ClosePositionSheet)
            }
        })

        // ── Size text listener → remaining-qty guard + PnL ───────────────────
        amountValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {}
            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {}
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                val binding = binding
                val isPercent: Boolean = s.toString().contains("%")
                if (!isPercent) {
                    val raw = bean.qty ?: BigDecimal("0.0")
                    val remaining = raw.abs()
                    // The maximum is expressed in the unit the field shows. Flag 1 uses qty ×
                    // ctVal. Flag 3 uses qty × ctVal × markPx, so qty 10, ctVal 0.01 and markPx
                    // 30000 give 3000. Other flags use the bare qty. A null qty gives a maximum of
                    // 0.
                    val maxQty = when (info.amountUnitFlag) {
                        1 -> remaining.multiply(
                            info.ctVal.decimalOrDefault("1").abs()
                        )
                        3 -> remaining.multiply(
                            info.ctVal.decimalOrDefault("1").abs()
                        ).multiply(bean.markPx ?: BigDecimal.ONE)
                        else -> remaining
                    }
                    val enteredQty =
                        binding.amountValue.text.toString().ifEmptyDefault("0").toBigDecimalOrNull() ?: BigDecimal.ZERO
                    if (enteredQty > maxQty) {
                        // Clamp the input to the position size.
                        binding.amountValue.setText(maxQty.toPlainString())
                        binding.amountValue.setSelection(
                            binding.amountValue.text.toString().length
                        )
                        return
                    }
                }
                updateClosePnl(bean, info, this@ClosePositionSheet)
            }
        })

        // ── Order-type clicks → show popup ────────────────────────────────────
        // The click listener builds the pop-up on first use and toggles it under the label.
        orderType.setOnClickListener(ClosePositionClickListener(this, 1))

        // ── Confirm button → submit ───────────────────────────────────────────
        // The listener checks the size against the limits, builds the closing order and hands it to
        // onPlaceOrder.
        confirmButton.setOnClickListener(MultiActionClickListener(this, 3, bean, info))

        // The hint explains the estimated PnL.
        binding.pnlValueHint.setOnClickListener(ClosePositionClickListener(this, 2))
    }

    // ── PnL colour ───────────────────────────────────────────────────────────

    /** Colour the PnL text by the sign of [pnl]; null means no estimate. */
    fun updatePnlColor(pnl: BigDecimal?) {
        val binding = binding
        if (pnl != null) {
            // A positive PnL is shown green, a negative one red, and zero uses text500. Null,
            // meaning no estimate, uses text900. If the theme lacks an attribute, the current
            // colour is kept.
            if (pnl > BigDecimal.ZERO) {
                context.getThemeColorOrNull(R.attr.design_greenLine)?.let { binding.pnlValue.setTextColor(it) }
            } else if (pnl < BigDecimal.ZERO) {
                context.getThemeColorOrNull(R.attr.design_redLine)?.let { binding.pnlValue.setTextColor(it) }
            } else {
                context.getThemeColorOrNull(R.attr.design_text500)?.let { binding.pnlValue.setTextColor(it) }
            }
        } else {
            context.getThemeColorOrNull(R.attr.design_text900)?.let { binding.pnlValue.setTextColor(it) }
        }
    }

    // ── Amount-input helper ──────────────────────────────────────────────────

    /**
     * Configure the [amountValue] field hint and input filter.
     *
     * @param isLimit  true  → decimal places follow [KuMexInfo.amountUnitFlag].
     *                 false → up to 8 decimal places, used while the field shows
     *                         a percentage picked from the percent tabs.
     */
    fun setupAmountInput(info: KuMexInfo, isLimit: Boolean) {
        // Applies the input type and decimal-place filter for the amount field.
        fun setInputPrecision(precision: Int) {
            // A precision of zero or below allows whole numbers only.
            if (precision <= 0) {
                binding.amountValue.inputType = InputType.TYPE_CLASS_NUMBER
            } else {
                binding.amountValue.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
            }
            binding.amountValue.filters = arrayOf(PointLengthFilter(precision))
        }

        val binding = binding
        val amountValue = binding.amountValue
        // This is the amount field, not the price field.
        val price = binding.amountValue
        amountValue.hint = context.getString(R.string.please_enter_quantity)
        if (isLimit) {
            when (info.amountUnitFlag) {
                // Precision follows lotSz × ctVal. For example, lotSz 1 and ctVal 0.001 give
                // 0.001.
                1 -> {
                    // Precision follows lot size times contract value.
                    val qtyInBase = info.lotSz.decimalOrDefault("1")
                        .multiply(
                            (info.ctVal?.stripTrailingZeros()?.abs()).decimalOrDefault("1")
                        )
                    setInputPrecision(qtyInBase.getPrecision())
                }
                2 -> {
                    setInputPrecision(info.contractAmountPrecision())
                }
                else -> {
                    // Every flag other than 1 and 2, including 3, allows two decimal places.
                    setInputPrecision(2)
                }
            }
        } else {
            // Percent mode keeps the hint set above and only loosens the filter to 8 places.
            price.filters = arrayOf(PointLengthFilter(8))
            price.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or
                    InputType.TYPE_CLASS_NUMBER
        }
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        // Replaces the listener set in init, so after this call the order-type pop-up is no longer
        // dismissed with the sheet unless the given listener does it.
        dialog.setOnDismissListener(listener)
    }

}
