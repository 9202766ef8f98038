/*
 * Shows one message in full as a bottom sheet spanning the screen width, with its category, title
 * and content and a close button that dismisses it.
 */
package com.obvator.poloniex.main.message

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogMessageTipBinding

class MessageTipsDialog(context: Context, private val message: MessageAdapter.Item) :
    Dialog(context, R.style.base_dialog) {
    companion object {
        const val zero = 0
    }


    /**
     * Assigned in onCreate, so it can be used only after onCreate has run.
     */
    private lateinit var binding: DialogMessageTipBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogMessageTipBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_message_tip, null, false)
        )
        setContentView(binding.root)

        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        with(binding) {
            // A null category leaves the label empty.
            type.text = message.category
            title.text = message.title
            ivClose.setOnClickListener {
                dismiss()
            }
            // Empty content hides the text view entirely, so it takes no space in the layout.
            if (message.content.isNotEmpty()) {
                tvContent.text = message.content
                tvContent.isVisible = true
            } else {
                tvContent.isGone = true
            }
        }
    }
}
