/*
 * Shows a full-width dialog pinned to the bottom of the screen that announces a USDT reward with a
 * gift animation. The animation file depends on the theme setting read from the given
 * SharedPreferences. The binding is inflated when the dialog is built, and onCreate then wires the
 * layout, window and buttons. Confirm runs the optional callback and then dismisses, while close
 * and cancel only dismiss.
 */
package com.obvator.poloniex.main.futures.trade.selleza.dialog

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogRewardBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled

class RewardDialog(
    context: Context,
    private val sharedPreferences: SharedPreferences,
    private val profit: String,
    private val onConfirmListener: (() -> Unit)?
) : Dialog(context, R.style.base_dialog) {

    private val binding = DialogRewardBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The window attributes are set after setContentView, and the width is the whole screen
        // width in pixels.
        window?.attributes?.also {
            it.gravity = Gravity.BOTTOM
            it.width = ScreenUtils.getScreenWidth()
        }
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        binding.lottieView.also { v ->
            v.repeatCount = 0
            v.setAnimation(
                if (sharedPreferences.isDarkThemeEnabled()) "reward_gift_dark.json" else "reward_gift_light.json"
            )
            v.d()
        }
        // profit is shown exactly as passed in, with a fixed suffix, so any number formatting must
        // happen before the call; for example, "12.5" becomes "12.5 USDT".
        binding.tvTitle.text = profit + " USDT"
        binding.btConfirm.setOnClickListener {
            onConfirmListener?.invoke()
            dismiss()
        }
        binding.ivClose.setOnClickListener { dismiss() }
        ViewUtils.onClick(binding.btCancel) { dismiss() }
    }


}
