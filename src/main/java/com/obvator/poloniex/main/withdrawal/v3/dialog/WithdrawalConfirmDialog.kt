package com.obvator.poloniex.main.withdrawal.v3.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obvator.poloniex.databinding.DialogWithdrawConfirmBinding
import com.obvator.poloniex.main.futures.trade.position.PositionDismissListener

/**
 * Builds a non-dismissible bottom-sheet withdrawal confirmation; everything is set up in init, and
 * showing the dialog is left to the caller.
 */
class WithdrawalConfirmDialog(
    val context: Context,
    val onConfirm: () -> Unit,
    val onRightClick:() -> Unit
) {
    val dialog = ExpandableBottomSheetDialog(context)
    val binding = DialogWithdrawConfirmBinding.inflate(LayoutInflater.from(context))
    init {
        dialog.setContentView(binding.root)
        // Looks up the sheet container by the design_bottom_sheet id after setContentView; if it
        // is not found, the behavior settings below are skipped.
        val lastBehavior = dialog.findViewById<View>(com.obvator.poloniex.R.id.design_bottom_sheet)
        lastBehavior?.let {
            it.setBackgroundColor(ContextCompat.getColor(it.context, android.R.color.transparent))
            val behavior = BottomSheetBehavior.from(it)
            // These settings keep the sheet fully expanded, so it cannot be dragged, collapsed or
            // swiped away.
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isHideable = false
        }
        //对话框大小设置
        val window = dialog.window
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.gravity = Gravity.BOTTOM
        // The window is sized to the full screen width and height; if the dialog has no window,
        // params is null and nothing changes.
        params?.width = ScreenUtils.getScreenWidth()
        params?.height = ScreenUtils.getScreenHeight()
        //dialog 背景昏暗度
        params?.dimAmount = 0f
        dialog.setCanceledOnTouchOutside(false)

        dialog.setOnDismissListener(PositionDismissListener())

        //高度设置
        val layoutParams = binding.root.layoutParams
        // The root is stretched to the display height in pixels so the content fills the
        // full-height window.
        layoutParams.height = binding.root.resources.displayMetrics.heightPixels
        binding.root.layoutParams = layoutParams

        binding.closeButton.setOnClickListener {
            dialog.cancel()
        }
        binding.positiveButton.setOnClickListener {
            // The dialog is cancelled before onConfirm runs, so it is already closing when the
            // callback starts.
            dialog.cancel()
            onConfirm()
        }
        binding.ivRight.setOnClickListener {
            // Unlike the other two buttons, this one leaves the dialog open.
            onRightClick()
        }
    }
}
