/*
 * Keeps the adjust-margin sheet in step with its add/reduce radio choice. Adding caps the amount
 * at the free balance's availMgn, and reducing caps it at the position's maxWAmt. For the chosen
 * mode it sets the title, the hint, the displayed cap and sheet.maxAmount. After either choice it
 * clears the amount input and slider, and then redraws the liquidation price from the position.
 */
package com.obvator.poloniex.main.futures.trade.position

import android.widget.RadioGroup
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.utils.extensions.formatDecimalDown
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import java.math.BigDecimal

class AdjustMarginCheckedListener(
    private val sheet: AdJustMarginSheet,
    private val mFreeBalance: KuMexBalance?,
    private val volPrecision: Int,
    private val contract: KuMexInfo,
    private val position: FuturePositionBean
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val context = sheet.context
        // Display form of the cap. It stays null when the source value is missing, which makes the
        // text below fall back to the default_empty_data placeholder.
        var maxAmount: String? = null
        with(sheet.binding) {
            // Only these two ids update the texts and the cap; any other id goes straight to the
            // reset and liquidation-price code below.
            when (checkedId) {
                R.id.rb_add -> {
                    titleText.text = context.getString(R.string.future_additional_margin)
                    hintText.text = root.context.getString(R.string.redemption_available)
                    // 可划转=可用保证金

                    maxAmount = mFreeBalance?.availMgn?.formatDecimalDown(volPrecision, fixedFraction = true)

                    availableMargin.text = "${maxAmount ?: context.getString(R.string.default_empty_data)} ${(contract.sCcy ?: "").xbtToBtc()}"
                    // The sheet keeps the unformatted BigDecimal rather than the display string,
                    // so later checks compare against the raw value.
                    sheet.maxAmount = mFreeBalance?.availMgn
                }

                R.id.rb_reduce -> {
                    titleText.text = context.getString(R.string.future_reduce_margin)
                    hintText.text = root.context.getString(R.string.can_reduce)
                    // 可减少保证金
                    val reduceMax = position.maxWAmt.takeIf { !it.isNullOrEmpty() }
                        ?.toBigDecimalOrNull()

                    // A null, empty or unparsable maxWAmt gives null here, which clears the
                    // sheet's cap and shows the placeholder. For example, "" leads to null, and
                    // "12.5" leads to 12.5.
                    sheet.maxAmount = reduceMax
                    maxAmount = reduceMax?.formatDecimalDown(volPrecision, fixedFraction = true)
                    availableMargin.text = "${maxAmount ?: context.getString(R.string.default_empty_data)} ${(contract.sCcy ?: "").xbtToBtc()}"
                }
            }
            // The input is cleared so an amount entered under one cap is not kept under the other.
            // notify = false keeps the reset from reaching the progress listener.
            curPrice.setText("")
            amountSeekBar.updateProgress(0F, false)
            val itemViewLiqPrice = root.context.getString(
                R.string.default_empty_data
            )

            // A null liqPx, or one at or below zero, shows the placeholder. A positive value goes
            // through MoneyFormatter at contract.contractPricePrecision().
            val priceText = position.liqPx?.let {
                if (it > BigDecimal.ZERO)
                    MoneyFormatter
                        .formatCrypto(
                            root.context,
                            it,
                            contract.contractPricePrecision(),
                            contract.contractPricePrecision(),
                            true,
                            false
                        )
                else
                    itemViewLiqPrice
            } ?: itemViewLiqPrice
            // The unit here is always USDT, unlike the margin line, which takes its unit from
            // contract.sCcy.
            liqPrice.text = "$priceText USDT"
        }
    }
}
