/*
 * Builds a focusable popup that lists three price trigger choices (latest, mark, index), attaches
 * an indexed click listener to each row, and colours green the row that matches the current
 * trigger code. The caller's action is exposed as triggerCallback, and each row's listener
 * receives this popup and an index of 0, 1 or 2.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.velrivex.design.extensions.getThemeColorOrNull
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogStopTriggerTypePopwindowBinding

class StopOrderTtriggerTypePopupWindow(
    context: Context, width: Int, triggerType: String, action: (String) -> Unit
) : PopupWindow(width, LinearLayout.LayoutParams.WRAP_CONTENT) {

    val triggerCallback = action

    init {
        val binding =
            DialogStopTriggerTypePopwindowBinding.inflate(LayoutInflater.from(context), null, false)

        contentView = binding.root
        // Focusable lets the popup take touch and key input, including back.
        isFocusable = true

        binding.tvLatestPrice.setOnClickListener(StopOrderTriggerTypeClickListener(this, 0))
        binding.tvMarkPrice.setOnClickListener(StopOrderTriggerTypeClickListener(this, 1))
        binding.tvIndexPrice.setOnClickListener(StopOrderTriggerTypeClickListener(this, 2))

        // TP, MP and IP select rows 0, 1 and 2. Any other code leaves every row in its layout
        // colour. The green comes from the theme attribute and falls back to GRN900 when the theme
        // lacks it.
        when (triggerType) {
            "TP" -> binding.tvLatestPrice.setTextColor(
                context.getThemeColorOrNull(R.attr.design_greenLine) ?: context.getColor(R.color.design_GRN900) //green ---> GRN900
            )
            "MP" -> binding.tvMarkPrice.setTextColor(
                context.getThemeColorOrNull(R.attr.design_greenLine) ?: context.getColor(R.color.design_GRN900)
            )
            "IP" -> binding.tvIndexPrice.setTextColor(
                context.getThemeColorOrNull(R.attr.design_greenLine) ?: context.getColor(R.color.design_GRN900)
            )
        }

    }
}
