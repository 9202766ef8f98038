/*
 * Shows a bottom-sheet warning that an order price is off by a given percent, with wording chosen
 * by isBuy. The percent string is parsed, formatted, placed into the buy or sell tip, and
 * highlighted in orange. Confirm is enabled only while the no-show checkbox is ticked, and
 * pressing it runs confirmClick and then dismisses. Cancel and close only dismiss.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.content.Context
import android.content.SharedPreferences
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogOverPriceBinding

class OverPriceDialog(
    context: Context,
    val isBuy: Boolean,             // 买入 & 卖出
    val percent: String,
    val prefs: SharedPreferences?,   // 存储
    val confirmClick: () -> Unit

) : Dialog(context, R.style.base_dialog) {
    val binding = DialogOverPriceBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val window = window
        val attributes = window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        attributes?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        // A percent that does not parse, such as "abc", is treated as 0.0, so the tip shows a
        // formatted zero rather than failing.
        val format = FormatUtils.formatPercent(percent.toDoubleOrNull() ?: 0.0, false)
        val tip = if (isBuy) {
            context.getString(R.string.spot_buy_over_price_tip, format)
        } else {
            context.getString(R.string.spot_sell_over_price_tip, format)
        }

        binding.tvContent.run {
            // The highlight is the same formatted string inserted into the tip, so it matches the
            // number exactly as it appears in the text.
            TextUtil.setHighlightText(
                text = tip,
                highlight = format,
                style = R.style.Design_Body2_Regular_v2,
                textSize = textSize.toInt(),
                highlightColor = context.getThemeColorOrNull(R.attr.design_orange)
                    ?: R.color.design_OR900,
                target = this
            )
        }

        // Confirm follows this checkbox, so the user must tick it before they can proceed.
        binding.cbNoShow.setOnCheckedChangeListener { _, isChecked ->
            binding.btConfirm.isEnabled = isChecked
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.btConfirm.setOnClickListener {
            // The callback runs before dismiss, so the caller acts while the dialog is still
            // showing.
            this.confirmClick.invoke()
            this.dismiss()
        }

        binding.btCancel.setOnClickListener {
            this.dismiss()
        }
    }
}
