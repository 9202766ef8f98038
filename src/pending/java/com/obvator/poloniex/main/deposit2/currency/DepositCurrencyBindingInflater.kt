/*
 * Inflates the deposit-currency layout and wraps its child views in a
 * ControllerDepositCurrencyBinding. inflateDepositCurrencyBinding is the entry point: it inflates
 * without attaching, adds the view to parent only if asked, and then passes the root to bind. bind
 * looks up each required child by id and throws NullPointerException naming the first one it
 * cannot find. It then passes the found views positionally into the binding constructor. The two
 * functions share no state, and each call inflates a fresh view tree and builds a new binding.
 */
package com.obvator.poloniex.main.deposit2.currency

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerDepositCurrencyBinding

/**
 * parent may be null only when attachToRoot is false, because the attach step dereferences it with
 * !!. A null parent with attachToRoot true throws NullPointerException after inflation has already
 * happened. In both cases the returned binding's root is the inflated view itself, not parent.
 */
fun inflateDepositCurrencyBinding(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToRoot: Boolean
): ControllerDepositCurrencyBinding {
    // Passing parent with attachToRoot fixed at false lets LayoutInflater build layout params from
    // parent while still returning the layout's own root rather than parent. bind needs that root
    // because it casts it to ConstraintLayout.
    val view = inflater.inflate(R.layout.controller_deposit_currency, parent, false)
    // Attaching after inflation adds the view as the last child of parent with the params built
    // above. When attachToRoot is false, adding the view later is left to the caller.
    if (attachToRoot) parent!!.addView(view)
    // Binding runs whether or not the view was attached, so a missing child throws only after the
    // view may already be in parent.
    return bind(view)
}

/**
 * Resolves every id the binding needs below rootView in a fixed order and stops at the first one
 * that is absent, so later lookups never run. Calling it twice on the same tree yields two
 * bindings over the same views.
 */
private fun bind(rootView: View): ControllerDepositCurrencyBinding {
    // Every lookup follows this pattern: findChildViewById returns null when no child has the id,
    // and the elvis throws NullPointerException. Its message uses getResourceName, so a missing
    // bt_save_image is reported by its package:id/bt_save_image name rather than a raw integer.
    val btSaveImage = ViewBindings.findChildViewById<Button>(rootView, R.id.bt_save_image)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.bt_save_image)}")
    val btShare = ViewBindings.findChildViewById<Button>(rootView, R.id.bt_share)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.bt_share)}")
    // can_withdraw_time and tv_can_withdraw_time further down are separate ids and become distinct
    // TextViews in the binding. The same holds for the future_info, min_recharge_amount and
    // recharge_arrive_time pairs.
    val canWithdrawTime = ViewBindings.findChildViewById<TextView>(rootView, R.id.can_withdraw_time)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.can_withdraw_time)}")
    val clAddress = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_address)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cl_address)}")
    // Only checked for presence; not kept in the binding
    ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_address_container)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cl_address_container)}")
    val clDelisting = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_delisting)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cl_delisting)}")
    val clErrorContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_error_container)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cl_error_container)}")
    val clInfo = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_info)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cl_info)}")
    // The same presence-only check applies here and to iv_delisting, nested_scroll_view,
    // tv_meno_tip and tv_network_hint below. Removing any of them from the layout makes bind
    // throw, even though no binding field holds them.
    ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_main_content_container)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cl_main_content_container)}")
    val clQrcodeContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_qrcode_container)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cl_qrcode_container)}")
    val clSavePartContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_save_part_container)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cl_save_part_container)}")
    val clTopContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_top_container)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cl_top_container)}")
    val futureInfo = ViewBindings.findChildViewById<TextView>(rootView, R.id.future_info)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.future_info)}")
    // gpMeno's Group type comes only from the type argument, since the lookup itself is by id like
    // all the others.
    val gpMeno = ViewBindings.findChildViewById<Group>(rootView, R.id.gp_meno)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.gp_meno)}")
    val ivBack = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_back)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iv_back)}")
    // ivCoin keeps the ShapeableImageView type in the binding, and showCurrency loads the coin
    // icon into it through Glide.
    val ivCoin = ViewBindings.findChildViewById<ShapeableImageView>(rootView, R.id.iv_coin)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iv_coin)}")
    val ivCopyAddressSuccess = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_copy_address_success)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iv_copy_address_success)}")
    val ivCopyMenoSuccess = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_copy_meno_success)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iv_copy_meno_success)}")
    val ivDefaultIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_default_icon)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iv_default_icon)}")
    ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_delisting)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iv_delisting)}")
    val ivNetError = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_net_error)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iv_net_error)}")
    val ivQrCode = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_qr_code)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iv_qr_code)}")
    val ivRight = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_right)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iv_right)}")
    val ivSelectNetwork = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_select_network)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.iv_select_network)}")
    // line is kept as a plain View, so any view class carrying this id satisfies the lookup.
    val line = ViewBindings.findChildViewById<View>(rootView, R.id.line)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line)}")
    val llBottomContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.ll_bottom_container)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ll_bottom_container)}")
    val minRechargeAmount = ViewBindings.findChildViewById<TextView>(rootView, R.id.min_recharge_amount)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.min_recharge_amount)}")
    ViewBindings.findChildViewById<NestedScrollView>(rootView, R.id.nested_scroll_view)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.nested_scroll_view)}")
    val rechargeArriveTime = ViewBindings.findChildViewById<TextView>(rootView, R.id.recharge_arrive_time)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.recharge_arrive_time)}")
    val tvAddress = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_address)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_address)}")
    val tvAddressBook = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_address_book)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_address_book)}")
    val tvCanWithdrawTime = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_can_withdraw_time)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_can_withdraw_time)}")
    val tvCopyAddress = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_copy_address)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_copy_address)}")
    val tvCopyMeno = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_copy_meno)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_copy_meno)}")
    val tvDelisting = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_delisting)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_delisting)}")
    val tvDisable = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_disable)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_disable)}")
    val tvFailedLoad = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_failed_load)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_failed_load)}")
    val tvFailedTips = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_failed_tips)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_failed_tips)}")
    val tvFutureInfo = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_future_info)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_future_info)}")
    val tvMemoBook = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_memo_book)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_memo_book)}")
    val tvMeno = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_meno)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_meno)}")
    ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_meno_tip)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_meno_tip)}")
    val tvMinRechargeAmount = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_min_recharge_amount)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_min_recharge_amount)}")
    val tvNetwork = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_network)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_network)}")
    ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_network_hint)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_network_hint)}")
    val tvRechargeArriveTime = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_recharge_arrive_time)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_recharge_arrive_time)}")
    val tvReload = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_reload)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_reload)}")
    val tvTip = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_tip)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_tip)}")
    // This is the last required lookup. Once it succeeds, every view the constructor takes has
    // been found, and only the root cast can still fail.
    val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_title)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_title)}")
    // rootView as ConstraintLayout throws ClassCastException if the layout root is another type.
    // The arguments are positional and many share a type (TextView, ConstraintLayout). Swapping
    // two of the same type would still compile but wire, for example, tvMeno to the tv_copy_meno
    // view, so the order must follow the constructor's parameter list.
    return ControllerDepositCurrencyBinding(rootView as ConstraintLayout, btSaveImage, btShare, canWithdrawTime, clAddress, clDelisting, clErrorContainer, clInfo, clQrcodeContainer, clSavePartContainer, clTopContainer, futureInfo, gpMeno, ivBack, ivCoin, ivCopyAddressSuccess, ivCopyMenoSuccess, ivDefaultIcon, ivNetError, ivQrCode, ivRight, ivSelectNetwork, line, llBottomContainer, minRechargeAmount, rechargeArriveTime, tvAddress, tvAddressBook, tvCanWithdrawTime, tvCopyAddress, tvCopyMeno, tvDelisting, tvDisable, tvFailedLoad, tvFailedTips, tvFutureInfo, tvMemoBook, tvMeno, tvMinRechargeAmount, tvNetwork, tvRechargeArriveTime, tvReload, tvTip, tvTitle)
}
