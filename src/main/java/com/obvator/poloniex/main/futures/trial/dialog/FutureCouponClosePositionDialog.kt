/*
 * Shows a bottom-anchored confirmation dialog that hands the confirm tap to the caller's listener
 * and then dismisses itself. The layout is inflated and bound in onCreate, so the binding exists
 * only once the dialog is first shown. The window is pinned to the bottom at full screen width.
 * The market-price field gets a 2dp rounded background colored from the theme. Close and cancel
 * only dismiss.
 */
package com.obvator.poloniex.main.futures.trial.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogFutureCouponClosePositionBinding
import com.obvator.poloniex.utils.DrawableUtils

class FutureCouponClosePositionDialog(context: Context, val listener: (View) -> Unit) :
    Dialog(context, R.style.bottom_trade_dialog) {

    /**
     * Assigned in onCreate, so reading it before the dialog is shown throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogFutureCouponClosePositionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_future_coupon_close_position, null, false)
        binding = DialogFutureCouponClosePositionBinding.bind(root)
        setContentView(root)
        window?.attributes?.let {
            it.gravity = Gravity.BOTTOM
            it.width = ScreenUtils.getScreenWidth()
        }
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        binding.tvPriceHint.text = binding.root.context.getString(R.string.price) + "(USDT)"
        val rootContext = binding.root.context
        // Color from the theme attribute, falling back to the plain color resource
        val typedValue = TypedValue()
        val inputNormalBackground =
            if (rootContext.theme.resolveAttribute(R.attr.design_inputNormalBackground, typedValue, true)) {
                typedValue.data
            } else {
                ContextCompat.getColor(rootContext, R.color.design_GRY200)
            }
        binding.tvMarketPrice.background = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(2f), inputNormalBackground)

        binding.btConfirm.setOnClickListener {
            // The listener receives the clicked confirm view and runs before the dialog closes.
            listener(it)
            dismiss()
        }
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvCancel.setOnClickListener { dismiss() }
    }
}
