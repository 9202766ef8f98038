package com.obvator.poloniex.main.withdrawal2.htx

import android.content.Context
import androidx.core.content.ContextCompat
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.BottomSheetHtxSkip2faGuideBinding

class HtxSkip2faGuideBottomSheet(
    private val context: Context,
    private val onConfirm: SheetCallback,
    private val onDismissed: SheetCallback
) {
    val dialog = ExpandableBottomSheetDialog(context)
    private val binding: BottomSheetHtxSkip2faGuideBinding = dialog.layoutInflater
        .inflate(R.layout.bottom_sheet_htx_skip2fa_guide, null, false)
        .let(BottomSheetHtxSkip2faGuideBinding::bind)

    init {
        dialog.setContentView(binding.root)
        // Every close path goes through dismiss(), so onDismissed runs after confirm as well as
        // after cancel or close.
        dialog.setOnDismissListener { onDismissed() }
        dialog.setCanceledOnTouchOutside(false)
        binding.ivClose.setOnClickListener {
            dialog.dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }
        // Confirm stays usable only while the box is ticked; tapping the label toggles the box and
        // so goes through this listener.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            setConfirmEnabled(isChecked)
        }
        binding.tvCheckbox.setOnClickListener {
            binding.checkBox.toggle()
        }
        // The listener fires only on change, so the disabled starting look must be set here.
        setConfirmEnabled(false)
    }

    private fun setConfirmEnabled(enabled: Boolean) {
        binding.tvConfirm.isEnabled = enabled
        val textColor = if (enabled) android.R.color.white else R.color.design_gray500
        binding.tvConfirm.setTextColor(ContextCompat.getColor(context, textColor))
        val backgrounRes = if (enabled) {
            R.drawable.design_background_black_button
        } else {
            R.drawable.design_background_gray_button
        }
        binding.tvConfirm.setBackgroundResource(backgrounRes)
    }
}
