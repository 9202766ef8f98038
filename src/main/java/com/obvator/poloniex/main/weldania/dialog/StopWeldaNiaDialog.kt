/*
 * Shows a bottom-sheet confirmation before a grid strategy is stopped, offering learn-more,
 * confirm and close controls. Each control gets a StopWeldaNiaDialogClickListener holding this
 * dialog and an id. Because the dialog is passed in, the listener has access to the public
 * confirmAction and openWebViewControllerAction.
 */
package com.obvator.poloniex.main.weldania.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogStopWeldaNiaBinding
import com.obvator.poloniex.main.weldania.strategy.list.WeldaNiaRunningCallback

class StopWeldaNiaDialog(
    context: Context,
    val openWebViewControllerAction: WeldaNiaRunningCallback,
    val confirmAction: () -> Unit
) :
        Dialog(context, R.style.bottom_trade_dialog) {
    companion object {
        const val INIT_MARKER = 0
    }


    /**
     * Inflated at construction, before onCreate installs it as the content view.
     */
    val binding = DialogStopWeldaNiaBinding.inflate(LayoutInflater.from(context))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Bottom-aligned and as wide as the screen
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        // Ids 0, 1 and 2 mark learn-more, confirm and close, and must stay in step with
        // StopWeldaNiaDialogClickListener.
        binding.tvLearnMore.setOnClickListener(StopWeldaNiaDialogClickListener(this, 0))
        binding.btConfirm.setOnClickListener(StopWeldaNiaDialogClickListener(this, 1))
        binding.ivClose.setOnClickListener(StopWeldaNiaDialogClickListener(this, 2))
    }
}
