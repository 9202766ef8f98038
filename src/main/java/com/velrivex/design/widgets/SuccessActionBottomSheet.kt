/*
 * Builds a bottom sheet that shows a title, a message and one button whose tap only dismisses it.
 * The constructor fills the view without displaying it, so callers must show the dialog
 * themselves.
 */
package com.velrivex.design.widgets

import android.content.Context

import com.velrivex.design.databinding.DesignSuccessActionBottomSheetBinding

/**
 * 成功提示底部弹窗
 *
 * 统一样式，用于操作成功后的提示，带有图标、标题、消息和按钮。
 */
class SuccessActionBottomSheet(
    context: Context,
    title: String,
    message: String,
    buttonText: String
) {

    /**
     * Created before init runs, because the inflater and the content view both come from it.
     */
    val dialog = ExpandableBottomSheetDialog(context)

    init {
        val binding = DesignSuccessActionBottomSheetBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)

        binding.tvTitle.text = title
        binding.tvMessage.text = message
        binding.tvConfirm.text = buttonText
        binding.tvConfirm.setOnClickListener {
            dialog.dismiss()
        }
    }

}
