/*
 * Builds the view binding for the futures follower config screen by hand. The layout is inflated
 * and optionally attached to the parent. Every required child is then looked up by ID in a fixed
 * sequence, and each lookup is checked at once, so inflation stops with a NullPointerException
 * naming the first ID the layout lacks. Only after all lookups succeed is the binding constructed,
 * from the root and the views listed in its constructor call, passed by position. The single
 * invoke method keeps no state, so the object can be called repeatedly for fresh bindings.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.obvator.poloniex.views.RankHeaderView
import com.google.android.material.imageview.ShapeableImageView
import com.jaygoo.widget.RangeSeekBar
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturesCtFollowerConfigFragmentBinding
import kotlin.jvm.functions.Function3

/**
 * As a Function3 object it can be used wherever a (LayoutInflater, ViewGroup?, Boolean) -> binding
 * function is expected; it has no fields, so separate calls never affect each other.
 */
object FuturesCTFollowerConfigFragmentInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FuturesCtFollowerConfigFragmentBinding> {
  /**
   * Returns a fully populated binding or throws. Parent may be null only when attachToParent is
   * false, because attaching dereferences it with !!, which throws NullPointerException on null.
   */
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): FuturesCtFollowerConfigFragmentBinding {
    // Inflating with the parent but attachToRoot false lets the parent supply the root's layout
    // params while leaving attachment to the next step; the returned view is the layout's own
    // root, not the parent.
    val root = inflater.inflate(R.layout.futures_ct_follower_config_fragment, parent, false)
    if (attachToParent) {
      // Attachment happens before any lookup, so if a required view turns out to be missing, the
      // exception is thrown with root already added to parent.
      parent!!.addView(root)
    }
    // Holds the failing ID only to build the error message; it is assigned right before each throw
    // and is not read anywhere else.
    var missingId: Int
    // findChildViewById searches root's descendants and returns null when none has the ID; the
    // type argument sets the static type of the result, and the lookup itself does not check the
    // view's class.
    val amountAllBtn = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.amount_all_btn)
    // The check follows each lookup directly, so once one view is missing, no later ID is searched
    // at all.
    if (amountAllBtn == null) {
      missingId = R.id.amount_all_btn
      // getResourceName turns the numeric ID into its package:type/entry form, so a missing
      // amount_all_btn is reported as something like <package>:id/amount_all_btn rather than a
      // bare integer.
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    // Every following block repeats the same find-then-throw pattern. Keep the ID in the lookup
    // and in missingId identical, or the message will name a different view from the one that is
    // absent.
    val amountInput = ViewBindings.findChildViewById<EditText>(root, R.id.amount_input)
    if (amountInput == null) {
      missingId = R.id.amount_input
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    // Long IDs are split across lines but get the same check. The order of blocks decides which ID
    // is reported: if amount_input_container and tv_roi were both absent, only
    // amount_input_container would be named.
    val amountInputContainer = ViewBindings.findChildViewById<LinearLayout>(root,
        R.id.amount_input_container)
    if (amountInputContainer == null) {
      missingId = R.id.amount_input_container
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val amountInputLayout = ViewBindings.findChildViewById<LinearLayout>(root,
        R.id.amount_input_layout)
    if (amountInputLayout == null) {
      missingId = R.id.amount_input_layout
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val amountUnit = ViewBindings.findChildViewById<TextView>(root, R.id.amount_unit)
    if (amountUnit == null) {
      missingId = R.id.amount_unit
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val bgHeader = ViewBindings.findChildViewById<ShapeableImageView>(root, R.id.bg_header)
    if (bgHeader == null) {
      missingId = R.id.bg_header
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val btnConfirm = ViewBindings.findChildViewById<Button>(root, R.id.btn_confirm)
    if (btnConfirm == null) {
      missingId = R.id.btn_confirm
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val ibTransfer = ViewBindings.findChildViewById<ImageButton>(root, R.id.ib_transfer)
    if (ibTransfer == null) {
      missingId = R.id.ib_transfer
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    // TraderInfoCollector calls setLabel on this view through the binding, so the layout must
    // place a RankHeaderView under iv_avatar.
    val ivAvatar = ViewBindings.findChildViewById<RankHeaderView>(root, R.id.iv_avatar)
    if (ivAvatar == null) {
      missingId = R.id.iv_avatar
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val ivTop = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_top)
    if (ivTop == null) {
      missingId = R.id.iv_top
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val layoutButton = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layout_button)
    if (layoutButton == null) {
      missingId = R.id.layout_button
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val layoutTrader = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layout_trader)
    if (layoutTrader == null) {
      missingId = R.id.layout_trader
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val leverageInput = ViewBindings.findChildViewById<EditText>(root, R.id.leverage_input)
    if (leverageInput == null) {
      missingId = R.id.leverage_input
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    // Plain View lookups still go through the full check. A layout change that drops
    // line_amount_input fails the whole inflation instead of producing a binding with an empty
    // field.
    val lineAmountInput = ViewBindings.findChildViewById<View>(root, R.id.line_amount_input)
    if (lineAmountInput == null) {
      missingId = R.id.line_amount_input
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val lotsInput = ViewBindings.findChildViewById<EditText>(root, R.id.lots_input)
    if (lotsInput == null) {
      missingId = R.id.lots_input
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val lotsInputContainer = ViewBindings.findChildViewById<LinearLayout>(root,
        R.id.lots_input_container)
    if (lotsInputContainer == null) {
      missingId = R.id.lots_input_container
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val lotsInputLayout = ViewBindings.findChildViewById<LinearLayout>(root,
        R.id.lots_input_layout)
    if (lotsInputLayout == null) {
      missingId = R.id.lots_input_layout
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val lotsUnit = ViewBindings.findChildViewById<TextView>(root, R.id.lots_unit)
    if (lotsUnit == null) {
      missingId = R.id.lots_unit
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val scrollView = ViewBindings.findChildViewById<ScrollView>(root, R.id.scroll_view)
    if (scrollView == null) {
      missingId = R.id.scroll_view
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    // Both seek bars are the third-party RangeSeekBar widget, so the layout has to declare that
    // class for seek_loss and seek_take.
    val seekLoss = ViewBindings.findChildViewById<RangeSeekBar>(root, R.id.seek_loss)
    if (seekLoss == null) {
      missingId = R.id.seek_loss
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val seekTake = ViewBindings.findChildViewById<RangeSeekBar>(root, R.id.seek_take)
    if (seekTake == null) {
      missingId = R.id.seek_take
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    // This is the androidx.appcompat Toolbar, not android.widget.Toolbar, and the layout must use
    // the matching class under this ID.
    val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
    if (toolbar == null) {
      missingId = R.id.toolbar
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val tvAccountAmount = ViewBindings.findChildViewById<TextView>(root,
        R.id.tv_account_amount)
    if (tvAccountAmount == null) {
      missingId = R.id.tv_account_amount
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val tvAmountError = ViewBindings.findChildViewById<TextView>(root, R.id.tv_amount_error)
    if (tvAmountError == null) {
      missingId = R.id.tv_amount_error
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val tvAssetsTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tv_assets_title)
    if (tvAssetsTitle == null) {
      missingId = R.id.tv_assets_title
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val tvFollower = ViewBindings.findChildViewById<TextView>(root, R.id.tv_follower)
    if (tvFollower == null) {
      missingId = R.id.tv_follower
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val tvFollowerTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tv_follower_title)
    if (tvFollowerTitle == null) {
      missingId = R.id.tv_follower_title
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val tvLeverageTitle = ViewBindings.findChildViewById<TextView>(root,
        R.id.tv_leverage_title)
    if (tvLeverageTitle == null) {
      missingId = R.id.tv_leverage_title
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    // The TextViews in this run differ only by ID. A slip between similar IDs such as tv_lots and
    // tv_lots_tip would still compile and pass the check while binding the wrong view.
    val tvLots = ViewBindings.findChildViewById<TextView>(root, R.id.tv_lots)
    if (tvLots == null) {
      missingId = R.id.tv_lots
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val tvLotsError = ViewBindings.findChildViewById<TextView>(root, R.id.tv_lots_error)
    if (tvLotsError == null) {
      missingId = R.id.tv_lots_error
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val tvLotsTip = ViewBindings.findChildViewById<TextView>(root, R.id.tv_lots_tip)
    if (tvLotsTip == null) {
      missingId = R.id.tv_lots_tip
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val tvLotsTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tv_lots_title)
    if (tvLotsTitle == null) {
      missingId = R.id.tv_lots_title
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val tvNickname = ViewBindings.findChildViewById<TextView>(root, R.id.tv_nickname)
    if (tvNickname == null) {
      missingId = R.id.tv_nickname
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    // The loss min, max and title labels come before the matching take labels, so a layout missing
    // both groups reports a loss ID first.
    val tvPositionLossRadioMax = ViewBindings.findChildViewById<TextView>(root,
        R.id.tv_position_loss_radio_max)
    if (tvPositionLossRadioMax == null) {
      missingId = R.id.tv_position_loss_radio_max
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val tvPositionLossRadioMin = ViewBindings.findChildViewById<TextView>(root,
        R.id.tv_position_loss_radio_min)
    if (tvPositionLossRadioMin == null) {
      missingId = R.id.tv_position_loss_radio_min
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val tvPositionLossRadioTitle = ViewBindings.findChildViewById<TextView>(root,
        R.id.tv_position_loss_radio_title)
    if (tvPositionLossRadioTitle == null) {
      missingId = R.id.tv_position_loss_radio_title
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val tvPositionTakeRadioMax = ViewBindings.findChildViewById<TextView>(root,
        R.id.tv_position_take_radio_max)
    if (tvPositionTakeRadioMax == null) {
      missingId = R.id.tv_position_take_radio_max
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val tvPositionTakeRadioMin = ViewBindings.findChildViewById<TextView>(root,
        R.id.tv_position_take_radio_min)
    if (tvPositionTakeRadioMin == null) {
      missingId = R.id.tv_position_take_radio_min
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val tvPositionTakeRadioTitle = ViewBindings.findChildViewById<TextView>(root,
        R.id.tv_position_take_radio_title)
    if (tvPositionTakeRadioTitle == null) {
      missingId = R.id.tv_position_take_radio_title
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    // TraderInfoCollector writes formatted percentages into tvRatio and tvRoi, so changing these
    // IDs also affects that collector.
    val tvRatio = ViewBindings.findChildViewById<TextView>(root, R.id.tv_ratio)
    if (tvRatio == null) {
      missingId = R.id.tv_ratio
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val tvRatioTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tv_ratio_title)
    if (tvRatioTitle == null) {
      missingId = R.id.tv_ratio_title
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val tvRoi = ViewBindings.findChildViewById<TextView>(root, R.id.tv_roi)
    if (tvRoi == null) {
      missingId = R.id.tv_roi
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val tvRoiTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tv_roi_title)
    if (tvRoiTitle == null) {
      missingId = R.id.tv_roi_title
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    // The three view_line lookups are typed as plain View, so any view class satisfies them; only
    // their presence is enforced.
    val viewLine = ViewBindings.findChildViewById<View>(root, R.id.view_line)
    if (viewLine == null) {
      missingId = R.id.view_line
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val viewLine2 = ViewBindings.findChildViewById<View>(root, R.id.view_line2)
    if (viewLine2 == null) {
      missingId = R.id.view_line2
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }
    val viewLine3 = ViewBindings.findChildViewById<View>(root, R.id.view_line3)
    if (viewLine3 == null) {
      missingId = R.id.view_line3
      throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
    }

    // The cast requires the layout's root element to be a ConstraintLayout, or it throws
    // ClassCastException. Arguments are positional, and many share a type such as TextView or
    // EditText, so adding or reordering a view here must follow the binding constructor's
    // parameter order exactly, since a swap would still compile.
    return FuturesCtFollowerConfigFragmentBinding(root as ConstraintLayout,
        amountAllBtn,
        amountInput,
        amountInputLayout,
        btnConfirm,
        ibTransfer,
        ivAvatar,
        layoutButton,
        layoutTrader,
        lineAmountInput,
        lotsInput,
        lotsInputLayout,
        seekLoss,
        seekTake,
        toolbar,
        tvAccountAmount,
        tvAmountError,
        tvFollower,
        tvLots,
        tvLotsError,
        tvNickname,
        tvRatio,
        tvRoi,
        viewLine,
        viewLine2,
        viewLine3)
  }
}
