/*
 * A bottom-sheet notice dialog that sets its body text from a fixed string resource and closes
 * itself from either the close icon or the close button. It has no callback, so dismissing it is
 * its only effect.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogDisableCrossMarginBinding

class DisableFuturePromptDialog(context: Context) : Dialog(context, R.style.base_dialog) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Inflated only in onCreate, so the views cannot be reached before the dialog is first
     * created.
     */
    private lateinit var binding: DialogDisableCrossMarginBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogDisableCrossMarginBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        window?.let {
            it.attributes?.gravity = Gravity.BOTTOM
            it.attributes?.width = ScreenUtils.getScreenWidth()
            it.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        }

        binding.content.text = binding.root.context.getString(R.string.future_ip_disabled_tips)

        binding.closeIcon.setOnClickListener { dismiss() }
        binding.closeButton.setOnClickListener { dismiss() }
    }
}
