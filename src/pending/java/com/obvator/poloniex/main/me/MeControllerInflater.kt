/*
 * Builds the view binding for the me_controller layout by hand. It inflates the layout, optionally
 * attaches it to the parent, looks up each required child view by ID, and passes the ones it keeps
 * to the MeControllerBinding constructor. The single invoke method is the whole path and shares no
 * state, so every call inflates and returns a new view tree. The steps run in a fixed order:
 * inflate, then attach, then look up, then construct. Any missing view aborts the call with a
 * NullPointerException that names the resource. Because the object is itself a function of
 * (LayoutInflater, ViewGroup?, Boolean), it can be passed wherever such a function value is
 * accepted.
 */
package com.obvator.poloniex.main.me

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.MeControllerBinding
import com.obvator.poloniex.widget.MeItem

/**
 * Implementing the function type makes invoke an operator, so callers can write
 * MeControllerInflater(inflater, parent, false) as if calling a function, or hand the object
 * itself over as a function value.
 */
internal object MeControllerInflater : (LayoutInflater, ViewGroup?, Boolean) -> MeControllerBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MeControllerBinding {
        // Passing false here, then adding the view separately, makes inflate return the layout's
        // own root rather than the parent. When parent is non-null, layout params are still
        // generated from it. With true, inflate would return parent instead of the layout's root.
        val root = inflater.inflate(R.layout.me_controller, parent, false)
        // If attachToParent is true and parent is null, the !! below throws a NullPointerException
        // before any lookup runs. If it is false, parent may be null and the tree stays detached
        // for the caller to place.
        if (attachToParent) {
            parent!!.addView(root)
        }
        // Views that are only required to exist are checked without being kept in the binding.
        ViewBindings.findChildViewById<Barrier>(root, R.id.barrier_header) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.barrier_header)}")
        val btnKyc = ViewBindings.findChildViewById<TextView>(root, R.id.btn_kyc) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_kyc)}")
        val btnLeft = ViewBindings.findChildViewById<Button>(root, R.id.btn_left) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_left)}")
        val btnLevel = ViewBindings.findChildViewById<LinearLayout>(root, R.id.btn_level) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_level)}")
        val btnRight = ViewBindings.findChildViewById<Button>(root, R.id.btn_right) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_right)}")
        val clNotSuper = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_not_super) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cl_not_super)}")
        // cl_progress_pending is required but not passed to the binding, so code holding the
        // binding can reach it only by searching root itself.
        ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_progress_pending) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cl_progress_pending)}")
        val clSuper = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_super) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cl_super)}")
        val clSuperExpired = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_super_expired) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cl_super_expired)}")
        val flSuper = ViewBindings.findChildViewById<FrameLayout>(root, R.id.fl_super) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.fl_super)}")
        val futureProgress = ViewBindings.findChildViewById<ProgressBar>(root, R.id.future_progress) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.future_progress)}")
        val guideLine = ViewBindings.findChildViewById<View>(root, R.id.guide_line) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.guide_line)}")
        // The type argument states only what the caller expects, while the search itself goes by
        // ID. The three MeItem lookups therefore succeed on any view carrying these IDs.
        val itemContact = ViewBindings.findChildViewById<MeItem>(root, R.id.item_contact) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.item_contact)}")
        val itemHelpCenter = ViewBindings.findChildViewById<MeItem>(root, R.id.item_help_center) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.item_help_center)}")
        val itemSettings = ViewBindings.findChildViewById<MeItem>(root, R.id.item_settings) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.item_settings)}")
        // iv_arrow, iv_default_icon, and later save_money, save_money_hint, tv_cutdown, tv_fee,
        // tv_not_super, tv_profit, tv_sever and tv_super_expired are checked but discarded.
        // Removing any of them from the layout would still make this inflater throw, even though
        // the binding holds no reference to them.
        ViewBindings.findChildViewById<ImageView>(root, R.id.iv_arrow) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iv_arrow)}")
        val ivArrowCoupon = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_arrow_coupon) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iv_arrow_coupon)}")
        val ivArrowCoupon2 = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_arrow_coupon2) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iv_arrow_coupon2)}")
        ViewBindings.findChildViewById<ImageView>(root, R.id.iv_default_icon) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iv_default_icon)}")
        val ivHeader = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_header) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iv_header)}")
        val ivKycError = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_kyc_error) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iv_kyc_error)}")
        val ivLevel = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_level) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iv_level)}")
        val ivScan = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_scan) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iv_scan)}")
        val layoutBtnNoLogin = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layout_btn_no_login) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layout_btn_no_login)}")
        // The header layouts for both login states are required at the same time. This inflater
        // does not choose between them, so both must be present in the layout on every inflation.
        val layoutHeaderlogin = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layout_header_login) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layout_header_login)}")
        val layoutHeaderNoLogin = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layout_header_no_login) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layout_header_no_login)}")
        val layoutLevel = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layout_level) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layout_level)}")
        // line, line1 and line2 are requested as plain View, so any view class carrying these IDs
        // passes the check.
        val line = ViewBindings.findChildViewById<View>(root, R.id.line) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.line)}")
        val line1 = ViewBindings.findChildViewById<View>(root, R.id.line1) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.line1)}")
        val line2 = ViewBindings.findChildViewById<View>(root, R.id.line2) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.line2)}")
        // list_entrance is the only RecyclerView. No adapter or layout manager is set here, so
        // whatever uses the binding has to supply them before the list can show items.
        val listEntrance = ViewBindings.findChildViewById<RecyclerView>(root, R.id.list_entrance) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.list_entrance)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.save_money) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.save_money)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.save_money_hint) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.save_money_hint)}")
        val spotProgress = ViewBindings.findChildViewById<ProgressBar>(root, R.id.spot_progress) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.spot_progress)}")
        // The Toolbar requested here is the androidx.appcompat class imported above, not the
        // framework android.widget.Toolbar, so the binding's toolbar is typed as the appcompat
        // one.
        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.toolbar)}")
        val tvCoupon = ViewBindings.findChildViewById<TextView>(root, R.id.tv_coupon) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_coupon)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_cutdown) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_cutdown)}")
        val tvEmail = ViewBindings.findChildViewById<TextView>(root, R.id.tv_email) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_email)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_fee) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_fee)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_future_quota) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_future_quota)}")
        // Only the used-quota text views for futures and spot are kept. tv_future_quota and
        // tv_spot_quota are checked and dropped, so the binding exposes the used amount but not
        // the quota label beside it.
        val tvFutureQuotaUsed = ViewBindings.findChildViewById<TextView>(root, R.id.tv_future_quota_used) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_future_quota_used)}")
        val tvGift = ViewBindings.findChildViewById<TextView>(root, R.id.tv_gift) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_gift)}")
        val tvLastAccount = ViewBindings.findChildViewById<TextView>(root, R.id.tv_last_account) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_last_account)}")
        val tvLevel = ViewBindings.findChildViewById<TextView>(root, R.id.tv_level) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_level)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_not_super) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_not_super)}")
        val tvOpenVip = ViewBindings.findChildViewById<TextView>(root, R.id.tv_open_vip) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_open_vip)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_profit) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_profit)}")
        val tvSaveMoney = ViewBindings.findChildViewById<TextView>(root, R.id.tv_save_money) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_save_money)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_sever) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_sever)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_spot_quota) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_spot_quota)}")
        val tvSpotQuotaUsed = ViewBindings.findChildViewById<TextView>(root, R.id.tv_spot_quota_used) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_spot_quota_used)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_super_expired) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_super_expired)}")
        val tvSuperSaveMoney = ViewBindings.findChildViewById<TextView>(root, R.id.tv_super_save_money) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_super_save_money)}")
        val tvSuperTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tv_super_title) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_super_title)}")
        val tvUuid = ViewBindings.findChildViewById<TextView>(root, R.id.tv_uuid) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_uuid)}")
        // tv_welcome is the last lookup. The binding is constructed only after every check above
        // has passed, so this method never returns a binding with one of these views absent.
        val tvWelcome = ViewBindings.findChildViewById<TextView>(root, R.id.tv_welcome) ?: throw
                NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_welcome)}")
        // The root cast throws a ClassCastException if the layout's top element is not a
        // ConstraintLayout. The arguments are positional and must follow the constructor's
        // parameter order. Many share the TextView or ImageView type, so swapping two of them
        // would still compile but bind each name to the wrong view.
        return MeControllerBinding(
                root as ConstraintLayout,
                btnKyc, btnLeft, btnLevel, btnRight, clNotSuper, clSuper, clSuperExpired,
                flSuper, futureProgress, guideLine, itemContact, itemHelpCenter, itemSettings,
                ivArrowCoupon, ivArrowCoupon2, ivHeader, ivKycError, ivLevel, ivScan,
                layoutBtnNoLogin, layoutHeaderlogin, layoutHeaderNoLogin, layoutLevel, line, line1, line2,
                listEntrance, spotProgress, toolbar, tvCoupon,
                tvEmail, tvFutureQuotaUsed, tvGift, tvLastAccount, tvLevel,
                tvOpenVip, tvSaveMoney, tvSpotQuotaUsed,
                tvSuperSaveMoney, tvSuperTitle, tvUuid, tvWelcome)
    }
}
