/*
 * Builds the view binding for the stop profit/loss dialog layout by hand. It inflates the layout
 * and attaches it to the parent only when asked. It then looks up each required child by id in a
 * fixed order. The first lookup that returns null stops the sequence, and the id recorded just
 * before it is reported in a NullPointerException. Some views, such as the hint and title texts,
 * are only checked for presence and are not passed to the binding.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.velrivex.design.view.LoadingButton
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityDialogStopProfitLossBinding
import com.obvator.poloniex.main.futures.trade.widget.PercentProgressView
import com.obvator.poloniex.widget.FutureStopProfitLossInputView
import com.obvator.poloniex.widget.StopLossPercentProgressView

/**
 * Implementing Function3 lets this object be passed wherever a function from inflater, optional
 * parent and attach flag to the binding is expected.
 */
object StopProfitLossBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ActivityDialogStopProfitLossBinding> {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ActivityDialogStopProfitLossBinding {
        // Inflating with attach set to false returns the inflated layout root, which the binding
        // needs as its root view; attaching is done separately below.
        val view = layoutInflater.inflate(R.layout.activity_dialog_stop_profit_loss, parent, false)
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, otherwise this throws.
            parent!!.addView(view)
        }
        // id of the required child view that is looked up last; reported when it is missing
        var missingId = R.id.bt_confirm
        // Each lookup leaves this block on null through return@run, so control falls through to
        // the error at the end; only a complete set of views reaches the return inside.
        run {
            missingId = R.id.bt_confirm
            val btConfirm = ViewBindings.findChildViewById<LoadingButton>(view, R.id.bt_confirm) ?: return@run
            missingId = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close) ?: return@run
            missingId = R.id.layout_main
            val layoutMain = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_main) ?: return@run
            missingId = R.id.top_divide
            val topDivide = ViewBindings.findChildViewById<View>(view, R.id.top_divide) ?: return@run
            missingId = R.id.tv_cancel_loss
            val tvCancelLoss = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel_loss) ?: return@run
            missingId = R.id.tv_cancel_profit
            val tvCancelProfit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel_profit) ?: return@run
            missingId = R.id.tv_entry
            val tvEntry = ViewBindings.findChildViewById<TextView>(view, R.id.tv_entry) ?: return@run
            missingId = R.id.tv_entry_hint
            // The result is discarded because tv_entry_hint must exist but has no field in the
            // binding.
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_entry_hint) ?: return@run
            missingId = R.id.tv_mark_price
            val tvMarkPrice = ViewBindings.findChildViewById<TextView>(view, R.id.tv_mark_price) ?: return@run
            missingId = R.id.tv_mark_price_hint
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_mark_price_hint) ?: return@run
            missingId = R.id.tv_symbol
            val tvSymbol = ViewBindings.findChildViewById<TextView>(view, R.id.tv_symbol) ?: return@run
            missingId = R.id.tv_symbol_hint
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_symbol_hint) ?: return@run
            missingId = R.id.tv_take_loss_hint
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_take_loss_hint) ?: return@run
            missingId = R.id.tv_take_loss_tips
            val tvTakeLossTips = ViewBindings.findChildViewById<TextView>(view, R.id.tv_take_loss_tips) ?: return@run
            missingId = R.id.tv_take_profit_hint
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_take_profit_hint) ?: return@run
            missingId = R.id.tv_take_profit_tips
            val tvTakeProfitTips = ViewBindings.findChildViewById<TextView>(view, R.id.tv_take_profit_tips) ?: return@run
            missingId = R.id.tv_title
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) ?: return@run
            missingId = R.id.viewLossProgress
            val viewLossProgress =
                ViewBindings.findChildViewById<StopLossPercentProgressView>(view, R.id.viewLossProgress) ?: return@run
            missingId = R.id.viewProfitProgress
            val viewProfitProgress =
                ViewBindings.findChildViewById<PercentProgressView>(view, R.id.viewProfitProgress) ?: return@run
            missingId = R.id.viewStopLossInput
            val viewStopLossInput =
                ViewBindings.findChildViewById<FutureStopProfitLossInputView>(view, R.id.viewStopLossInput) ?: return@run
            missingId = R.id.viewStopProfitInput
            val viewStopProfitInput =
                ViewBindings.findChildViewById<FutureStopProfitLossInputView>(view, R.id.viewStopProfitInput) ?: return@run
            // Because run is inline, this return leaves invoke itself, not just the block. The
            // root cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return ActivityDialogStopProfitLossBinding(
                view as ConstraintLayout,
                btConfirm, ivClose, layoutMain, topDivide, tvCancelLoss,
                tvCancelProfit, tvEntry, tvMarkPrice, tvSymbol, tvTakeLossTips,
                tvTakeProfitTips, viewLossProgress, viewProfitProgress, viewStopLossInput, viewStopProfitInput
            )
        }
        // Reached only after a failed lookup; getResourceName turns the recorded id into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
