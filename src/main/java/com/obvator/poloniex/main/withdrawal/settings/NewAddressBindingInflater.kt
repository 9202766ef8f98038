/*
 * Builds the view binding for the new-address screen by inflating one layout, optionally attaching
 * it to a parent, and finding every required child view by id. The lookups run in a fixed order
 * inside a labelled block. The first id with no matching view is recorded, the block is left
 * early, and the method throws naming that id. When every lookup succeeds, the found views are
 * passed in constructor order to the generated binding class and returned straight from the block,
 * so the throwing code runs only when a view is missing.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.velrivex.design.view.BasicSwitchView
import com.velrivex.design.view.PoloEditText
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.NewAddressControllerBinding

/**
 * Implementing the three-argument function type lets an instance be passed wherever a factory
 * taking an inflater, an optional parent and an attach flag is expected, and it is called like a
 * function, e.g. NewAddressBindingInflater()(inflater, container, false).
 */
internal class NewAddressBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> NewAddressControllerBinding {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): NewAddressControllerBinding {
    // Inflating with attachToRoot false makes inflate return the layout's own root view rather
    // than the parent, and the binding needs that root; attaching is done by hand on the next
    // lines.
    val root: View = inflater.inflate(R.layout.new_address_controller, parent, false)
    // When attachToParent is true the parent must be non-null, or the !! throws a
    // NullPointerException before any child lookup happens; with false, a null parent is accepted.
    if (attachToParent) {
      parent!!.addView(root)
    }
    // Id of the first required view that could not be found
    var missingId = 0
    // Because run is inline, return@lookup only leaves this labelled block and falls through to
    // the error path below, while the plain return of the finished binding leaves invoke itself.
    // So missingId always holds a real id whenever control reaches the error path.
    run lookup@{
    // Each lookup searches the inflated tree for the id and types the result as the expected view
    // class; a null result sets missingId and stops, so if both account_error_text and btn_clear
    // were absent, only account_error_text would be reported.
    val accountErrorText: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.account_error_text) ?:
    run {
      missingId = R.id.account_error_text
      return@lookup
    }
    val accountInput: PoloEditText = ViewBindings.findChildViewById<PoloEditText>(root, R.id.account_input) ?:
    run {
      missingId = R.id.account_input
      return@lookup
    }
    val backButton: ImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.back_button) ?:
    run {
      missingId = R.id.back_button
      return@lookup
    }
    val btnClear: ImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.btn_clear) ?:
    run {
      missingId = R.id.btn_clear
      return@lookup
    }
    val btnClearAddressName: ImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.btn_clear_address_name) ?:
    run {
      missingId = R.id.btn_clear_address_name
      return@lookup
    }
    val clInputAccount: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_input_account) ?:
    run {
      missingId = R.id.cl_input_account
      return@lookup
    }
    val coinInfo: LinearLayoutCompat = ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.coin_info) ?:
    run {
      missingId = R.id.coin_info
      return@lookup
    }
    val coinInfoContainer: LinearLayoutCompat = ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.coin_info_container) ?:
    run {
      missingId = R.id.coin_info_container
      return@lookup
    }
    val coinInfoFullName: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.coin_info_full_name) ?:
    run {
      missingId = R.id.coin_info_full_name
      return@lookup
    }
    val coinInfoIcon: ShapeableImageView = ViewBindings.findChildViewById<ShapeableImageView>(root, R.id.coin_info_icon) ?:
    run {
      missingId = R.id.coin_info_icon
      return@lookup
    }
    // Some ids, such as this label, are only checked for presence: their views are not kept or
    // passed to the binding, yet a missing one still fails the whole inflation.
    ViewBindings.findChildViewById<TextView>(root, R.id.coin_info_label) ?:
    run {
      missingId = R.id.coin_info_label
      return@lookup
    }
    val coinInfoName: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.coin_info_name) ?:
    run {
      missingId = R.id.coin_info_name
      return@lookup
    }
    val enableVerified: CheckBox = ViewBindings.findChildViewById<CheckBox>(root, R.id.enable_verified) ?:
    run {
      missingId = R.id.enable_verified
      return@lookup
    }
    val etAddressName: PoloEditText = ViewBindings.findChildViewById<PoloEditText>(root, R.id.et_address_name) ?:
    run {
      missingId = R.id.et_address_name
      return@lookup
    }
    val etMemo: PoloEditText = ViewBindings.findChildViewById<PoloEditText>(root, R.id.et_memo) ?:
    run {
      missingId = R.id.et_memo
      return@lookup
    }
    val etWithdrawalAddress: PoloEditText =
        ViewBindings.findChildViewById<PoloEditText>(root, R.id.et_withdrawal_address) ?:
    run {
      missingId = R.id.et_withdrawal_address
      return@lookup
    }
    val ivClearAddress: ImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_clear_address) ?:
    run {
      missingId = R.id.iv_clear_address
      return@lookup
    }
    val ivClearAddressName: ImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_clear_address_name) ?:
    run {
      missingId = R.id.iv_clear_address_name
      return@lookup
    }
    val ivClearMemo: ImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_clear_memo) ?:
    run {
      missingId = R.id.iv_clear_memo
      return@lookup
    }
    val ivCoinArrow: ImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_coin_arrow) ?:
    run {
      missingId = R.id.iv_coin_arrow
      return@lookup
    }
    ViewBindings.findChildViewById<ImageView>(root, R.id.iv_flag_icon) ?:
    run {
      missingId = R.id.iv_flag_icon
      return@lookup
    }
    val ivScan: ImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_scan) ?:
    run {
      missingId = R.id.iv_scan
      return@lookup
    }
    val llFlagContainer: LinearLayoutCompat = ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.ll_flag_container) ?:
    run {
      missingId = R.id.ll_flag_container
      return@lookup
    }
    val llInner: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_inner) ?:
    run {
      missingId = R.id.ll_inner
      return@lookup
    }
    val llOnChain: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_on_chain) ?:
    run {
      missingId = R.id.ll_on_chain
      return@lookup
    }
    val llSelectInnerType: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.ll_select_inner_type) ?:
    run {
      missingId = R.id.ll_select_inner_type
      return@lookup
    }
    val memoContainer: LinearLayoutCompat = ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.memo_container) ?:
    run {
      missingId = R.id.memo_container
      return@lookup
    }
    val memoLabel: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.memoLabel) ?:
    run {
      missingId = R.id.memoLabel
      return@lookup
    }
    val networkInfo: LinearLayoutCompat = ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.network_info) ?:
    run {
      missingId = R.id.network_info
      return@lookup
    }
    val networkInfoContainer: LinearLayoutCompat = ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.network_info_container) ?:
    run {
      missingId = R.id.network_info_container
      return@lookup
    }
    val networkInfoFullName: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.network_info_full_name) ?:
    run {
      missingId = R.id.network_info_full_name
      return@lookup
    }
    ViewBindings.findChildViewById<TextView>(root, R.id.network_info_label) ?:
    run {
      missingId = R.id.network_info_label
      return@lookup
    }
    val networkInfoName: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.network_info_name) ?:
    run {
      missingId = R.id.network_info_name
      return@lookup
    }
    ViewBindings.findChildViewById<ImageView>(root, R.id.network_info_selector) ?:
    run {
      missingId = R.id.network_info_selector
      return@lookup
    }
    val saveButton: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.save_button) ?:
    run {
      missingId = R.id.save_button
      return@lookup
    }
    ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.save_button_container) ?:
    run {
      missingId = R.id.save_button_container
      return@lookup
    }
    ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.toolbar_container) ?:
    run {
      missingId = R.id.toolbar_container
      return@lookup
    }
    val toolbarTitle: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.toolbar_title) ?:
    run {
      missingId = R.id.toolbar_title
      return@lookup
    }
    val tvAddressError: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_address_error) ?:
    run {
      missingId = R.id.tv_address_error
      return@lookup
    }
    ViewBindings.findChildViewById<TextView>(root, R.id.tv_address_name) ?:
    run {
      missingId = R.id.tv_address_name
      return@lookup
    }
    val tvFlagName: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_flag_name) ?:
    run {
      missingId = R.id.tv_flag_name
      return@lookup
    }
    val tvInnerType: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_inner_type) ?:
    run {
      missingId = R.id.tv_inner_type
      return@lookup
    }
    val tvMemoError: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_memo_error) ?:
    run {
      missingId = R.id.tv_memo_error
      return@lookup
    }
    val tvNetworkDesc: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_network_desc) ?:
    run {
      missingId = R.id.tv_network_desc
      return@lookup
    }
    val tvSelectedDate: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_selected_date) ?:
    run {
      missingId = R.id.tv_selected_date
      return@lookup
    }
    val tvType: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.tv_type) ?:
    run {
      missingId = R.id.tv_type
      return@lookup
    }
    ViewBindings.findChildViewById<TextView>(root, R.id.tv_verify_desc) ?:
    run {
      missingId = R.id.tv_verify_desc
      return@lookup
    }
    val walletInput: PoloEditText = ViewBindings.findChildViewById<PoloEditText>(root, R.id.wallet_input) ?:
    run {
      missingId = R.id.wallet_input
      return@lookup
    }
    // This is the last required lookup; reaching the next statement means every id above resolved
    // to a view.
    val withlistSwitch: BasicSwitchView = ViewBindings.findChildViewById<BasicSwitchView>(root, R.id.withlist_switch) ?:
    run {
      missingId = R.id.withlist_switch
      return@lookup
    }
    // The root is cast to ConstraintLayout, so the layout's top-level element must be one or a
    // ClassCastException follows. Arguments are positional and must follow the binding
    // constructor's parameter order; swapping two views of the same type, such as two TextViews,
    // would still compile but wire them to the wrong fields.
    return NewAddressControllerBinding(root as ConstraintLayout, accountErrorText, accountInput,
        backButton, btnClear, btnClearAddressName, clInputAccount, coinInfo, coinInfoContainer,
        coinInfoFullName, coinInfoIcon, coinInfoName, enableVerified, etAddressName,
        etMemo, etWithdrawalAddress, ivClearAddress, ivClearAddressName, ivClearMemo, ivCoinArrow,
        ivScan, llFlagContainer, llInner, llOnChain, llSelectInnerType, memoContainer,
        memoLabel, networkInfo, networkInfoContainer, networkInfoFullName,
        networkInfoName, saveButton,
        toolbarTitle, tvAddressError, tvFlagName, tvInnerType, tvMemoError,
        tvNetworkDesc, tvSelectedDate, tvType, walletInput, withlistSwitch)
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // btn_clear gives a message ending in id/btn_clear rather than a bare integer.
    val resourceName = root.resources.getResourceName(missingId)
    // No partial binding is ever returned: the caller gets either every required view or this
    // exception naming the first absent one.
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
