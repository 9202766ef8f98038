/*
 * Builds the withdrawal detail screen's binding by hand: it inflates controller_withdrawal_detail
 * and collects its child views into a ControllerWithdrawalDetailBinding. invoke inflates the
 * layout, optionally attaches it to the parent, then passes the root to bind. bind looks up every
 * id in turn and hands the typed views to the binding constructor in a fixed order. If any id
 * cannot be found, missingView throws, so a layout that loses one of these views fails when it is
 * inflated rather than when the view is first used.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.velrivex.design.view.LinkTextView
import com.google.android.flexbox.FlexboxLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerWithdrawalDetailBinding
import com.obvator.poloniex.widget.WithdrawalProgressBar

/**
 * A stateless singleton that is itself a function of (inflater, parent, attach). It can be passed
 * wherever a factory of that shape is expected, and calling it directly goes through invoke.
 */
object WithdrawalBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ControllerWithdrawalDetailBinding {

    /**
     * Returns a fully populated binding or throws. A null parent is allowed only when
     * attachToParent is false.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ControllerWithdrawalDetailBinding {
        // Inflating with attachToRoot set to false makes inflate return the layout's own root
        // rather than the parent. bind needs that root. A non-null parent still supplies the
        // layout params the root is measured with.
        val root = inflater.inflate(R.layout.controller_withdrawal_detail, parent, false)
        if (attachToParent) {
            // The root is added only after inflation, so the attach step stays separate from
            // inflation. If attachToParent is true while parent is null, the !! throws
            // NullPointerException before any binding is built.
            parent!!.addView(root)
        }

        // On this path, binding happens after the optional attach. A lookup failure therefore
        // leaves the root already added to the parent.
        return bind(root)
    }

    /**
     * Each lookup searches the views below rootView by id. The root itself is never matched. The
     * lookups run top to bottom, so when several ids are absent, the first one in this order is
     * the one reported.
     */
    private fun bind(rootView: View): ControllerWithdrawalDetailBinding {
        // missingView returns Nothing, so the elvis expression keeps each val non-null. If a view
        // with this id exists but is of another class, the cast to the declared type fails with
        // ClassCastException instead of reaching missingView.
        val btSaveAddress: Button = ViewBindings.findChildViewById(rootView, R.id.bt_save_address)
            ?: missingView(rootView, R.id.bt_save_address)
        
        val clTopContainer: ConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.cl_top_container)
            ?: missingView(rootView, R.id.cl_top_container)
        
        val flexBoxRiskControl: FlexboxLayout = ViewBindings.findChildViewById(rootView, R.id.flex_box_risk_control)
            ?: missingView(rootView, R.id.flex_box_risk_control)
        
        val flexBoxSystemHandle: FlexboxLayout = ViewBindings.findChildViewById(rootView, R.id.flex_box_system_handle)
            ?: missingView(rootView, R.id.flex_box_system_handle)
        
        val ivBack: ImageView = ViewBindings.findChildViewById(rootView, R.id.iv_back)
            ?: missingView(rootView, R.id.iv_back)
        
        val ivCopyAccount: ImageView = ViewBindings.findChildViewById(rootView, R.id.iv_copy_account)
            ?: missingView(rootView, R.id.iv_copy_account)
        
        val ivCopyAddress: ImageView = ViewBindings.findChildViewById(rootView, R.id.iv_copy_address)
            ?: missingView(rootView, R.id.iv_copy_address)
        
        val ivCopyMemo: ImageView = ViewBindings.findChildViewById(rootView, R.id.iv_copy_memo)
            ?: missingView(rootView, R.id.iv_copy_memo)
        
        val ivCopyTxId: ImageView = ViewBindings.findChildViewById(rootView, R.id.iv_copy_txId)
            ?: missingView(rootView, R.id.iv_copy_txId)
        
        val ivShare: ImageView = ViewBindings.findChildViewById(rootView, R.id.iv_share)
            ?: missingView(rootView, R.id.iv_share)
        
        val layoutMain: ConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.layout_main)
            ?: missingView(rootView, R.id.layout_main)
        
        // The point views are typed as plain View, so whatever widget class the layout uses for
        // them is accepted.
        val pointApply: View = ViewBindings.findChildViewById(rootView, R.id.point_apply)
            ?: missingView(rootView, R.id.point_apply)
        
        val pointCompleted: View = ViewBindings.findChildViewById(rootView, R.id.point_completed)
            ?: missingView(rootView, R.id.point_completed)
        
        val pointRiskControlProgress: View = ViewBindings.findChildViewById(rootView, R.id.point_risk_control_progress)
            ?: missingView(rootView, R.id.point_risk_control_progress)
        
        val pointSystemHandle: View = ViewBindings.findChildViewById(rootView, R.id.point_system_handle)
            ?: missingView(rootView, R.id.point_system_handle)
        
        val progress: TextView = ViewBindings.findChildViewById(rootView, R.id.progress)
            ?: missingView(rootView, R.id.progress)
        
        val receiver: TextView = ViewBindings.findChildViewById(rootView, R.id.receiver)
            ?: missingView(rootView, R.id.receiver)
        
        // The view must be a WithdrawalProgressBar or a subclass of it. A plain ProgressBar with
        // this id would fail the cast.
        val riskControlProgressBar: WithdrawalProgressBar = ViewBindings.findChildViewById(rootView, R.id.risk_control_progress_bar)
            ?: missingView(rootView, R.id.risk_control_progress_bar)
        
        val systemHandleProgressBar: WithdrawalProgressBar = ViewBindings.findChildViewById(rootView, R.id.system_handle_progress_bar)
            ?: missingView(rootView, R.id.system_handle_progress_bar)
        
        val topLine1: View = ViewBindings.findChildViewById(rootView, R.id.top_line1)
            ?: missingView(rootView, R.id.top_line1)
        
        val topLine2: View = ViewBindings.findChildViewById(rootView, R.id.top_line2)
            ?: missingView(rootView, R.id.top_line2)
        
        val topLine3: View = ViewBindings.findChildViewById(rootView, R.id.top_line3)
            ?: missingView(rootView, R.id.top_line3)
        
        val tvAddress: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_address)
            ?: missingView(rootView, R.id.tv_address)
        
        val tvAddressHint: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_address_hint)
            ?: missingView(rootView, R.id.tv_address_hint)
        
        val tvAmount: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_amount)
            ?: missingView(rootView, R.id.tv_amount)
        
        val tvAmountHint: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_amount_hint)
            ?: missingView(rootView, R.id.tv_amount_hint)
        
        val tvApplyHint: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_apply_hint)
            ?: missingView(rootView, R.id.tv_apply_hint)
        
        val tvApplyTime: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_apply_time)
            ?: missingView(rootView, R.id.tv_apply_time)
        
        val tvCompleted: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_completed)
            ?: missingView(rootView, R.id.tv_completed)
        
        val tvCompletedTime: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_completed_time)
            ?: missingView(rootView, R.id.tv_completed_time)
        
        val tvDate: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_date)
            ?: missingView(rootView, R.id.tv_date)
        
        val tvDateHint: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_date_hint)
            ?: missingView(rootView, R.id.tv_date_hint)
        
        val tvFee: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_fee)
            ?: missingView(rootView, R.id.tv_fee)
        
        val tvFeeHint: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_fee_hint)
            ?: missingView(rootView, R.id.tv_fee_hint)
        
        val tvMemo: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_memo)
            ?: missingView(rootView, R.id.tv_memo)
        
        val tvMemoHint: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_memo_hint)
            ?: missingView(rootView, R.id.tv_memo_hint)
        
        val tvNetwork: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_network)
            ?: missingView(rootView, R.id.tv_network)
        
        val tvNetworkHint: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_network_hint)
            ?: missingView(rootView, R.id.tv_network_hint)
        
        val tvOrderId: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_orderId)
            ?: missingView(rootView, R.id.tv_orderId)
        
        val tvReceiver: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_receiver)
            ?: missingView(rootView, R.id.tv_receiver)
        
        val tvRiskControl: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_risk_control)
            ?: missingView(rootView, R.id.tv_risk_control)
        
        val tvRiskControlTime: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_risk_control_time)
            ?: missingView(rootView, R.id.tv_risk_control_time)
        
        val tvState: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_state)
            ?: missingView(rootView, R.id.tv_state)
        
        val tvSystemHandle: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_system_handle)
            ?: missingView(rootView, R.id.tv_system_handle)
        
        val tvSystemTime: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_system_time)
            ?: missingView(rootView, R.id.tv_system_time)
        
        // Unlike the other text fields, this one must be a LinkTextView, so the layout has to use
        // that class for tv_txId.
        val tvTxId: LinkTextView = ViewBindings.findChildViewById(rootView, R.id.tv_txId)
            ?: missingView(rootView, R.id.tv_txId)
        
        val tvTxIdHint: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_txId_hint)
            ?: missingView(rootView, R.id.tv_txId_hint)
        
        val tvType: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_type)
            ?: missingView(rootView, R.id.tv_type)
        
        val tvWithdrawAmount: TextView = ViewBindings.findChildViewById(rootView, R.id.tv_withdraw_amount)
            ?: missingView(rootView, R.id.tv_withdraw_amount)
        
        // type and tv_type are two distinct ids. Both must be present, and each is passed to the
        // binding separately.
        val type: TextView = ViewBindings.findChildViewById(rootView, R.id.type)
            ?: missingView(rootView, R.id.type)
        
        val withdrawAmount: TextView = ViewBindings.findChildViewById(rootView, R.id.withdraw_amount)
            ?: missingView(rootView, R.id.withdraw_amount)
        

        // The arguments are positional, so their order must match the binding constructor's
        // parameter order exactly. Swapping two views of the same type would compile but bind the
        // wrong widgets. The cast requires the layout's root element to be a ConstraintLayout,
        // otherwise this throws ClassCastException.
        return ControllerWithdrawalDetailBinding(
            rootView as ConstraintLayout,
            btSaveAddress,
            ivBack,
            ivCopyAccount,
            ivCopyAddress,
            ivCopyMemo,
            ivCopyTxId,
            ivShare,
            layoutMain,
            pointApply,
            pointCompleted,
            pointRiskControlProgress,
            pointSystemHandle,
            receiver,
            riskControlProgressBar,
            systemHandleProgressBar,
            topLine1,
            topLine2,
            topLine3,
            tvAddress,
            tvAddressHint,
            tvAmount,
            tvApplyTime,
            tvCompleted,
            tvCompletedTime,
            tvDate,
            tvFee,
            tvMemo,
            tvMemoHint,
            tvNetwork,
            tvNetworkHint,
            tvOrderId,
            tvReceiver,
            tvRiskControl,
            tvRiskControlTime,
            tvState,
            tvSystemHandle,
            tvSystemTime,
            tvTxId,
            tvTxIdHint,
            tvType,
            tvWithdrawAmount,
            type,
            withdrawAmount)
    }

    /**
     * The Nothing return type lets this call stand as the right side of each elvis in bind. It
     * never returns normally.
     */
    private fun missingView(rootView: View, @IdRes viewId: Int): Nothing {
        // Resolves the numeric id to its full resource name, so the message names the missing view
        // rather than an integer.
        val viewName = rootView.resources.getResourceName(viewId)
        // Throws NullPointerException carrying that resource name. Nothing is caught in invoke, so
        // the exception reaches the caller.
        throw NullPointerException("Missing required view with ID: $viewName")
    }
}
