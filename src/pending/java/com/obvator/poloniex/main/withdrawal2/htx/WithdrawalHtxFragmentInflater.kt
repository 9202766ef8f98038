/*
 * Builds the view binding for the HTX withdrawal layout by hand. It inflates the layout, attaches
 * it to the parent if asked, then looks up a fixed list of child views by id in order. Before each
 * lookup the id is written to missingId, so a null result leaves the block holding the id that
 * failed, and the function then throws with that id's name. Only some of the found views go into
 * the binding; the rest are checked for presence and then dropped.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.velrivex.design.view.LoadingButton
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.databinding.FragmentWithdrawalHtxBinding

/**
 * Returns a binding rooted at the inflated view, or throws NullPointerException naming the first
 * child that is absent. When attachToParent is true, parent must be non-null, or the !! throws
 * before any lookup.
 */
public fun inflateWithdrawalHtxBinding(
  inflater: LayoutInflater,
  parent: ViewGroup?,
  attachToParent: Boolean,
): FragmentWithdrawalHtxBinding {
  // Inflating with attachToRoot false returns the layout's own root rather than the parent, while
  // a non-null parent still supplies the layout params.
  val view = inflater.inflate(com.obvator.poloniex.R.layout.fragment_withdrawal_htx, parent, false)
  // Attaching happens after inflation, so the returned view is the layout root whether or not it
  // was attached.
  if (attachToParent) {
    parent!!.addView(view)
  }
  // Id of the required child view checked last; reported when it is missing
  var missingId: Int = com.obvator.poloniex.R.id.address
  // A return@run leaves only this block, while a complete pass returns from the whole function, so
  // any code after the block runs only when some lookup failed.
  run {
    // Lookups whose result is not stored still stop the build when they are absent. The layout
    // must therefore contain these ids even though the binding has no field for them.
    ViewBindings.findChildViewById<TextView>(view, com.obvator.poloniex.R.id.address) ?: return@run
    // The id is written before its lookup. For example, if amountInput is absent, the block exits
    // with missingId equal to R.id.amountInput, and the message names that view rather than
    // amountCurrencyName.
    missingId = com.obvator.poloniex.R.id.amountCurrencyName
    val amountCurrencyName: TextView =
        ViewBindings.findChildViewById<TextView>(view, com.obvator.poloniex.R.id.amountCurrencyName) ?: return@run
    missingId = com.obvator.poloniex.R.id.amountErrorText
    val amountErrorText: TextView =
        ViewBindings.findChildViewById<TextView>(view, com.obvator.poloniex.R.id.amountErrorText) ?: return@run
    missingId = com.obvator.poloniex.R.id.amountInput
    val amountInput: EditText =
        ViewBindings.findChildViewById<EditText>(view, com.obvator.poloniex.R.id.amountInput) ?: return@run
    missingId = com.obvator.poloniex.R.id.amountInputContainer
    ViewBindings.findChildViewById<LinearLayoutCompat>(view, com.obvator.poloniex.R.id.amountInputContainer)
        ?: return@run
    missingId = com.obvator.poloniex.R.id.amountReceivedContainer
    ViewBindings.findChildViewById<LinearLayoutCompat>(view, com.obvator.poloniex.R.id.amountReceivedContainer)
        ?: return@run
    missingId = com.obvator.poloniex.R.id.cl_top_container
    ViewBindings.findChildViewById<ConstraintLayout>(view, com.obvator.poloniex.R.id.cl_top_container) ?:
        return@run
    missingId = com.obvator.poloniex.R.id.cl_withdrawal_amount
    val clWithdrawalAmount: ConstraintLayout =
        ViewBindings.findChildViewById<ConstraintLayout>(view, com.obvator.poloniex.R.id.cl_withdrawal_amount) ?:
        return@run
    missingId = com.obvator.poloniex.R.id.htx_uid
    ViewBindings.findChildViewById<TextView>(view, com.obvator.poloniex.R.id.htx_uid) ?: return@run
    missingId = com.obvator.poloniex.R.id.iv_back
    val ivBack: ImageView =
        ViewBindings.findChildViewById<ImageView>(view, com.obvator.poloniex.R.id.iv_back) ?: return@run
    missingId = com.obvator.poloniex.R.id.iv_coin
    val ivCoin: ShapeableImageView =
        ViewBindings.findChildViewById<ShapeableImageView>(view, com.obvator.poloniex.R.id.iv_coin) ?: return@run
    missingId = com.obvator.poloniex.R.id.iv_right
    val ivRight: ImageView =
        ViewBindings.findChildViewById<ImageView>(view, com.obvator.poloniex.R.id.iv_right) ?: return@run
    missingId = com.obvator.poloniex.R.id.ll_fee
    ViewBindings.findChildViewById<LinearLayoutCompat>(view, com.obvator.poloniex.R.id.ll_fee) ?: return@run
    missingId = com.obvator.poloniex.R.id.maxAmountBtn
    val maxAmountBtn: TextView =
        ViewBindings.findChildViewById<TextView>(view, com.obvator.poloniex.R.id.maxAmountBtn) ?: return@run
    missingId = com.obvator.poloniex.R.id.networkFeeAmount
    ViewBindings.findChildViewById<TextView>(view, com.obvator.poloniex.R.id.networkFeeAmount) ?: return@run
    missingId = com.obvator.poloniex.R.id.receivedAmountTv
    val receivedAmountTv: TextView =
        ViewBindings.findChildViewById<TextView>(view, com.obvator.poloniex.R.id.receivedAmountTv) ?: return@run
    missingId = com.obvator.poloniex.R.id.receivedCurrencyTv
    val receivedCurrencyTv: TextView =
        ViewBindings.findChildViewById<TextView>(view, com.obvator.poloniex.R.id.receivedCurrencyTv) ?:
        return@run
    missingId = com.obvator.poloniex.R.id.transferrableAmountText
    val transferrableAmountText: TextView =
        ViewBindings.findChildViewById<TextView>(view, com.obvator.poloniex.R.id.transferrableAmountText)
            ?: return@run
    missingId = com.obvator.poloniex.R.id.transferrableContainer
    ViewBindings.findChildViewById<ConstraintLayout>(view, com.obvator.poloniex.R.id.transferrableContainer)
        ?: return@run
    missingId = com.obvator.poloniex.R.id.transferrableTipsLabel
    ViewBindings.findChildViewById<TextView>(view, com.obvator.poloniex.R.id.transferrableTipsLabel)
        ?: return@run
    missingId = com.obvator.poloniex.R.id.tv_bind_htx
    val tvBindHtx: TextView =
        ViewBindings.findChildViewById<TextView>(view, com.obvator.poloniex.R.id.tv_bind_htx) ?: return@run
    missingId = com.obvator.poloniex.R.id.tv_htx_account
    ViewBindings.findChildViewById<TextView>(view, com.obvator.poloniex.R.id.tv_htx_account) ?: return@run
    missingId = com.obvator.poloniex.R.id.tv_htx_uid
    val tvHtxUid: TextView =
        ViewBindings.findChildViewById<TextView>(view, com.obvator.poloniex.R.id.tv_htx_uid) ?: return@run
    missingId = com.obvator.poloniex.R.id.tv_title
    val tvTitle: TextView =
        ViewBindings.findChildViewById<TextView>(view, com.obvator.poloniex.R.id.tv_title) ?: return@run
    missingId = com.obvator.poloniex.R.id.withdrawal_amount
    ViewBindings.findChildViewById<TextView>(view, com.obvator.poloniex.R.id.withdrawal_amount) ?: return@run
    missingId = com.obvator.poloniex.R.id.withdrawalButton
    val withdrawalButton: LoadingButton =
        ViewBindings.findChildViewById<LoadingButton>(view, com.obvator.poloniex.R.id.withdrawalButton) ?:
        return@run
    // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException rather
    // than the missing-view error below.
    val root = view as ConstraintLayout
    // The argument order must match the binding constructor's parameters. Many arguments are
    // TextViews, so swapping two of them would still compile and would bind the wrong views.
    return FragmentWithdrawalHtxBinding(root, amountCurrencyName, amountErrorText,
        amountInput, clWithdrawalAmount, ivBack, ivCoin, ivRight, maxAmountBtn,
        receivedAmountTv, receivedCurrencyTv, transferrableAmountText, tvBindHtx, tvHtxUid, tvTitle,
        withdrawalButton)
  }
  // getResourceName gives the id's full package:type/entry name, which is used only to make the
  // message readable.
  val resourceName = view.resources.getResourceName(missingId)
  throw NullPointerException("Missing required view with ID: " + resourceName)
}
