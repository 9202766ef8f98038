/*
 * Builds a bottom-sheet dialog that asks the user to confirm a grid strategy before it is created,
 * filling every label once from the constructor arguments. All binding happens in init: the layout
 * is inflated into the dialog, titles and tag colours are picked from the type code, and the
 * prices, mode, count, profit range and investment are formatted. The optional advanced prices and
 * the estimated liquidation prices show a placeholder when absent. The confirm button dismisses
 * the sheet and then runs onConfirm; the holder opens the sheet through the dialog field.
 */
package com.obvator.poloniex.main.strategy

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.StrategyCreateConfirmSheetBinding

class StrategyCreateConfirmSheet(
    context: Context,
    iconUrl: String?,
    name: String,
    type: Int,
    leverage: Int,
    baseDecimal: Int,
    minPrice: String,
    maxPrice: String,
    mode: Int,
    count: Int,
    stopHigh: Double,
    stopLow: Double,
    investAmount: String,
    triggerPriceStr: String?,
    takeProfitPriceStr: String?,
    stopLossPriceStr: String?,
    estPrice: Pair<String, String?>?,
    manualCreate: Boolean,
    val onConfirm: (() -> Unit),
) {
    /**
     * Only created here, never shown; the holder calls show on it after construction.
     */
    val dialog = ExpandableBottomSheetDialog(context)

    init {
        val _binding = StrategyCreateConfirmSheetBinding.inflate(LayoutInflater.from(context))
        dialog.apply {
            setContentView(_binding.root)
            // Makes the bottom-sheet container transparent so only the inflated layout's own
            // background is visible.
            findViewById<View>(R.id.design_bottom_sheet)?.apply {
                setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            }
            setCanceledOnTouchOutside(true)
        }

        ViewUtils.onClick(_binding.closeButton) { dialog.dismiss() }

        // Type 0 replaces the titles' text with stop-high and stop-low labels. Types 1 and 2 only
        // set hints, which a TextView shows only while its text is empty.
        when (type) {
            0 -> {
                _binding.tvTakeProfitPriceTitle.setText(R.string.bot_stop_high_price)
                _binding.tvStopLossPriceTitle.setText(R.string.bot_stop_low_price)
            }
            1, 2 -> {
                _binding.tvTakeProfitPriceTitle.setHint(R.string.take_profit_price)
                _binding.tvStopLossPriceTitle.setHint(R.string.stop_loss_price)
            }
            else -> {}
        }

        val colorGreen = getThemeColor(R.attr.design_greenLine, context, R.color.design_GRN900)
        val colorRed = getThemeColor(R.attr.design_redLine, context, R.color.design_RED900)
        val colorOrange = getThemeColor(R.attr.design_orange, context, R.color.design_OR950)
        val colorGreenLight = getThemeColor(R.attr.design_lightGreenBackgroundColor, context, R.color.design_GRN950Alpha15)
        val colorRedLight = getThemeColor(R.attr.design_light_red900Alpha10__dark_red900Alpha15, context, R.color.design_RED900Alpha10)
        val colorOrangeLight = getThemeColor(R.attr.design_light_org900Alpha10__dark_org900Alpha15, context, R.color.design_OR900Alpha10)
        Glide.with(_binding.ivIcon).load(iconUrl)
            .placeholder(R.drawable.design_svg_currency_default_icon).into(_binding.ivIcon)
        _binding.tvName.text = name
        // Type 1 is long (green) and type 2 is short (red), and both hide the short liquidation
        // row. Any other type, including 0, gets the orange mid tag, shows both rows and retitles
        // the first row as the long price.
        when (type) {
            1 -> {
                _binding.tvTagBuySell.setText(R.string.contract_long)
                _binding.tvTagBuySell.setTextColor(colorGreen)
                _binding.tvTagMultiple.setTextColor(colorGreen)
                _binding.tvTagBuySell.backgroundTintList = ColorStateList.valueOf(colorGreenLight)
                _binding.tvTagMultiple.backgroundTintList = ColorStateList.valueOf(colorGreenLight)
                _binding.groupEstLiqShort.isVisible = false
            }
            2 -> {
                _binding.tvTagBuySell.setText(R.string.contract_short)
                _binding.tvTagBuySell.setTextColor(colorRed)
                _binding.tvTagMultiple.setTextColor(colorRed)
                _binding.tvTagBuySell.backgroundTintList = ColorStateList.valueOf(colorRedLight)
                _binding.tvTagMultiple.backgroundTintList = ColorStateList.valueOf(colorRedLight)
                _binding.groupEstLiqShort.isVisible = false
            }
            else -> {
                _binding.tvTagBuySell.setText(R.string.futures_trend_type_mid)
                _binding.tvTagBuySell.setTextColor(colorOrange)
                _binding.tvTagMultiple.setTextColor(colorOrange)
                _binding.tvTagBuySell.backgroundTintList = ColorStateList.valueOf(colorOrangeLight)
                _binding.tvTagMultiple.backgroundTintList = ColorStateList.valueOf(colorOrangeLight)
                _binding.groupEstLiqShort.isVisible = true
                _binding.tvEstPriceTitle.setText(R.string.est_liq_price_long)
            }
        }

        // Runs after the type branch so the short row's visibility is already set; the short price
        // is still bound when that row is hidden.
        bindEstPrice(estPrice, baseDecimal, _binding.tvEstPrice, _binding.tvEstPriceShort)

        // A leverage of 5 shows as "5X".
        _binding.tvTagMultiple.text = "${leverage}X"
        _binding.tvPriceRange.text = "${FormatUtils.formatWithPattern(minPrice.toDouble(), baseDecimal, true, true)} - ${FormatUtils.formatWithPattern(maxPrice.toDouble(), baseDecimal, true, true)} USDT"
        // Mode 0 is arithmetic and 1 is geometric; any other value leaves the label empty.
        _binding.tvMode.text = when (mode) {
            0 -> context.getString(R.string.grid_type_arithmetic)
            1 -> context.getString(R.string.grid_type_geometric)
            else -> ""
        }
        _binding.tvCount.text = count.toString()
        // Equal bounds collapse to one percent; otherwise both are shown as "high ~ low".
        _binding.tvProfit.text = if (stopHigh == stopLow) {
            FormatUtils.formatSignedPercent(stopHigh, false)
        } else {
            "${FormatUtils.formatSignedPercent(stopHigh, false)} ~ ${FormatUtils.formatSignedPercent(stopLow, false)}"
        }
        // The investment always uses 4 decimals, not baseDecimal, and the same string is reused in
        // the tip.
        val invest = FormatUtils.formatWithPattern(investAmount.toDouble(), 4, true, true)
        _binding.tvAmount.text = "$invest USDT"
        _binding.tvTip.text = context.getString(R.string.strategy_invest_confirm_content, invest)

        if (!triggerPriceStr.isNullOrEmpty() || !takeProfitPriceStr.isNullOrEmpty() || !stopLossPriceStr.isNullOrEmpty()) {
            _binding.groupAdvance.isVisible = true
            if (!triggerPriceStr.isNullOrEmpty()) {
                _binding.tvTriggerPrice.text = "${FormatUtils.formatWithPattern(triggerPriceStr.toDouble(), baseDecimal, true, true)} USDT"
            } else {
                _binding.tvTriggerPrice.setText(R.string.default_empty_data)
            }
            if (!takeProfitPriceStr.isNullOrEmpty()) {
                _binding.tvTakeProfitPrice.text = "${FormatUtils.formatWithPattern(takeProfitPriceStr.toDouble(), baseDecimal, true, true)} USDT"
            } else {
                _binding.tvTakeProfitPrice.setText(R.string.default_empty_data)
            }
            if (!stopLossPriceStr.isNullOrEmpty()) {
                _binding.tvStopLossPrice.text = "${FormatUtils.formatWithPattern(stopLossPriceStr.toDouble(), baseDecimal, true, true)} USDT"
            } else {
                _binding.tvStopLossPrice.setText(R.string.default_empty_data)
            }
        } else {
            _binding.groupAdvance.isVisible = false
        }

        // Dismisses before calling onConfirm, so the callback runs with the sheet already closing.
        ViewUtils.onClick(_binding.positiveButton) {
            dialog.dismiss()
            onConfirm.invoke()
        }

        // Page view analytics event
        com.jallelor.sdk.SdkHelpers.trackEvent(
            "business_category",
            if (manualCreate) "manual_pop_up" else "copy_pop_up",
            "app_pageview_futuresGrid"
        )
    }

    /**
     * Shows the estimated liquidation prices: the first for long (or the only one), the second for
     * short. A missing price shows the empty placeholder.
     */
    private fun bindEstPrice(estPrice: Pair<String, String?>?, baseDecimal: Int, tvLong: TextView, tvShort: TextView) {
        for ((view, price) in listOf(tvLong to estPrice?.first, tvShort to estPrice?.second)) {
            val value = price?.toDoubleOrNull()
            if (value != null) {
                view.text = "${FormatUtils.formatWithPattern(value, baseDecimal, true, true)} USDT"
            } else {
                view.setText(R.string.default_empty_data)
            }
        }
    }
}
