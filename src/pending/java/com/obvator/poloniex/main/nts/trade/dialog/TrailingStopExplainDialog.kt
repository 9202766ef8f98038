/*
 * Shows an explanation dialog for trailing stops, anchored to the bottom of the screen at full
 * screen width. It inflates the executed-at-limit explain layout and sets two images taken from
 * the current theme. The close and confirm buttons share one listener type and are told apart by
 * index.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.extensions.getThemeDrawable
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogExecutedAtLimitExplainBinding

class TrailingStopExplainDialog protected constructor() : Dialog(null) {
    lateinit var binding: DialogExecutedAtLimitExplainBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutInflater = LayoutInflater.from(context)
        binding = DialogExecutedAtLimitExplainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the dialog has no window, the gravity and width changes are skipped.
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = ScreenUtils.getScreenWidth()

        val contextExplainRate = binding.root.context
        // The drawable comes from a theme attribute; if it resolves to null, the image view keeps
        // whatever the layout set.
        getThemeDrawable(contextExplainRate, R.attr.trailing_stop_rate_explain)?.let {
            binding.ivRateExplain.setImageDrawable(it)
        }

        val contextExplainConstant = binding.root.context
        getThemeDrawable(contextExplainConstant, R.attr.trailing_stop_constant_explain)?.let {
            binding.ivConstantExplain.setImageDrawable(it)
        }


        // The close button passes DEFAULT_INDEX 0 and the confirm button passes 1, so the listener
        // can tell which one was tapped.
        binding.ivClose.setOnClickListener(TrailingStopExplainDialogClickListener(this, DEFAULT_INDEX))
        binding.btConfirm.setOnClickListener(TrailingStopExplainDialogClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
