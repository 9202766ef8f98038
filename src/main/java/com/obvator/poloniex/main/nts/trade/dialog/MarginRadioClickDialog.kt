/*
 * Shows a top-anchored dialog summarising a cross-margin account and links out to explanations and
 * to the add-margin flow. All setup happens in onCreate: it inflates the binding, styles the
 * window, wires the click handlers and then fills in the values from accountOverview. The four
 * margin amounts go through NTSTradeHelper with the rate pair and currency given to the
 * constructor. The ratio gauge and the coloured percentage depend on hasDebt and riskLevel. When
 * accountOverview is null, the value views keep whatever the layout defines.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.model.MarginRiskLevel
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogMarginRadioClickBinding
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import java.math.BigDecimal

class MarginRadioClickDialog(
    context: Context,
    private val accountOverview: SpotAccountOverview?,
    private val currencyRateForUsdt: Pair<Boolean, BigDecimal>,
    private val currrentCurrency: String,
    private val addMarginAction: () -> Unit
) : Dialog(context, R.style.base_dialog) {

    /**
     * Assigned only in onCreate, so reading it before the dialog is first shown throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogMarginRadioClickBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogMarginRadioClickBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Top gravity plus full screen width make the dialog span the top edge rather than float
        // centred.
        window?.attributes?.gravity = Gravity.TOP
        window?.attributes?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.margin_radio_anim)
        binding.marginRate.setOnClickListener { }
        binding.tvTotalMarginHint.setOnClickListener {
            // Each hint opens a fresh bottom sheet titled with the label's current text, with a
            // no-op action and value 0.
            MarginRadioDialog(context, binding.tvTotalMarginHint.text.toString(), {}, 0).showDialog()
        }
        binding.tvFreeMarginHint.setOnClickListener {
            MarginRadioDialog(context, binding.tvFreeMarginHint.text.toString(), {}, 0).showDialog()
        }
        binding.tvMaintenanceMarginHint.setOnClickListener {
            MarginRadioDialog(context, binding.tvMaintenanceMarginHint.text.toString(), {}, 0).showDialog()
        }
        binding.tvTotalBorrowedHint.setOnClickListener {
            MarginRadioDialog(context, binding.tvTotalBorrowedHint.text.toString(), {}, 0).showDialog()
        }
        binding.tvLeverageHint.setOnClickListener {
            MarginRadioDialog(context, binding.tvLeverageHint.text.toString(), {}, 0).showDialog()
        }
        // The four band labels share the prefix string, so only the threshold suffix differs
        // between them.
        binding.tvRadioLever1.text = "${context.getString(R.string.radio)}≥200%"
        binding.tvRadioLever2.text = "${context.getString(R.string.radio)}<200%"
        binding.tvRadioLever3.text = "${context.getString(R.string.radio)}<150%"
        binding.tvRadioLever4.text = "${context.getString(R.string.radio)}<100%"
        binding.ivClose.setOnClickListener { dismiss() }
        // The asset-list name is inserted into the explanation and also passed as transferContent,
        // so only that substring becomes the clickable link.
        val qualifiedAssetList = context.getString(R.string.add_margin_increase_margin_explain_uint, context.getString(R.string.margin_assets_list))
        val qualifiedName = context.getString(R.string.margin_assets_list)
        TextUtil.setClickableText(
            content = qualifiedAssetList,
            transferContent = qualifiedName,
            transferColor = getThemeColorOrNull(context, R.attr.design_greenLine)!!,
            transferView = binding.tvAddMarginExplain,
            onBlockClick = {
                addMarginAction.invoke()
                dismiss()
            }
        )
        accountOverview?.let {
            binding.tvTotalMargin.text = NTSTradeHelper.formatConvertedPriceWithMin(price = BigDecimal(it.totalMargin), currencyRate = currencyRateForUsdt, currrentCurrency = currrentCurrency)
            binding.tvFreeMargin.text = NTSTradeHelper.formatConvertedPriceWithMin(price = BigDecimal(it.freeMargin), currencyRate = currencyRateForUsdt, currrentCurrency = currrentCurrency)
            binding.tvMaintenanceMargin.text = NTSTradeHelper.formatConvertedPriceWithMin(price = BigDecimal(it.maintenanceMargin), currencyRate = currencyRateForUsdt, currrentCurrency = currrentCurrency)
            binding.tvTotalBorrowed.text = NTSTradeHelper.formatConvertedPriceWithMin(price = BigDecimal(it.totalBorrowed), currencyRate = currencyRateForUsdt, currrentCurrency = currrentCurrency)
            binding.tvLeverage.text = "${it.leverage}X"
            // Without debt, the gauge shows the plain label and the percentage shows "--".
            if (it.hasDebt) {
                if (it.riskLevel == MarginRiskLevel.LIQUIDATING) {
                    binding.radioViewCrossmargin.setLiquidating(binding.root.context.getString(R.string.liquidating))
                } else {
                    // The ratio is scaled to a percent and truncated toward zero, e.g. 1.257
                    // becomes 125.
                    binding.radioViewCrossmargin.setRatioText((it.marginRatio.toDouble() * 100).toInt(), "")
                }
                // Recomputed the same way as the gauge value, so a liquidating account still gets
                // a coloured percentage.
                val ratio = (it.marginRatio.toDouble() * 100).toInt()
                // Colour bands: 0–200 red, 201–300 orange, above 300 green, anything else
                // (negative) gray. A NaN ratio becomes 0 through toInt and shows red.
                val color = when {
                    ratio in 0..200 -> ContextCompat.getColor(context, R.color.design_RED900)
                    ratio in 201..300 -> ContextCompat.getColor(context, R.color.design_OR900)
                    ratio > 300 -> ContextCompat.getColor(context, R.color.design_GRN900)
                    else -> ContextCompat.getColor(context, R.color.design_gray500)
                }
                binding.tvMarginRadio.setTextColor(color)
                // The displayed value is capped, e.g. 12.34 → 1234 → "999%", while 2.5 → 250 →
                // "250%" in orange.
                val ratioText = if (ratio >= 999) {
                    999
                } else {
                    ratio
                }.toString() + "%"
                binding.tvMarginRadio.text = ratioText
            } else {
                binding.radioViewCrossmargin.setNoRatio(binding.root.context.getString(R.string.margin_ratio))
                binding.tvMarginRadio.text = "--"
            }
        }
    }
}
