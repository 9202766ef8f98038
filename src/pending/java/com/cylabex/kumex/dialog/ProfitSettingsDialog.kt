/*
 * Lets the user set a take-profit stop price for a position, measured against a last, mark or
 * index reference price. A caller supplies the position and ticker with withData, and the result
 * callback with withListener, before the view is built, because onViewCreated reads them straight
 * away. Setup runs the type list first, then the price input, then the rate list, then the
 * remaining views, since price precision and the reference price come from whichever type row is
 * selected. Values from the subscription on the price field are checked against the reference
 * price for the position's direction and, when valid, show the expected profit. Confirming
 * re-checks the price and hands the chosen type code and price to the listener.
 */
package com.cylabex.kumex.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import b.d.b.c.e_2
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.a0
import com.blankj.utilcode.util.z
import com.cylabex.data.rate.convertToRate
import com.cylabex.data.rate.formatDecimal
import com.cylabex.data.rate.formatRate
import com.cylabex.data.rate.toDecimalOr
import com.cylabex.data.rate.toSafeDecimal
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.entity.KuMexTicker
import com.cylabex.kumex.entity.PositionEntity
import com.cylabex.kumex.entity.getPrecisionBySettleCurrency
import com.cylabex.kumex.helper.calculateStopPrice
import com.cylabex.kumex.helper.calculatorGainsLoss
import com.cylabex.kumex.util.ColorUtils
import com.cylabex.kumex.view.WeightListView
import com.cylabex.resources.dialog.BaseDialogFragment
import com.cylabex.sdk.ItemAdapter
import com.cylabex.sdk.ItemBinder
import com.cylabex.sdk.util.ResourceHelper
import com.cylabex.utils.DecimalFormatter
import com.cylabex.utils.DecimalInputFilter
import com.cylabex.utils.extensions.decimalPrecision
import com.cylabex.utils.extensions.decimalPrecisionOr
import com.cylabex.utils.extensions.displayText
import com.cylabex.utils.extensions.orDefault
import com.cylabex.utils.extensions.orDefaultText
import com.cylabex.utils.extensions.orEmptyText
import com.cylabex.utils.extensions.placingWrapper
import com.cylabex.utils.extensions.touchBackBlack
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.bkumex_dialog_profit_settings.*
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * State lives only in the fields below and in the selection flags of the option objects in the two
 * lists, which the lookup helpers read back.
 */
class ProfitSettingsDialog  : BaseDialogFragment() {

    /**
     * Empty entity until withData replaces it; direction, quantity, cost and the existing
     * take-profit order are all read from here.
     */
    private var position = PositionEntity()

    /**
     * Source of the last-price reference, used when the last-price type is selected or when no
     * type is selected at all.
     */
    private var ticker = KuMexTicker()

    /**
     * Receives the selected stop type code, such as "TP", and the confirmed price; it is called
     * only from the confirm handler, just before the dialog closes.
     */
    private var listener: ((String, BigDecimal) -> Unit)? = null

    /**
     * Preset profit rates: the Double value is the fraction passed to calculateStopPrice, so 0.25
     * asks for the stop price at a 25% rate; all start unselected.
     */
    private val rates = listOf(
            ProfitOption(0.25, "25%", false),
            ProfitOption(0.5, "50%", false),
            ProfitOption(0.75, "75%", false),
            ProfitOption(1.0, "100%", false),
            ProfitOption(1.5, "150%", false),
            ProfitOption(2.0, "200%", false))

    /**
     * Reference price types keyed by the code handed to the listener; last price starts selected.
     * The labels double as lookup keys, because the precision and reference price helpers compare
     * the selected label with these same resource strings.
     */
    private val types = listOf(
            ProfitOption("TP", ResourceHelper.getString(R.string.last_price), true),
            ProfitOption("MP", ResourceHelper.getString(R.string.mark_price), false),
            ProfitOption("IP", ResourceHelper.getString(R.string.index_price), false))

    companion object {

        fun newInstance(): ProfitSettingsDialog {
            return ProfitSettingsDialog()
        }

    }

    /**
     * Replaces the default entities with the position and ticker to use and returns this for
     * chaining.
     */
    fun withData(position: PositionEntity, ticker: KuMexTicker): ProfitSettingsDialog {
        this.position = position
        this.ticker = ticker
        return this
    }

    /**
     * Stores the callback; without one, confirming still closes the dialog but reports nothing.
     */
    fun withListener(listener: ((String, BigDecimal) -> Unit)): ProfitSettingsDialog {
        this.listener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bkumex_dialog_profit_settings, container, false)
    }

    /**
     * Hides the keyboard that setupPriceInput opened whenever the dialog is paused.
     */
    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(profitPrice.editText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The type list goes first because the later steps call getPricePrecision and
        // getDisplayPriceValue, which read the selected type row.
        setupTypeList()
        setupPriceInput()
        setupRateList()
        setupViews()
    }

    private fun setupTypeList() {
        // An existing take-profit order's stop price type replaces the default selection. A code
        // that matches no row leaves every row unselected, so the reference falls back to last
        // price and the precision to the index tick size.
        position.stopGainsOrder?.stopPriceType?.let { type ->
            types.forEachIndexed { _, orderType ->
                orderType.isSelected = type == orderType.value
            }
        }
        val adapter = ItemAdapter.ItemAdapterBuilder<ProfitOption>()
                .register(ProfitOption::class.java, IndexObjectProxy::class.java, object : ItemBinder<ProfitOption>() {
                    // When this binder runs for a row, that row becomes the only selected type,
                    // the input filter switches to that type's precision, and the field is
                    // rewritten with its price reformatted, so "30000.50" becomes "30000.5".
                    override fun bind(view: View, position: Int, data: ProfitOption) {
                        typeList.selectPosition(position)
                        profitPrice.editText.applyPrecisionInput(getPricePrecision())
                        profitPrice.editText.setText(getPriceString())
                        profitPrice.editText.moveCursorToEnd()
                    }
                }).items(types).build()
        typeList.adapter = adapter
    }

    @SuppressLint("CheckResult")
    private fun setupPriceInput() {
        // Seeds the field with the existing take-profit price, if any, and focuses it before the
        // keyboard is shown at the end of this method.
        val editText = profitPrice.editText
        editText.applyPrecisionInput(getPricePrecision())
        editText.setText(position.stopGainsOrder?.stopPriceDisplay)
        editText.requestFocus()
        profitPrice.hintText
                .setText(ResourceHelper.getString(R.string.stop_profit_price, KuMexDataManager.getCurrentContract()?.quoteCurrency))
        e_2.a(profitPrice.editText)
                .subscribe({
                    // Any value clears the preset rate highlight, since a typed price need not
                    // match a preset.
                    rateList.selectPosition(-1)
                    // An empty field shows the prompt that the price must pass the reference
                    // price, and confirm is disabled.
                    if (it.isNullOrEmpty()) {
                        profitPrice.clear()
                        profitSynopsis
                                .setText(Html.fromHtml(ResourceHelper.getString(
                                        if (position.isBuyMore) R.string.kumex_check_stop_profit_bigger_with_type else R.string.kumex_check_stop_profit_smaller_with_type,
                                        getSelectedTypeName(), getDisplayPriceValue().placingWrapper(
                                        ColorUtils.getAttrColor(profitSynopsis.context, R.attr.tealTextColor, R.color.primary)))))
                        profitSynopsis.visibility = View.VISIBLE
                        profitConfirm.isEnabled = false
                    } else {
                        // Text that does not parse as a number becomes zero and so lands in the
                        // out-of-range branch.
                        val price = it.toString().toDoubleOrNull()?.toBigDecimal() ?: BigDecimal.ZERO
                        // Accepted stop price range is (0, 100000]
                        if (price > 0.toBigDecimal() && price <= 100000.toBigDecimal()) {
                            val orderPrice = getDisplayPriceValue()
                            // With isBuyMore the price must be strictly above the reference:
                            // against 30000, 30000 is refused and 30000.5 accepted. Otherwise the
                            // next branch requires it to be strictly below.
                            if (position.isBuyMore && BigDecimal(orderPrice) >= price) {
                                profitPrice.clear()
                                profitSynopsis.text = Html.fromHtml(
                                        ResourceHelper.getString(R.string.kumex_check_stop_profit_bigger_with_type,
                                                getSelectedTypeName(), orderPrice.placingWrapper(
                                                ColorUtils.getAttrColor(profitSynopsis.context, R.attr.tealTextColor, R.color.primary))))
                                profitSynopsis.visibility = View.VISIBLE
                                profitConfirm.isEnabled = false
                            } else if (!position.isBuyMore && BigDecimal(orderPrice) <= price) {
                                profitPrice.clear()
                                profitSynopsis.text = Html.fromHtml(
                                        ResourceHelper.getString(R.string.kumex_check_stop_profit_smaller_with_type,
                                                getSelectedTypeName(), orderPrice.placingWrapper(
                                                ColorUtils.getAttrColor(profitSynopsis.context, R.attr.tealTextColor, R.color.primary))))
                                profitSynopsis.visibility = View.VISIBLE
                                profitConfirm.isEnabled = false
                            } else {
                                // A valid price shows the type, the formatted price and the
                                // expected profit in the synopsis, and enables confirm.
                                profitPrice.clear()
                                val typeName = getSelectedTypeName()
                                val priceText = getPriceString().placingWrapper(
                                        ColorUtils.getAttrColor(profitSynopsis.context, R.attr.tealTextColor, R.color.primary))
                                // Expected profit in settle currency, followed by its approximate converted value
                                val value = calculatorGainsLoss(
                                        KuMexDataManager.getCurrentContract()?.isInverse.orDefault(true),
                                        KuMexDataManager.getCurrentContract()?.multiplier.toDecimalOr("1"),
                                        price,
                                        position.currentQty.toSafeDecimal(),
                                        position.posCost.toSafeDecimal())
                                        .let { gainsLoss ->
                                            StringBuffer()
                                                    .append(gainsLoss.formatDecimal(RoundingMode.HALF_UP,
                                                            getPrecisionBySettleCurrency(), stripZeros = true, showSign = true))
                                                    .append(" ${KuMexDataManager.getCurrentContract()?.settleCurrency.displayText()} \u2248 ")
                                                    .append(convertToRate(gainsLoss.abs().toDouble(),
                                                            KuMexDataManager.getCurrentContract()?.settleCurrency.displayText())
                                                            .formatRate(roundingMode = RoundingMode.HALF_UP, withSymbol = true))
                                                    .toString()
                                        }
                                // The up wording is used when isBuyMore is set and the down
                                // wording otherwise.
                                profitSynopsis.text = Html.fromHtml(
                                        ResourceHelper.getString(
                                                if (position.isBuyMore) R.string.kumex_alert_stop_profit_up_with_type else R.string.kumex_alert_stop_profit_down_with_type,
                                                typeName, priceText, value.placingWrapper(
                                                ColorUtils.getAttrColor(profitSynopsis.context, R.attr.tealTextColor, R.color.primary))))
                                profitSynopsis.visibility = View.VISIBLE
                                profitConfirm.isEnabled = true
                            }
                        } else {
                            // A price outside the range shows the tip and hides the synopsis while
                            // keeping its space in the layout.
                            profitPrice.showTip(ResourceHelper.getString(R.string.stop_price_tips))
                            profitSynopsis.visibility = View.INVISIBLE
                            profitConfirm.isEnabled = false
                        }
                    }
                }, {
                    it.printStackTrace()
                })
        // Runs after the focus request above, so the keyboard targets the price field.
        KeyboardUtils.showSoftInput(profitPrice.editText)
    }

    private fun setupRateList() {
        val adapter = ItemAdapter.ItemAdapterBuilder<ProfitOption>()
                .register(ProfitOption::class.java, IndexObjectProxy::class.java, object : ItemBinder<ProfitOption>() {
                    override fun bind(view: View, position: Int, data: ProfitOption) {
                        val price = profitPrice.editText
                        val isInverse = KuMexDataManager.getCurrentContract()?.isInverse.orDefault(true)
                        val multiplier = KuMexDataManager.getCurrentContract()?.multiplier.toDecimalOr("1")
                        val currentQty = this@ProfitSettingsDialog.position.currentQty.toSafeDecimal()
                        val posCost = this@ProfitSettingsDialog.position.posCost.toSafeDecimal()
                        val posInit = this@ProfitSettingsDialog.position.posInit.toSafeDecimal()
                        val posCross = this@ProfitSettingsDialog.position.posCross.toSafeDecimal()
                        val posLoss = this@ProfitSettingsDialog.position.posLoss.toSafeDecimal()
                        // Derives the stop price for the chosen rate from the position's quantity,
                        // cost, init, cross and loss values, and from the contract's inverse flag
                        // and multiplier, which default to true and 1 when no contract is current.
                        // The rate is first formatted to two decimals, so 0.25 is passed as 0.25.
                        val stopPrice = calculateStopPrice(isInverse, multiplier,
                                currentQty, posCost, posInit, posCross, posLoss,
                                DecimalFormatter.formatDouble(data.value as Double, 2).toBigDecimal())
                        val precision = getPricePrecision()
                        // Rounds DOWN when isBuyMore is set and UP otherwise, so at precision 1 a
                        // result of 30123.46 is written as 30123.4 in the first case and 30123.5
                        // in the second.
                        price.setText(stopPrice.formatDecimal(
                                if (this@ProfitSettingsDialog.position.isBuyMore) RoundingMode.DOWN else RoundingMode.UP,
                                precision, stripZeros = true))
                        price.moveCursorToEnd()
                        // The row is selected after setText, so it stays highlighted even if the
                        // text handler has just cleared the rate selection.
                        rateList.selectPosition(position)
                    }
                }).items(rates).build()
        rateList.adapter = adapter
    }

    private fun setupViews() {
        profitClose.touchBackBlack {
            dismissAllowingStateLoss()
        }
        profitSynopsis.maxWidth = z.c() - a0.a(24.0f)
        // The initial synopsis prompt names the selected type and its current reference price,
        // with wording that depends on isBuyMore.
        profitSynopsis.text = Html.fromHtml(ResourceHelper.getString(
                if (position.isBuyMore) R.string.kumex_check_stop_profit_bigger_with_type else R.string.kumex_check_stop_profit_smaller_with_type,
                getSelectedTypeName(), getDisplayPriceValue().placingWrapper(
                ColorUtils.getAttrColor(profitSynopsis.context, R.attr.tealTextColor, R.color.primary))))
        profitConfirm.maxWidth = z.c() - a0.a(24.0f)
        // Confirm repeats the direction checks but not the range check; on failure it only
        // refreshes the prompt and the dialog stays open.
        profitConfirm.touchBackBlack {
            val text = profitPrice.editText.text
            // Empty text becomes zero, which fails the isBuyMore check against any positive
            // reference price.
            val price = if (text.isNullOrEmpty()) BigDecimal.ZERO else text.toString().toBigDecimal()
            val orderPrice = getDisplayPriceValue()
            if (position.isBuyMore && price <= BigDecimal(orderPrice)) {
                profitSynopsis.text = Html.fromHtml(
                        ResourceHelper.getString(R.string.kumex_check_stop_profit_bigger_with_type,
                                getSelectedTypeName(), orderPrice.placingWrapper(
                                ColorUtils.getAttrColor(profitSynopsis.context, R.attr.tealTextColor, R.color.primary))))
            } else if (!position.isBuyMore && price >= BigDecimal(orderPrice)) {
                profitSynopsis.text = Html.fromHtml(
                        ResourceHelper.getString(R.string.kumex_check_stop_profit_smaller_with_type,
                                getSelectedTypeName(), orderPrice.placingWrapper(
                                ColorUtils.getAttrColor(profitSynopsis.context, R.attr.tealTextColor, R.color.primary))))
            } else {
                // Passes the type code, with TP as the fallback, together with the price as typed,
                // then closes the dialog.
                listener?.invoke(getStopTypeValue(), price)
                dismissAllowingStateLoss()
            }
        }
        // Writes the field's own text back into it after the default prompt above has been set,
        // then moves the cursor to the end.
        profitPrice.editText.resetText()
        profitPrice.editText.moveCursorToEnd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Moves the cursor to the end of the text; null text puts it at 0.
     */
    private fun EditText.moveCursorToEnd() {
        setSelection(text?.toString()?.length ?: 0)
    }

    /**
     * Sets the field to the text it already holds.
     */
    private fun EditText.resetText() {
        setText(text)
    }

    /**
     * A precision of 0 or less allows digits only. A positive precision replaces the field's input
     * filters with a DecimalInputFilter for that many decimals and allows a decimal point.
     */
    private fun EditText.applyPrecisionInput(pricePrecision: Int) {
        if (pricePrecision <= 0) {
            inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            filters = arrayOf<InputFilter>(DecimalInputFilter(pricePrecision))
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
    }

    // Marks only the item at the given position as selected and refreshes the list
    private fun WeightListView.selectPosition(position: Int) {
        (adapter as? ItemAdapter)?.let {
            // Passing -1 clears every row; the data list is updated in place and handed back to
            // setData.
            it.setData(it.data?.apply {
                forEachIndexed { index, any ->
                    (any as ProfitOption).isSelected = index == position
                }
            })
        }
    }

    /**
     * Returns the first row flagged as selected, or null when the adapter is not an ItemAdapter,
     * its data is null or no row is flagged.
     */
    private fun WeightListView.findSelectedOption(): ProfitOption? {
        return (adapter as? ItemAdapter)?.let { itemAdapter ->
            itemAdapter.data?.let { data ->
                data.firstOrNull { (it as ProfitOption).isSelected } as ProfitOption?
            }
        }
    }

    /**
     * Gives the selected type's label, or the orEmptyText fallback when no row is selected.
     */
    private fun getSelectedTypeName(): String {
        return typeList.findSelectedOption()?.label.orEmptyText()
    }

    /**
     * Empty text gives ""; otherwise the number is formatted to the current type's precision with
     * trailing zeros stripped, so "30000.50" gives "30000.5".
     */
    private fun getPriceString(): String {
        return if (TextUtils.isEmpty(profitPrice.text)) {
            ""
        } else {
            BigDecimal(profitPrice.text).formatDecimal(precision = getPricePrecision(), stripZeros = true).orEmptyText()
        }
    }

    /**
     * Last price uses the contract's price precision. Mark price, index price or no selection use
     * the index tick-size precision, or 2 when it is unavailable.
     */
    private fun getPricePrecision(): Int {
        val option = typeList.findSelectedOption()
        return if (option?.label == ResourceHelper.getString(R.string.last_price)) {
            KuMexDataManager.getCurrentContract()?.contractPricePrecision().decimalPrecision()
        } else {
            KuMexDataManager.getCurrentContract()?.indexPriceTickSizePrecision.decimalPrecisionOr(2)
        }
    }

    /**
     * Gives the value of the selected type row, with orDefaultText supplying "TP" as the fallback.
     */
    private fun getStopTypeValue(): String {
        return (typeList.findSelectedOption()?.value as String).orDefaultText("TP")
    }

    /**
     * Mark price comes from the position, index price from the data manager's price entity, and
     * last price, which is also used when nothing is selected, from the ticker.
     */
    private fun getDisplayPriceValue(): String {
        return when (typeList.findSelectedOption()?.label) {
            ResourceHelper.getString(R.string.mark_price) -> position.markPriceDisplay
            ResourceHelper.getString(R.string.index_price) -> KuMexDataManager.getPriceEntity().indexPriceDisplay
            else -> ticker.lastPriceDisplay
        }
    }

}
