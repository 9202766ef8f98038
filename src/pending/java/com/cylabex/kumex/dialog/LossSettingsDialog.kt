/*
 * Lets the user set a stop-loss trigger price for an open position and hands the checked
 * price-type code and the price to a registered callback. The caller must call create, then
 * withPositionAndTicker and withListener, before the view exists, because onViewCreated builds the
 * type list, price field, rate list and confirm button from that state, in that order. The checked
 * type option decides both the reference price and the input precision. A rate option fills in a
 * computed price, and each text value from the field is re-validated against the reference and
 * liquidation prices, which rewrites the synopsis and enables or disables confirm.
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
import androidx.core.view.isVisible
import b.d.b.c.e_2
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.a0
import com.blankj.utilcode.util.z
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.entity.KuMexTicker
import com.cylabex.kumex.entity.PositionEntity
import com.cylabex.kumex.entity.getPrecisionBySettleCurrency
import com.cylabex.kumex.utils.ColorUtils
import com.cylabex.kumex.helper.DecimalConverter
import com.cylabex.kumex.view.WeightListView
import com.cylabex.resources.dialog.BaseDialog
import com.cylabex.sdk.ItemAdapter
import com.cylabex.sdk.ItemBinder
import com.cylabex.sdk.util.ResourceHelper
import com.cylabex.utils.ext.click
import com.cylabex.utils.ext.colorize
import com.cylabex.utils.ext.orDefault
import com.cylabex.utils.ext.safe
import com.cylabex.utils.ext.safeCurrency
import com.cylabex.utils.ext.safeOr
import com.cylabex.utils.ext.toPrecision
import com.cylabex.utils.ext.toPrecisionOr
import com.cylabex.utils.DecimalInputFilter
import com.cylabex.data.rate.DecimalUtils
import com.cylabex.utils.DecimalFormatter
import kotlinx.android.synthetic.main.bkumex_dialog_loss_settings.*
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Views come from the synthetic layout import, so the init methods only work after onCreateView
 * has inflated the layout.
 */
class LossSettingsDialog : BaseDialog() {

    /**
     * Receives the code from readTypeCode and the entered price once confirm passes its checks;
     * while it is null, confirm only dismisses.
     */
    private var listener : ((type:String,price:BigDecimal)->Unit)? = null

    /**
     * Empty defaults until withPositionAndTicker replaces them; every check reads the position's
     * side (isBuyMore), its liquidation price, its quantities and any existing stopLossOrder.
     */
    private var position: PositionEntity = PositionEntity()
    /**
     * Source of the last-price reference in stringPrice; the index-price reference comes from
     * KuMexDataManager.getTicker() instead.
     */
    private var ticker: KuMexTicker = KuMexTicker()


    /**
     * Checks the type whose code equals an existing stop-loss order's stopPriceType. If that code
     * matches none of TP, MP or IP, every item ends unchecked, so stringPrice falls back to the
     * last price, precision uses the index tick size and readTypeCode falls back through safeOr.
     */
    private fun initTypeList() {
        position.stopLossOrder?.let {
            // return@let leaves only the let block, so a null stopPriceType keeps the default TP
            // check and the adapter is still built.
            val code = it.stopPriceType?:return@let
            typeItems.iterator().forEach { item ->
                item.isChecked = code == item.value
            }
        }

        val adapter = ItemAdapter.ItemAdapterBuilder<ProfitOption>()
            .bind(ProfitOption::class.java, IndexObjectProxy::class.java, object : ItemBinder<ProfitOption>() {
                // Checks this item first, because getTypeByContractPrecision and buildPriceText
                // read the checked item; it then re-applies the filter and re-formats the field
                // text, since last price and mark/index price can differ in precision.
                override fun bind(itemView: View, index: Int, data: ProfitOption) {
                    typeList.selectItemAt(index)
                    applyInputPrecision(lossPrice.editText, getTypeByContractPrecision())
                    lossPrice.editText.setText(buildPriceText())
                    placeCursorAtEnd(lossPrice.editText)
                }
            })
            .setItems(typeItems)
            .build()

        typeList.adapter = adapter
    }

    /**
     * Each rate option turns a loss rate into a trigger price and writes it into the field.
     */
    private fun initRateList() {

        val adapter = ItemAdapter.ItemAdapterBuilder<ProfitOption>()
            .bind(ProfitOption::class.java, IndexObjectProxy::class.java, object : ItemBinder<ProfitOption>() {
                override fun bind(itemView: View, index: Int, data: ProfitOption) {
                    // The option's rate is negated (0.25 becomes -0.25), passed to
                    // DecimalFormatter.format with 2 and used as profitValue together with the
                    // position's rounded figures; with no current contract, inverse and multiplier
                    // 1 are assumed.
                    val minValue = DecimalConverter.calculateLossPrice(
                        isInverse = KuMexDataManager.currentContract?.isInverse.orDefault(true),
                        multiplier = DecimalUtils.toDecimal(KuMexDataManager.currentContract?.multiplier, "1"),
                        currentQty = DecimalUtils.round(position.currentQty),
                        posCost = DecimalUtils.round(position.posCost),
                        posInit = DecimalUtils.round(position.posInit),
                        posMaint = DecimalUtils.round(position.posMaint),
                        posCross = DecimalUtils.round(position.posCross),
                        posLoss = DecimalUtils.round(position.posLoss),
                        profitValue = BigDecimal(DecimalFormatter.format(-1 * (data.value as Double), 2))
                    )

                    val precision = getTypeByContractPrecision()

                    // A long rounds DOWN and a short rounds UP, so at precision 1 a computed
                    // 123.45 becomes 123.4 for a long and 123.5 for a short.
                    val result = DecimalUtils.format(
                        number = minValue,
                        roundingMode = if (position.isBuyMore) RoundingMode.DOWN else RoundingMode.UP,
                        fractionDigits = precision,
                        stripZeroes = true
                    )

                    lossPrice.editText.setText(result)
                    placeCursorAtEnd(lossPrice.editText)
                    // The text subscriber clears the rate selection for each text it receives, so
                    // selecting after setText keeps this index checked if setText is what
                    // triggered it.
                    rateList.selectItemAt(index)

                }
            })
            .setItems(rateItems)
            .build()

        rateList.adapter = adapter
    }

    /**
     * Fills the field from any existing stop-loss price, sets its precision from the checked type
     * and subscribes to its text; that subscription does all live validation.
     */
    @SuppressLint("CheckResult")
    private fun initPriceInput() {
        val contractPrecision = getTypeByContractPrecision()

        // Null when the position has no stop-loss order, which leaves the field empty.
        val display = position.stopLossOrder?.stopPriceDisplay

        applyInputPrecision(lossPrice.editText,contractPrecision)
        lossPrice.editText.setText(display)
        lossPrice.editText.requestFocus()
        lossPrice.editText.requestFocus()
        lossPrice.hintText.text = ResourceHelper.getString(
            R.string.stop_loss_price,
            KuMexDataManager.currentContract?.quoteCurrency
        )

        e_2.a(lossPrice.editText)
            .run {
                // A typed price no longer matches a preset rate, so the rate highlight is cleared
                // first.
                this.subscribe { text: CharSequence? ->
                    rateList.selectItemAt(-1)
                    // Empty input shows the side's rule with the reference price and the
                    // liquidation price (or 0), and keeps confirm disabled.
                    if (text.isNullOrEmpty()) {
                        lossPrice.hideErrorMessage()
                        lossSynopsis.text = Html.fromHtml(
                            ResourceHelper.getString(
                                if (position.isBuyMore) R.string.kumex_check_stop_loss_smaller_with_type else R.string.kumex_check_stop_loss_bigger_with_type,
                                buildTypeLabel(),
                                stringPrice().colorize(ColorUtils.getColor(lossSynopsis.context,R.attr.redTextColor,R.color.secondary)),
                                ((position.liquidationPrice?.let {
                                    DecimalConverter.scale(it, KuMexDataManager.currentContract?.contractPricePrecision().toPrecision())
                                })
                                    ?:"0").toString().colorize(ColorUtils.getColor(lossSynopsis.context,R.attr.redTextColor,R.color.secondary))
                            )
                        )
                        lossSynopsis.isVisible = true
                        lossConfirm.isEnabled = false
                    } else {
                        // Text that doesn't parse becomes 0.0 and then fails the range check
                        // below; converting through the Double's string keeps the parsed value, so
                        // "12.5" gives 12.5.
                        val price = text.toString().toDoubleOrNull() ?: 0.0
                        val bdPrice = BigDecimal(price.toString())

                        // Only values above 0 and at most 100000 go on; anything else shows
                        // stop_price_tips, makes the synopsis INVISIBLE so it still takes its
                        // space, and disables confirm.
                        if(bdPrice > BigDecimal.valueOf(0) && bdPrice <= BigDecimal.valueOf(100000)){
                            // The reference is the last, mark or index price, depending on the
                            // checked type.
                            val lastPrice = stringPrice()
                            val liquidationPrice = position.liquidationPrice
                            // Without a liquidation price the bound can't be checked, so confirm
                            // stays disabled.
                            if(liquidationPrice != null){
                                // A long's stop must lie strictly between the liquidation and
                                // reference prices: with reference 100 and liquidation 80, 90
                                // passes, while 100 or 80 land here.
                                if (position.isBuyMore && (lastPrice.toBigDecimal().compareTo(bdPrice) <= 0 || liquidationPrice >= bdPrice)) {
                                    lossPrice.hideErrorMessage()
                                    lossSynopsis.text = Html.fromHtml(
                                        ResourceHelper.getString(
                                            R.string.kumex_check_stop_loss_smaller_with_type,
                                            buildTypeLabel(),
                                            lastPrice.colorize(ColorUtils.getColor(lossSynopsis.context,R.attr.redTextColor,R.color.secondary)),
                                            ((position.liquidationPrice?.let {
                                                DecimalConverter.scale(it, KuMexDataManager.currentContract?.contractPricePrecision().toPrecision())
                                            })
                                                ?:"0").toString().colorize(ColorUtils.getColor(lossSynopsis.context,R.attr.redTextColor,R.color.secondary))
                                        )
                                    )
                                    lossSynopsis.isVisible = true
                                    lossConfirm.isEnabled = false
                                } else if (!position.isBuyMore && (lastPrice.toBigDecimal().compareTo(bdPrice) >= 0 || liquidationPrice <= bdPrice)) {
                                    lossPrice.hideErrorMessage()
                                    lossSynopsis.text = Html.fromHtml(
                                        ResourceHelper.getString(
                                            R.string.kumex_check_stop_loss_bigger_with_type,
                                            buildTypeLabel(),
                                            lastPrice.colorize(ColorUtils.getColor(lossSynopsis.context,R.attr.redTextColor,R.color.secondary)),
                                            ((position.liquidationPrice?.let {
                                                DecimalConverter.scale(it, KuMexDataManager.currentContract?.contractPricePrecision().toPrecision())
                                            })
                                               ?:"0").toString().colorize(ColorUtils.getColor(lossSynopsis.context,R.attr.redTextColor,R.color.secondary))
                                        )
                                    )
                                    lossSynopsis.isVisible = true
                                    lossConfirm.isEnabled = false
                                } else {
                                    // Valid price: the loss at this trigger is estimated from
                                    // quantity and cost. It is shown rounded HALF_UP to the settle
                                    // currency's precision, with the currency, then ≈ and the
                                    // converted value of its absolute amount, and confirm is
                                    // enabled.
                                    lossPrice.hideErrorMessage()
                                    val stopLoss = DecimalConverter.calculateStopLoss(
                                        KuMexDataManager.currentContract?.isInverse.orDefault(true),
                                        DecimalUtils.toDecimal(KuMexDataManager.currentContract?.multiplier, "1"),
                                        bdPrice,
                                        DecimalUtils.round(position.currentQty),
                                        DecimalUtils.round(position.posCost)
                                    )
                                    lossSynopsis.text = Html.fromHtml(
                                        resources.getString(
                                            if (position.isBuyMore) R.string.kumex_alert_stop_loss_down_with_type else R.string.kumex_alert_stop_loss_up_with_type,
                                            typeList.findCheckedItem()?.label,
                                            buildPriceText().colorize(ColorUtils.getColor(lossSynopsis.context,R.attr.redTextColor,R.color.secondary)),
                                            (DecimalUtils.format(
                                                stopLoss,
                                                roundingMode = RoundingMode.HALF_UP,
                                                fractionDigits = getPrecisionBySettleCurrency(),
                                                stripZeroes = true,
                                                enableLocalFormat = true
                                            ) + " " + KuMexDataManager.currentContract?.settleCurrency
                                                .safeCurrency() + " \u2248 "
                                                    +DecimalUtils.formatCurrency(
                                                DecimalUtils.convert(stopLoss.abs().toDouble(),KuMexDataManager.currentContract?.settleCurrency.safeCurrency()),
                                                roundingMode = RoundingMode.HALF_UP,
                                                showSymbol = true // show the unit of currency
                                            )).colorize(ColorUtils.getColor(lossSynopsis.context,R.attr.redTextColor,R.color.secondary))
                                        )
                                    )
                                    lossSynopsis.isVisible = true
                                    lossConfirm.isEnabled = true
                                }
                            }else{
                                lossPrice.hideErrorMessage()
                                lossSynopsis.text = Html.fromHtml(
                                    ResourceHelper.getString(
                                        if (position.isBuyMore) R.string.kumex_check_stop_loss_smaller_with_type else R.string.kumex_check_stop_loss_bigger_with_type,
                                        buildTypeLabel(),
                                        stringPrice().colorize(ColorUtils.getColor(lossSynopsis.context,R.attr.redTextColor,R.color.secondary)),
                                        ((position.liquidationPrice?.let {
                                            DecimalConverter.scale(it, KuMexDataManager.currentContract?.contractPricePrecision().toPrecision())
                                        })
                                          ?:"0").toString().colorize(ColorUtils.getColor(lossSynopsis.context,R.attr.redTextColor,R.color.secondary))
                                    )
                                )
                                lossSynopsis.isVisible = true
                                lossConfirm.isEnabled = false
                            }
                        }else{
                            lossPrice.showErrorMessage(resources.getString(R.string.stop_price_tips))
                            lossSynopsis.visibility = View.INVISIBLE
                            lossConfirm.isEnabled = false
                        }


                    }
                }
            }

        KeyboardUtils.h(lossPrice.editText)
    }

    /**
     * Wires close and confirm and sets the first synopsis.
     */
    private fun initConfirmViews() {
        lossClose.click { dismissAllowingStateLoss() }

        lossSynopsis.maxWidth = z.c() - a0.a(24F)
        // Shows the side's rule with the reference price and the liquidation price scaled to the
        // contract price precision, or 0 when there is none.
        lossSynopsis.text = Html.fromHtml(
            ResourceHelper.getString(
                if (position.isBuyMore) R.string.kumex_check_stop_loss_smaller_with_type else R.string.kumex_check_stop_loss_bigger_with_type,
                buildTypeLabel(),
                stringPrice().colorize(ColorUtils.getColor(lossSynopsis.context,R.attr.redTextColor,R.color.secondary)),
                ((position.liquidationPrice?.let {
                    DecimalConverter.scale(it, KuMexDataManager.currentContract?.contractPricePrecision().toPrecision())
                })
                    ?:"0").toString().colorize(ColorUtils.getColor(lossSynopsis.context,R.attr.redTextColor,R.color.secondary))
            )
        )


        lossConfirm.maxWidth = z.c() - a0.a(24F)
        lossConfirm.click {
            // Empty text counts as 0.
            val price = if (!TextUtils.isEmpty(lossPrice.editText.text)) {
                lossPrice.editText.text.toString().toBigDecimal()
            } else {
                BigDecimal.valueOf(0)
            }

            // Confirm re-checks only the reference side, not the liquidation bound; a rejected
            // price rewrites the synopsis and returns without dismissing.
            val lastPrice = stringPrice()

            if (position.isBuyMore && price >= lastPrice.toBigDecimal()) {
                lossSynopsis.text = Html.fromHtml(
                    ResourceHelper.getString(
                        R.string.kumex_check_stop_loss_smaller_with_type,
                        buildTypeLabel(),
                        lastPrice.colorize(ColorUtils.getColor(lossSynopsis.context,R.attr.redTextColor,R.color.secondary)),
                        ((position.liquidationPrice?.let {
                            DecimalConverter.scale(it, KuMexDataManager.currentContract?.contractPricePrecision().toPrecision())
                        })
                            ?:"0").toString().colorize(ColorUtils.getColor(lossSynopsis.context,R.attr.redTextColor,R.color.secondary))
                    )
                )
                return@click
            }

            if (!position.isBuyMore && price <= lastPrice.toBigDecimal()) {
                lossSynopsis.text = Html.fromHtml(
                    ResourceHelper.getString(
                        R.string.kumex_check_stop_loss_bigger_with_type,
                        buildTypeLabel(),
                        lastPrice.colorize(ColorUtils.getColor(lossSynopsis.context,R.attr.redTextColor,R.color.secondary)),
                        ((position.liquidationPrice?.let {
                            DecimalConverter.scale(it, KuMexDataManager.currentContract?.contractPricePrecision().toPrecision())
                        })
                            ?:"0").toString().colorize(ColorUtils.getColor(lossSynopsis.context,R.attr.redTextColor,R.color.secondary))
                    )
                )
                return@click
            }

            // Reached only when the price is on the allowed side of the reference.
            listener?.invoke(readTypeCode(),price)
            dismissAllowingStateLoss()


        }

        // Setting the current text again notifies the field's TextWatchers once both lists have
        // adapters.
        refreshText(lossPrice.editText)
        placeCursorAtEnd(lossPrice.editText)
    }


    private fun refreshText(editText: EditText) {
        editText.setText(editText.text)
    }

    private fun placeCursorAtEnd(editText: EditText) {
        // A null text gives position 0.
        editText.setSelection(editText.text?.toString()?.length ?: 0)
    }

    /**
     * A precision of 0 or less allows integer input only and leaves existing filters in place.
     * Otherwise the filters are replaced by one DecimalInputFilter and the decimal flag is added,
     * e.g. precision 2 for prices like 12.34.
     */
    private fun applyInputPrecision(target: EditText, precision: Int) {
        if (precision <= 0) {
            target.inputType = InputType.TYPE_CLASS_NUMBER
            return
        }
        target.filters = arrayOf<InputFilter>(DecimalInputFilter(precision))
        target.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    // Checks only the item at pos and hands the list back to the adapter
    private fun WeightListView.selectItemAt(pos: Int) {
        // Returns without change when the list has no ItemAdapter yet; -1 or any index out of
        // range leaves every item unchecked.
        val itemAdapter = adapter as? ItemAdapter<ProfitOption> ?: return
        itemAdapter.setData(itemAdapter.data?.apply {
            forEachIndexed { index, item -> item.isChecked = index == pos }
        })
    }

    private fun WeightListView.findCheckedItem(): ProfitOption? {
        val itemAdapter = adapter as? ItemAdapter<ProfitOption>
        // Null when no item is checked or the list has no ItemAdapter.
        return itemAdapter?.data?.firstOrNull { it.isChecked }
    }

    companion object Factory {

        /**
         * Returns a bare instance; position, ticker and listener come from the with methods.
         */
        fun create() = LossSettingsDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.bkumex_dialog_loss_settings,
            container,
            false
        )
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.e(lossPrice.editText)
    }

    /**
     * typeList must have its adapter before initPriceInput reads the checked type, and
     * initConfirmViews runs last so that re-setting the text reaches a fully wired dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTypeList()

        initPriceInput()

        initRateList()

        initConfirmViews()

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    private fun buildTypeLabel(): String {
        // safe covers a missing checked item, whose label is null.
        return typeList.findCheckedItem()?.label.safe()
    }

    /**
     * Matches the checked label against the current string resources: mark price comes from the
     * position and index price from KuMexDataManager's ticker. Anything else, including no checked
     * item, uses the ticker passed to withPositionAndTicker.
     */
    private fun stringPrice(): String {

        val type = typeList.findCheckedItem()
        return when (type?.label) {
            ResourceHelper.getString(R.string.mark_price) -> {
                 position.markPriceDisplay
            }

            ResourceHelper.getString(R.string.index_price) -> {
                KuMexDataManager.getTicker().indexPriceDisplay
            }

            else -> {
                ticker.lastPriceDisplay
            }
        }

    }


    /**
     * Re-formats the field text to the checked type's precision with trailing zeros stripped;
     * empty text stays empty.
     */
    private fun buildPriceText(): String {
        if (TextUtils.isEmpty(lossPrice.text)) {
            return ""
        }
        val result = DecimalUtils.format(
            lossPrice.text!!.toBigDecimal(),
            fractionDigits = getTypeByContractPrecision(),
            stripZeroes = true
        )
        return result.safe()
    }

    /**
     * Last price uses the contract price precision; mark price, index price and no checked item
     * use the index tick-size precision, with 2 passed to toPrecisionOr.
     */
    private fun getTypeByContractPrecision(): Int {
        val type = typeList.findCheckedItem()
        return if (type?.label == ResourceHelper.getString(R.string.last_price)) {
            KuMexDataManager.currentContract?.contractPricePrecision().toPrecision()
        } else {
            KuMexDataManager.currentContract?.indexPriceTickSizePrecision.toPrecisionOr(2)
        }

    }

    private fun readTypeCode(): String {
        // The checked type's String value, or an empty string passed through safeOr with TP.
        return (typeList.findCheckedItem()?.value as? String ?: "").safeOr("TP")
    }

    /**
     * Call this before the view is created, because onViewCreated reads these values; it returns
     * this for chaining.
     */
    fun withPositionAndTicker(position: PositionEntity,ticker:KuMexTicker):LossSettingsDialog{
        this.position = position
        this.ticker = ticker
        return this
    }

    fun withListener(listener:(type:String, price:BigDecimal)->Unit):LossSettingsDialog{
        this.listener = listener
        return this
    }

    /**
     * The String values are the codes sent to the listener and compared with stopPriceType; last
     * price starts checked.
     */
    private val typeItems = listOf(
        ProfitOption("TP", ResourceHelper.getString(R.string.last_price), true),
        ProfitOption("MP", ResourceHelper.getString(R.string.mark_price), false),
        ProfitOption("IP", ResourceHelper.getString(R.string.index_price), false)
    )

    /**
     * Values must stay Double, because the rate binder casts data.value to Double.
     */
    private val rateItems = listOf(
        ProfitOption(0.05, "5%", false),
        ProfitOption(0.15, "15%", false),
        ProfitOption(0.25, "25%", false),
        ProfitOption(0.5, "50%", false),
        ProfitOption(0.75, "75%", false)
    )
}
