/*
 * A bottom dialog that asks to confirm closing every position. refreshSummary adds up the
 * unrealized P/L of the position rows and counts them into the binding, which is created in the
 * constructor. Because of that, the summary can be filled before the dialog is shown. onCreate
 * pins the window to the bottom at full screen width. Its confirm button runs onCloseCallback and
 * then dismisses the dialog.
 */
package com.obvator.poloniex.main.futures.trade.position

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.MoneyFormatter
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogOneKeyClosePositionBinding
import java.math.BigDecimal

@SuppressLint("SetTextI18n")
class OneKeyClosePositionDialog(context: Context, val onCloseCallback: (() -> Unit)) : Dialog(context, R.style.base_dialog) {

    /**
     * Inflated at construction rather than in onCreate, so refreshSummary can write to the views
     * before the first show.
     */
    private val binding = DialogOneKeyClosePositionBinding.inflate(LayoutInflater.from(context))

    /**
     * 一键平仓
     */
    fun refreshSummary(items: List<FuturePositionListItem>) {
        var total = BigDecimal.ZERO
        // Only type-2 rows count, and each of them must be a PositionItem for the cast to work. A
        // null upl leaves the total unchanged. For example, upl values of 5, null and -2 give a
        // total of 3 across 3 positions.
        val list = items.filter { it.type == 2 }
            .onEach {
                val item = it as FuturePositionListItem.PositionItem
                total = item.data.upl?.add(total) ?: total
            }
        // Only a strictly positive total gets the green colour, so a total of exactly 0 is shown
        // in red.
        if (total > BigDecimal.ZERO) {
            binding.tvTotalPl.setTextColor(getThemeColor(R.attr.design_greenFill, binding.root.context, R.color.design_GRN900))
        } else {
            binding.tvTotalPl.setTextColor(getThemeColor(R.attr.design_redFill, binding.root.context, R.color.design_red900))
        }
        // The total is shown with exactly two decimals, keeping its sign, and with positivePrefix
        // "+".
        binding.tvTotalPl.text = MoneyFormatter.format(binding.root.context, total, minDecimals = 2, maxDecimals = 2, absoluteValue = false, positivePrefix = "+")
        binding.tvNum.text =binding.root.context.getString(R.string.nums_postion,list.size)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The window attributes are set after setContentView, placing the dialog at the bottom at
        // full screen width.
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        // Close and cancel only dismiss; confirm closes all positions first.
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btCancel.setOnClickListener { dismiss() }
        binding.btConfirm.setOnClickListener {
            onCloseCallback()
            dismiss()
        }
    }
}
