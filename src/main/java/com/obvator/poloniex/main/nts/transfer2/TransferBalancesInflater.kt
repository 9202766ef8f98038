/*
 * Inflates the transfer balances layout and turns it into a TransferBalancesControllerBinding,
 * checking every expected view id before the binding is built. The single invoke call inflates the
 * layout, optionally attaches it, then looks up 48 ids in a fixed sequence under the inflated
 * root. Each lookup that finds nothing throws a NullPointerException naming the resource, so the
 * first absent id in that sequence is the one reported. Found views are kept in locals and passed
 * by position to the binding constructor, while 13 ids are only checked for presence and never
 * stored.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.velrivex.design.view.BasicSwitchView
import com.velrivex.design.view.LoadingButton
import com.google.android.material.chip.Chip
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TransferBalancesControllerBinding

/**
 * An object implementing Function3, so it can be passed wherever a (LayoutInflater, ViewGroup?,
 * Boolean) -> TransferBalancesControllerBinding function is expected; it holds no state, so one
 * instance serves every call.
 */
internal object TransferBalancesInflater : Function3<LayoutInflater, ViewGroup?, Boolean, TransferBalancesControllerBinding> {
  /**
   * p1 inflates, p2 is the optional parent and p3 asks for the new root to be added to p2.
   * Example: p3 = false with a non-null p2 gives a binding whose root is in no parent yet; p3 =
   * true with p2 null throws a NullPointerException from the !! before any view check runs.
   */
  override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): TransferBalancesControllerBinding {
    // attachToRoot is always false here; passing p2 still lets the inflater build layout params
    // from the parent, and attaching is done separately below.
    val root = p1.inflate(R.layout.transfer_balances_controller, p2, false)
    // Attachment happens before the id checks, so if a later check throws, p2 already contains the
    // inflated root.
    if (p3) {
      p2!!.addView(root)
    }
    // Ids like this one are checked only for presence: the view is not kept or passed to the
    // binding, but its absence still stops inflation.
    val viewId = R.id.accountContainer
    // findChildViewById searches the views below root for the id; a null result is treated as a
    // missing required view.
    if (ViewBindings.findChildViewById<LinearLayout>(root, viewId) == null) {
      // getResourceName gives the full package:type/entry name, so the message identifies the
      // exact missing id.
      val resourceName = root.resources.getResourceName(viewId)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId1 = R.id.accountDividerContainer
    if (ViewBindings.findChildViewById<LinearLayout>(root, viewId1) == null) {
      val resourceName = root.resources.getResourceName(viewId1)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    // The amount_100 chip is stored as amountMax, the first Chip argument to the binding; the 25,
    // 50 and 75 chips follow in that order.
    val viewId2 = R.id.amount_100
    // The elvis with a throwing run block means the lookup either yields a non-null Chip or
    // aborts, so every stored local is non-null by the time the binding is built.
    val amountMax = ViewBindings.findChildViewById<Chip>(root, viewId2) ?: run {
      val resourceName = root.resources.getResourceName(viewId2)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId3 = R.id.amount_25
    val amount25 = ViewBindings.findChildViewById<Chip>(root, viewId3) ?: run {
      val resourceName = root.resources.getResourceName(viewId3)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId4 = R.id.amount_50
    val amount50 = ViewBindings.findChildViewById<Chip>(root, viewId4) ?: run {
      val resourceName = root.resources.getResourceName(viewId4)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId5 = R.id.amount_75
    val amount75 = ViewBindings.findChildViewById<Chip>(root, viewId5) ?: run {
      val resourceName = root.resources.getResourceName(viewId5)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId6 = R.id.amount_buttons
    val amountButtons = ViewBindings.findChildViewById<LinearLayout>(root, viewId6) ?: run {
      val resourceName = root.resources.getResourceName(viewId6)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId7 = R.id.amountContainer
    if (ViewBindings.findChildViewById<LinearLayout>(root, viewId7) == null) {
      val resourceName = root.resources.getResourceName(viewId7)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    // amountInput is the EditText passed to the binding; for stored views, a view with this id but
    // of an unrelated class fails the typed assignment with ClassCastException instead of
    // producing null.
    val viewId8 = R.id.amountInput
    val amountInput = ViewBindings.findChildViewById<EditText>(root, viewId8) ?: run {
      val resourceName = root.resources.getResourceName(viewId8)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    // amount_input_container is looked up as a ConstraintLayout, unlike the LinearLayout
    // amountContainer above, so a change of its class in the layout must be matched in this type
    // argument.
    val viewId9 = R.id.amount_input_container
    val amountInputContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, viewId9) ?: run {
      val resourceName = root.resources.getResourceName(viewId9)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId10 = R.id.assetContainer
    val assetContainer = ViewBindings.findChildViewById<LinearLayout>(root, viewId10) ?: run {
      val resourceName = root.resources.getResourceName(viewId10)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId11 = R.id.assetFullNameText
    val assetFullNameText = ViewBindings.findChildViewById<TextView>(root, viewId11) ?: run {
      val resourceName = root.resources.getResourceName(viewId11)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId12 = R.id.assetHeaderText
    if (ViewBindings.findChildViewById<TextView>(root, viewId12) == null) {
      val resourceName = root.resources.getResourceName(viewId12)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId13 = R.id.assetNameContainer
    if (ViewBindings.findChildViewById<LinearLayout>(root, viewId13) == null) {
      val resourceName = root.resources.getResourceName(viewId13)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId14 = R.id.assetNameText
    val assetNameText = ViewBindings.findChildViewById<TextView>(root, viewId14) ?: run {
      val resourceName = root.resources.getResourceName(viewId14)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId15 = R.id.availableAmountText
    val availableAmountText = ViewBindings.findChildViewById<TextView>(root, viewId15) ?: run {
      val resourceName = root.resources.getResourceName(viewId15)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId16 = R.id.availableTipsText
    val availableTipsText = ViewBindings.findChildViewById<TextView>(root, viewId16) ?: run {
      val resourceName = root.resources.getResourceName(viewId16)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    // cl_top_container is stored as its own ConstraintLayout; the root itself is never looked up
    // by id and reaches the binding only through the cast at the end.
    val viewId17 = R.id.cl_top_container
    val clTopContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, viewId17) ?: run {
      val resourceName = root.resources.getResourceName(viewId17)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId18 = R.id.contentScrollContainer
    val contentScrollContainer = ViewBindings.findChildViewById<ScrollView>(root, viewId18) ?: run {
      val resourceName = root.resources.getResourceName(viewId18)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId19 = R.id.currentDebtAmountText
    val currentDebtAmountText = ViewBindings.findChildViewById<TextView>(root, viewId19) ?: run {
      val resourceName = root.resources.getResourceName(viewId19)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId20 = R.id.currentDebtTipsText
    val currentDebtTipsText = ViewBindings.findChildViewById<TextView>(root, viewId20) ?: run {
      val resourceName = root.resources.getResourceName(viewId20)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId21 = R.id.currentHourRateText
    val currentHourRateText = ViewBindings.findChildViewById<TextView>(root, viewId21) ?: run {
      val resourceName = root.resources.getResourceName(viewId21)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    // currentHourRateTipsText is checked but not stored, unlike currentDebtTipsText and
    // availableTipsText, which the binding receives.
    val viewId22 = R.id.currentHourRateTipsText
    if (ViewBindings.findChildViewById<TextView>(root, viewId22) == null) {
      val resourceName = root.resources.getResourceName(viewId22)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId23 = R.id.error_text
    val errorText = ViewBindings.findChildViewById<TextView>(root, viewId23) ?: run {
      val resourceName = root.resources.getResourceName(viewId23)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId24 = R.id.fromAccountText
    val fromAccountText = ViewBindings.findChildViewById<TextView>(root, viewId24) ?: run {
      val resourceName = root.resources.getResourceName(viewId24)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    // fromContainer and toContainer are FrameLayouts checked only for presence; the stored account
    // views are fromAccountText and toAccountText.
    val viewId25 = R.id.fromContainer
    if (ViewBindings.findChildViewById<FrameLayout>(root, viewId25) == null) {
      val resourceName = root.resources.getResourceName(viewId25)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId26 = R.id.fromText
    if (ViewBindings.findChildViewById<TextView>(root, viewId26) == null) {
      val resourceName = root.resources.getResourceName(viewId26)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    // group_borrow is stored as autoBorrowGroup, and several later ids also differ from their
    // locals (iv_icon as ivToken, iv_right as ivNext, tv_done as tvKeyboardDone, tv_fiat as
    // slash), so trace a view by its id rather than by name.
    val viewId27 = R.id.group_borrow
    val autoBorrowGroup = ViewBindings.findChildViewById<Group>(root, viewId27) ?: run {
      val resourceName = root.resources.getResourceName(viewId27)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId28 = R.id.inputContainer
    if (ViewBindings.findChildViewById<LinearLayout>(root, viewId28) == null) {
      val resourceName = root.resources.getResourceName(viewId28)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId29 = R.id.iv_back
    val ivBack = ViewBindings.findChildViewById<ImageView>(root, viewId29) ?: run {
      val resourceName = root.resources.getResourceName(viewId29)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId30 = R.id.iv_clear_input
    val ivClearInput = ViewBindings.findChildViewById<ImageView>(root, viewId30) ?: run {
      val resourceName = root.resources.getResourceName(viewId30)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId31 = R.id.iv_icon
    val ivToken = ViewBindings.findChildViewById<ShapeableImageView>(root, viewId31) ?: run {
      val resourceName = root.resources.getResourceName(viewId31)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId32 = R.id.iv_right
    val ivNext = ViewBindings.findChildViewById<ImageView>(root, viewId32) ?: run {
      val resourceName = root.resources.getResourceName(viewId32)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId33 = R.id.maxAmountText
    val maxAmountText = ViewBindings.findChildViewById<TextView>(root, viewId33) ?: run {
      val resourceName = root.resources.getResourceName(viewId33)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId34 = R.id.maxTipsText
    val maxTipsText = ViewBindings.findChildViewById<TextView>(root, viewId34) ?: run {
      val resourceName = root.resources.getResourceName(viewId34)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    // switchAccountButton is looked up as an ImageView, so any ImageView subclass placed under
    // this id in the layout satisfies it.
    val viewId35 = R.id.switchAccountButton
    val switchAccountButton = ViewBindings.findChildViewById<ImageView>(root, viewId35) ?: run {
      val resourceName = root.resources.getResourceName(viewId35)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    // switch_auto_borrow must be a BasicSwitchView; it is stored as autoBorrowSwitch and, with
    // autoBorrowGroup and tvAutoBorrow, is one of three auto-borrow views passed to the binding.
    val viewId36 = R.id.switch_auto_borrow
    val autoBorrowSwitch = ViewBindings.findChildViewById<BasicSwitchView>(root, viewId36) ?: run {
      val resourceName = root.resources.getResourceName(viewId36)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId37 = R.id.toAccountText
    val toAccountText = ViewBindings.findChildViewById<TextView>(root, viewId37) ?: run {
      val resourceName = root.resources.getResourceName(viewId37)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId38 = R.id.toContainer
    if (ViewBindings.findChildViewById<FrameLayout>(root, viewId38) == null) {
      val resourceName = root.resources.getResourceName(viewId38)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId39 = R.id.toText
    if (ViewBindings.findChildViewById<TextView>(root, viewId39) == null) {
      val resourceName = root.resources.getResourceName(viewId39)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId40 = R.id.transferAllBtn
    val transferAllBtn = ViewBindings.findChildViewById<TextView>(root, viewId40) ?: run {
      val resourceName = root.resources.getResourceName(viewId40)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    // transferButton must be a LoadingButton or a subclass of it, since the lookup is typed to
    // that class.
    val viewId41 = R.id.transferButton
    val transferButton = ViewBindings.findChildViewById<LoadingButton>(root, viewId41) ?: run {
      val resourceName = root.resources.getResourceName(viewId41)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    // The id transferButtonsContainer is stored as transferButtonContainer, without the plural s.
    val viewId42 = R.id.transferButtonsContainer
    val transferButtonContainer = ViewBindings.findChildViewById<LinearLayout>(root, viewId42) ?: run {
      val resourceName = root.resources.getResourceName(viewId42)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    // tv_account_title and tv_amount_title are the last two presence-only checks; their absence
    // still throws like any stored view.
    val viewId43 = R.id.tv_account_title
    if (ViewBindings.findChildViewById<TextView>(root, viewId43) == null) {
      val resourceName = root.resources.getResourceName(viewId43)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId44 = R.id.tv_amount_title
    if (ViewBindings.findChildViewById<TextView>(root, viewId44) == null) {
      val resourceName = root.resources.getResourceName(viewId44)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId45 = R.id.tv_auto_borrow
    val tvAutoBorrow = ViewBindings.findChildViewById<TextView>(root, viewId45) ?: run {
      val resourceName = root.resources.getResourceName(viewId45)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    val viewId46 = R.id.tv_done
    val tvKeyboardDone = ViewBindings.findChildViewById<TextView>(root, viewId46) ?: run {
      val resourceName = root.resources.getResourceName(viewId46)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    // This TextView is the last one looked up and becomes the last binding argument, under the
    // local name slash.
    val viewId47 = R.id.tv_fiat
    val slash = ViewBindings.findChildViewById<TextView>(root, viewId47) ?: run {
      val resourceName = root.resources.getResourceName(viewId47)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    // Arguments are positional, so their order must match the binding constructor; swapping two
    // views of the same type, such as the four Chips or any of the TextViews, still compiles but
    // binds the wrong view. The root must be a ConstraintLayout or the cast throws
    // ClassCastException.
    return TransferBalancesControllerBinding((root as ConstraintLayout),
        amountMax,
        amount25,
        amount50,
        amount75,
        amountButtons,
        amountInput,
        amountInputContainer,
        assetContainer,
        assetFullNameText,
        assetNameText,
        availableAmountText,
        availableTipsText,
        clTopContainer,
        contentScrollContainer,
        currentDebtAmountText,
        currentDebtTipsText,
        currentHourRateText,
        errorText,
        fromAccountText,
        autoBorrowGroup,
        ivBack,
        ivClearInput,
        ivToken,
        ivNext,
        maxAmountText,
        maxTipsText,
        switchAccountButton,
        autoBorrowSwitch,
        toAccountText,
        transferAllBtn,
        transferButton,
        transferButtonContainer,
        tvAutoBorrow,
        tvKeyboardDone,
        slash)
  }
}
