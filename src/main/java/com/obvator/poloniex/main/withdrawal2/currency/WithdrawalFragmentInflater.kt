/*
 * Turns the fragment_withdrawal layout into a FragmentWithdrawalBinding through one call to invoke
 * on the object below, which takes an inflater, an optional parent and an attach flag. The call
 * inflates the layout, attaches it to the parent if asked, and then looks up 86 views by ID under
 * the inflated root. The first 75 lookups form a nested chain of null checks that share one ID
 * variable, and the last 11 each throw on their own. The first lookup that finds nothing ends the
 * call with a NullPointerException naming that view's resource ID. Only when every lookup succeeds
 * is the root, cast to ConstraintLayout, passed with views from these lookups to the binding's
 * constructor.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWithdrawalBinding

// Inflates the withdrawal layout and binds its required child views.
internal object WithdrawalFragmentInflater : kotlin.Function3<android.view.LayoutInflater, android.view.ViewGroup?, kotlin.Boolean, FragmentWithdrawalBinding> {
  /**
   * Matches the Function3 signature, so the object can be passed wherever a (LayoutInflater,
   * ViewGroup?, Boolean) -> FragmentWithdrawalBinding function is expected. p1 does the inflating,
   * p2 is the optional parent and p3 says whether to attach the result to it. The method either
   * returns a binding with every field filled or throws; it never returns null or a partly filled
   * binding. Each call inflates a new view tree, so two calls give two independent bindings.
   */
  override fun invoke(
    p1: android.view.LayoutInflater,
    p2: android.view.ViewGroup?,
    p3: kotlin.Boolean
  ): FragmentWithdrawalBinding {
    // With attachToRoot set to false, inflate returns the layout's own root view rather than p2,
    // and the lookups below need that view as their search root. A non-null p2 still supplies
    // layout parameters for the root, while a null p2 leaves the root without parent-derived
    // layout parameters.
    val root = p1.inflate(R.layout.fragment_withdrawal, p2, false)
    // Attaching is done by hand after inflating, so root is the inflated view whether or not p3 is
    // true. With p3 false the view stays detached and the caller must add it to a parent.
    if (p3) {
      // Precondition: p2 must be non-null whenever p3 is true, or the !! throws a
      // NullPointerException before any lookup runs. The view is attached before the lookups, so
      // if a later lookup fails, root stays a child of p2 even though no binding comes back.
      p2!!.addView(root)
    }
    // id is shared by all 75 chained lookups and is set just before each one, so it always holds
    // the ID of the lookup last attempted. When a lookup returns null, control falls out of every
    // nested if to the throw at the bottom, which reads id to name the missing view. If id were
    // set after its lookup instead, the message would name the previous view, which was found.
    var id = R.id.address
    // findChildViewById searches the tree under root for a view with the given ID and returns null
    // when there is none, so a missing view shows up here as null and not as an exception. The
    // null check that follows only tests whether the view exists, not whether its class matches
    // the type argument.
    val address = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
    // Each null check guards all later lookups and the return. A failure skips straight to the
    // shared throw, so later views in the chain are never looked up, and if several are missing,
    // only the first one in this order is reported.
    if (address != null) {
      // Worked case: if addressErrorText is absent, id has just become R.id.addressErrorText, the
      // lookup returns null, this if's body is skipped, and the final throw names
      // addressErrorText, even though address was found one step earlier.
      id = R.id.addressErrorText
      val addressErrorText = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
      if (addressErrorText != null) {
        id = R.id.addressInput
        // addressInput is the first of three lookups in this chain that ask for an EditText; the
        // other two are amountInput and memoInput, and the remaining text views are asked for as
        // plain TextView.
        val addressInput = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.EditText>(root, id)
        if (addressInput != null) {
          id = R.id.amountCurrencyName
          val amountCurrencyName = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
          if (amountCurrencyName != null) {
            id = R.id.amountErrorText
            // The error text views must be declared in the inflated layout itself. Views added to
            // the tree later in code do not exist yet when this runs, so the lookup would return
            // null and end the call.
            val amountErrorText = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
            if (amountErrorText != null) {
              id = R.id.amountInput
              // The sixth chained lookup. If it fails, five views have been confirmed and id reads
              // R.id.amountInput, so the bottom throw reports amountInput and leaves the other 69
              // chained views unchecked.
              val amountInput = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.EditText>(root, id)
              if (amountInput != null) {
                id = R.id.amountInputContainer
                // LinearLayoutCompat comes from AppCompat. The element declared for
                // amountInputContainer must be that class or a subclass, because the null test
                // below only proves that a view with this ID exists.
                val amountInputContainer = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.appcompat.widget.LinearLayoutCompat>(root, id)
                if (amountInputContainer != null) {
                  id = R.id.amountReceivedContainer
                  val amountReceivedContainer = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.appcompat.widget.LinearLayoutCompat>(root, id)
                  if (amountReceivedContainer != null) {
                    id = R.id.autoBorrowSwitch
                    // autoBorrowSwitch is asked for as BasicSwitchView, not a framework switch.
                    // Replacing that element in the layout with another switch class means
                    // changing this type argument to match.
                    val autoBorrowSwitch = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<com.velrivex.design.view.BasicSwitchView>(root, id)
                    if (autoBorrowSwitch != null) {
                      id = R.id.borrowableContainer
                      val borrowableContainer = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root, id)
                      if (borrowableContainer != null) {
                        id = R.id.borrowableLabel
                        // Labels such as borrowableLabel are required as strictly as the value
                        // views next to them. The chain treats every ID the same, so a layout
                        // without this label fails at this eleventh step.
                        val borrowableLabel = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                        if (borrowableLabel != null) {
                          id = R.id.borrowableText
                          val borrowableText = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                          if (borrowableText != null) {
                            id = R.id.cl_address
                            // From here many IDs are snake_case, such as cl_address, while the
                            // locals are camelCase. Only the R.id constant decides which view is
                            // found, so renaming a local never changes the lookup.
                            val clAddress = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root, id)
                            if (clAddress != null) {
                              id = R.id.cl_address_count
                              val clAddressCount = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root, id)
                              if (clAddressCount != null) {
                                id = R.id.cl_auto_borrow_container
                                val clAutoBorrowContainer = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root, id)
                                if (clAutoBorrowContainer != null) {
                                  id = R.id.cl_delisting
                                  // Visibility does not affect the lookup. A view whose visibility
                                  // is gone in the layout is still part of the tree and is still
                                  // found by its ID here.
                                  val clDelisting = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root, id)
                                  if (clDelisting != null) {
                                    id = R.id.cl_memo
                                    val clMemo = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root, id)
                                    if (clMemo != null) {
                                      id = R.id.cl_memo_edit_container
                                      // Each lookup searches the whole tree under root. If an ID
                                      // occurs more than once, the search returns whichever match
                                      // it reaches first, and the other copy gets no reference
                                      // from these lookups.
                                      val clMemoEditContainer = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root, id)
                                      if (clMemoEditContainer != null) {
                                        id = R.id.cl_top_container
                                        val clTopContainer = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root, id)
                                        if (clTopContainer != null) {
                                          id = R.id.cl_withdrawal_amount
                                          val clWithdrawalAmount = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root, id)
                                          if (clWithdrawalAmount != null) {
                                            id = R.id.hourlyBorrowRateContainer
                                            // Containers and the labels and values inside them are
                                            // each looked up from root, not from the container.
                                            // hourlyBorrowRateText, for example, only has to exist
                                            // somewhere under root, not inside
                                            // hourlyBorrowRateContainer.
                                            val hourlyBorrowRateContainer = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root, id)
                                            if (hourlyBorrowRateContainer != null) {
                                              id = R.id.hourlyBorrowRateLabel
                                              val hourlyBorrowRateLabel = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                              if (hourlyBorrowRateLabel != null) {
                                                id = R.id.hourlyBorrowRateText
                                                val hourlyBorrowRateText = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                if (hourlyBorrowRateText != null) {
                                                  id = R.id.increaseLimitButton
                                                  // increaseLimitButton is asked for as a
                                                  // LinearLayoutCompat, not as a Button class. A
                                                  // layout that turns it into a different widget class
                                                  // needs this type argument changed to the same
                                                  // class.
                                                  val increaseLimitButton = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.appcompat.widget.LinearLayoutCompat>(root, id)
                                                  if (increaseLimitButton != null) {
                                                    id = R.id.iv_address
                                                    val ivAddress = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.ImageView>(root, id)
                                                    if (ivAddress != null) {
                                                      id = R.id.iv_back
                                                      val ivBack = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.ImageView>(root, id)
                                                      if (ivBack != null) {
                                                        id = R.id.iv_clear_address
                                                        val ivClearAddress = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.ImageView>(root, id)
                                                        if (ivClearAddress != null) {
                                                          id = R.id.iv_coin
                                                          // ivCoin is asked for as ShapeableImageView from
                                                          // Material Components, a subclass of ImageView.
                                                          // Every other image lookup in this chain asks only
                                                          // for ImageView.
                                                          val ivCoin = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<com.google.android.material.imageview.ShapeableImageView>(root, id)
                                                          if (ivCoin != null) {
                                                            id = R.id.iv_delisting
                                                            val ivDelisting = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.ImageView>(root, id)
                                                            if (ivDelisting != null) {
                                                              id = R.id.iv_dot
                                                              val ivDot = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.ImageView>(root, id)
                                                              if (ivDot != null) {
                                                                id = R.id.iv_right
                                                                val ivRight = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.ImageView>(root, id)
                                                                if (ivRight != null) {
                                                                  id = R.id.iv_scan
                                                                  // ivScan is the 32nd chained lookup; if it is
                                                                  // missing, the message names iv_scan and 43 chained
                                                                  // views are never checked.
                                                                  val ivScan = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.ImageView>(root, id)
                                                                  if (ivScan != null) {
                                                                    id = R.id.layout_enable
                                                                    // The 33rd of 75 chained lookups. A failure here
                                                                    // means 32 views were already confirmed present and
                                                                    // the remaining 42 were never looked up.
                                                                    val layoutEnable = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root, id)
                                                                    if (layoutEnable != null) {
                                                                      id = R.id.ll_address
                                                                      // llAddress and llAutoBorrow are asked for as
                                                                      // framework LinearLayout, while llFee is asked for
                                                                      // as LinearLayoutCompat, so each type argument must
                                                                      // match its own element in the layout.
                                                                      val llAddress = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.LinearLayout>(root, id)
                                                                      if (llAddress != null) {
                                                                        id = R.id.ll_auto_borrow
                                                                        val llAutoBorrow = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.LinearLayout>(root, id)
                                                                        if (llAutoBorrow != null) {
                                                                          id = R.id.ll_fee
                                                                          val llFee = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.appcompat.widget.LinearLayoutCompat>(root, id)
                                                                          if (llFee != null) {
                                                                            id = R.id.maxAmountBtn
                                                                            // maxAmountBtn is asked for as a TextView, so the
                                                                            // layout element may be a TextView or any subclass
                                                                            // of it, such as Button.
                                                                            val maxAmountBtn = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                            if (maxAmountBtn != null) {
                                                                              id = R.id.maxTransferrableAmountText
                                                                              val maxTransferrableAmountText = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                              if (maxTransferrableAmountText != null) {
                                                                                id = R.id.maxTransferrableContainer
                                                                                val maxTransferrableContainer = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root, id)
                                                                                if (maxTransferrableContainer != null) {
                                                                                  id = R.id.maxTransferrableTipsLabel
                                                                                  val maxTransferrableTipsLabel = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                  if (maxTransferrableTipsLabel != null) {
                                                                                    id = R.id.memo
                                                                                    val memo = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                    if (memo != null) {
                                                                                      id = R.id.memoErrorText
                                                                                      val memoErrorText = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                      if (memoErrorText != null) {
                                                                                        id = R.id.memoInput
                                                                                        // memoInput is the third and last EditText in the
                                                                                        // chain. Like the other two, the layout must declare
                                                                                        // it as an EditText or a subclass.
                                                                                        val memoInput = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.EditText>(root, id)
                                                                                        if (memoInput != null) {
                                                                                          id = R.id.nested_scroll_view
                                                                                          // Every resource variant of fragment_withdrawal,
                                                                                          // such as one for another screen size, must contain
                                                                                          // every ID in this chain. inflate picks the variant
                                                                                          // that matches the device, and all lookups run
                                                                                          // against that variant, so a variant lacking
                                                                                          // nested_scroll_view fails at this 44th step.
                                                                                          val nestedScrollView = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.core.widget.NestedScrollView>(root, id)
                                                                                          if (nestedScrollView != null) {
                                                                                            id = R.id.network
                                                                                            val network = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                            if (network != null) {
                                                                                              id = R.id.networkClickContainer
                                                                                              val networkClickContainer = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root, id)
                                                                                              if (networkClickContainer != null) {
                                                                                                id = R.id.networkFeeAmount
                                                                                                // The network, fee and name views are separate
                                                                                                // required lookups. Any one of them missing names
                                                                                                // only itself, because id is updated right before
                                                                                                // each of them.
                                                                                                val networkFeeAmount = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                if (networkFeeAmount != null) {
                                                                                                  id = R.id.networkName
                                                                                                  val networkName = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                  if (networkName != null) {
                                                                                                    id = R.id.receivedAmountTv
                                                                                                    val receivedAmountTv = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                    if (receivedAmountTv != null) {
                                                                                                      id = R.id.receivedCurrencyTv
                                                                                                      // receivedAmountTv and receivedCurrencyTv are looked
                                                                                                      // up one after the other. If both are missing, only
                                                                                                      // receivedAmountTv is reported, since the chain
                                                                                                      // stops at the first null.
                                                                                                      val receivedCurrencyTv = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                      if (receivedCurrencyTv != null) {
                                                                                                        id = R.id.remainingAmount
                                                                                                        val remainingAmount = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                        if (remainingAmount != null) {
                                                                                                          id = R.id.remainingLabel
                                                                                                          val remainingLabel = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                          if (remainingLabel != null) {
                                                                                                            id = R.id.subscribeButton
                                                                                                            // subscribeButton and withdrawalButton, the 53rd and
                                                                                                            // 75th lookups, are both asked for as LoadingButton,
                                                                                                            // so both layout elements must be that class or a
                                                                                                            // subclass.
                                                                                                            val subscribeButton = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<com.velrivex.design.view.LoadingButton>(root, id)
                                                                                                            if (subscribeButton != null) {
                                                                                                              id = R.id.tagWhitelist
                                                                                                              val tagWhitelist = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                              if (tagWhitelist != null) {
                                                                                                                id = R.id.transferrableAmountText
                                                                                                                val transferrableAmountText = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                                if (transferrableAmountText != null) {
                                                                                                                  id = R.id.transferrableContainer
                                                                                                                  val transferrableContainer = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root, id)
                                                                                                                  if (transferrableContainer != null) {
                                                                                                                    id = R.id.transferrableInfoContainer
                                                                                                                    // transferrableInfoContainer is asked for as
                                                                                                                    // LinearLayoutCompat, while transferrableContainer
                                                                                                                    // just above it is asked for as ConstraintLayout.
                                                                                                                    // Changing either element's class in the layout
                                                                                                                    // means changing its type argument here.
                                                                                                                    val transferrableInfoContainer = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.appcompat.widget.LinearLayoutCompat>(root, id)
                                                                                                                    if (transferrableInfoContainer != null) {
                                                                                                                      id = R.id.transferrableTipsLabel
                                                                                                                      val transferrableTipsLabel = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                                      if (transferrableTipsLabel != null) {
                                                                                                                        id = R.id.tv_address_count
                                                                                                                        val tvAddressCount = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                                        if (tvAddressCount != null) {
                                                                                                                          id = R.id.tv_auto_borrow
                                                                                                                          val tvAutoBorrow = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                                          if (tvAutoBorrow != null) {
                                                                                                                            id = R.id.tv_change_type
                                                                                                                            val tvChangeType = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                                            if (tvChangeType != null) {
                                                                                                                              id = R.id.tv_counts
                                                                                                                              val tvCounts = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                                              if (tvCounts != null) {
                                                                                                                                id = R.id.tv_delisting
                                                                                                                                val tvDelisting = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                                                if (tvDelisting != null) {
                                                                                                                                  id = R.id.tv_disable
                                                                                                                                  // tvDisable and tvDisableTag are two distinct IDs,
                                                                                                                                  // each checked on its own. A layout with only one of
                                                                                                                                  // them fails at whichever is missing first in this
                                                                                                                                  // order.
                                                                                                                                  val tvDisable = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                                                  if (tvDisable != null) {
                                                                                                                                    id = R.id.tv_disable_tag
                                                                                                                                    val tvDisableTag = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                                                    if (tvDisableTag != null) {
                                                                                                                                      id = R.id.tv_duration
                                                                                                                                      val tvDuration = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                                                      if (tvDuration != null) {
                                                                                                                                        id = R.id.tv_no_verify
                                                                                                                                        val tvNoVerify = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                                                        if (tvNoVerify != null) {
                                                                                                                                          id = R.id.tv_title
                                                                                                                                          // The 68th chained lookup. Seven more chained views
                                                                                                                                          // follow before the 11 Elvis lookups.
                                                                                                                                          val tvTitle = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                                                          if (tvTitle != null) {
                                                                                                                                            id = R.id.tv_wallet_name
                                                                                                                                            val tvWalletName = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                                                            if (tvWalletName != null) {
                                                                                                                                              id = R.id.tv_white_address_tip
                                                                                                                                              val tvWhiteAddressTip = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                                                              if (tvWhiteAddressTip != null) {
                                                                                                                                                id = R.id.whitelistAddressInput
                                                                                                                                                // whitelistAddressInput is asked for as a TextView,
                                                                                                                                                // not an EditText, unlike the three input lookups
                                                                                                                                                // earlier. An EditText in the layout would still
                                                                                                                                                // satisfy this type, since EditText extends
                                                                                                                                                // TextView.
                                                                                                                                                val whitelistAddressInput = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                                                                if (whitelistAddressInput != null) {
                                                                                                                                                  id = R.id.withdrawButtonContainer
                                                                                                                                                  val withdrawButtonContainer = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root, id)
                                                                                                                                                  if (withdrawButtonContainer != null) {
                                                                                                                                                    id = R.id.withdrawLimitContainer
                                                                                                                                                    val withdrawLimitContainer = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root, id)
                                                                                                                                                    if (withdrawLimitContainer != null) {
                                                                                                                                                      id = R.id.withdrawal_amount
                                                                                                                                                      val withdrawalAmount = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, id)
                                                                                                                                                      if (withdrawalAmount != null) {
                                                                                                                                                        id = R.id.withdrawalButton
                                                                                                                                                        // withdrawalButton is the last link in the chain.
                                                                                                                                                        // Once it is non-null, all 75 chained views exist,
                                                                                                                                                        // and id is never read again, because every path
                                                                                                                                                        // from here either returns or throws with its own
                                                                                                                                                        // literal ID.
                                                                                                                                                        val withdrawalButton = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<com.velrivex.design.view.LoadingButton>(root, id)
                                                                                                                                                        if (withdrawalButton != null) {
                                                                                                                                                          // From here the lookups no longer use id. Each one
                                                                                                                                                          // passes its ID directly and, on null, throws at
                                                                                                                                                          // once through the Elvis operator with the same
                                                                                                                                                          // message format. They run only after all 75 chained
                                                                                                                                                          // lookups have succeeded, so a view missing here is
                                                                                                                                                          // reported only when nothing in the chain is
                                                                                                                                                          // missing.
                                                                                                                                                          val hintText = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, R.id.hint_text)
                                                                                                                                                              ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.hint_text))
                                                                                                                                                          // The message comes from
                                                                                                                                                          // root.resources.getResourceName on the literal ID,
                                                                                                                                                          // so it names tv_fiat_value itself. Setting id here
                                                                                                                                                          // would change nothing, since the bottom throw
                                                                                                                                                          // cannot be reached once this point is passed.
                                                                                                                                                          val tvFiatValue = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, R.id.tv_fiat_value)
                                                                                                                                                              ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_fiat_value))
                                                                                                                                                          // ivClearAmount is an ImageView lookup like
                                                                                                                                                          // ivClearAddress in the chain, but it fails through
                                                                                                                                                          // its own Elvis throw and not through the shared id
                                                                                                                                                          // variable.
                                                                                                                                                          val ivClearAmount = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.ImageView>(root, R.id.iv_clear_amount)
                                                                                                                                                              ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.iv_clear_amount))
                                                                                                                                                          val tvPaste = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, R.id.tv_paste)
                                                                                                                                                              ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_paste))
                                                                                                                                                          // tvBuy, tvDeposit, tvTransfer, tvBorrow, tvRepay
                                                                                                                                                          // and tvAssets are six consecutive TextView lookups.
                                                                                                                                                          // Their order only decides which one is named when
                                                                                                                                                          // more than one is missing: the first absent one
                                                                                                                                                          // throws and the rest are skipped.
                                                                                                                                                          val tvBuy = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, R.id.tv_buy)
                                                                                                                                                              ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_buy))
                                                                                                                                                          val tvDeposit = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, R.id.tv_deposit)
                                                                                                                                                              ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_deposit))
                                                                                                                                                          val tvTransfer = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, R.id.tv_transfer)
                                                                                                                                                              ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_transfer))
                                                                                                                                                          val tvBorrow = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, R.id.tv_borrow)
                                                                                                                                                              ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_borrow))
                                                                                                                                                          val tvRepay = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, R.id.tv_repay)
                                                                                                                                                              ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_repay))
                                                                                                                                                          val tvAssets = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<android.widget.TextView>(root, R.id.tv_assets)
                                                                                                                                                              ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_assets))
                                                                                                                                                          // The 86th and last lookup. amountInputLayout is
                                                                                                                                                          // asked for as the app's ClickInterceptorLayout, so
                                                                                                                                                          // the layout must declare that class or a subclass
                                                                                                                                                          // under this ID.
                                                                                                                                                          val amountInputLayout = `androidx`.`viewbinding`.`ViewBindings`.findChildViewById<com.obvator.poloniex.widget.ClickInterceptorLayout>(root, R.id.amount_input_layout)
                                                                                                                                                              ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.amount_input_layout))
                                                                                                                                                          // as throws ClassCastException if the layout's
                                                                                                                                                          // top-level element is any other view type, and this
                                                                                                                                                          // happens only after all 86 lookups pass. The
                                                                                                                                                          // arguments are positional and many share the type
                                                                                                                                                          // TextView, so their order must match the binding
                                                                                                                                                          // constructor's parameters exactly. Swapping two
                                                                                                                                                          // TextViews still compiles but ties each field to
                                                                                                                                                          // the wrong view.
                                                                                                                                                          return FragmentWithdrawalBinding(root as androidx.constraintlayout.widget.ConstraintLayout, addressErrorText, addressInput, amountCurrencyName, amountErrorText, amountInput, amountReceivedContainer, autoBorrowSwitch, borrowableContainer, borrowableText, clAddress, clAddressCount, clDelisting, clMemo, clMemoEditContainer, clTopContainer, clWithdrawalAmount, hourlyBorrowRateContainer, hourlyBorrowRateText, ivAddress, ivBack, ivClearAddress, ivCoin, ivRight, ivScan, layoutEnable, llAutoBorrow, maxAmountBtn, maxTransferrableAmountText, maxTransferrableContainer, memo, memoErrorText, memoInput, network, networkClickContainer, networkFeeAmount, networkName, receivedAmountTv, receivedCurrencyTv, remainingAmount, subscribeButton, tagWhitelist, transferrableAmountText, tvAutoBorrow, tvChangeType, tvCounts, tvDelisting, tvDisable, tvDisableTag, tvDuration, tvNoVerify, tvTitle, tvWalletName, tvWhiteAddressTip, whitelistAddressInput, withdrawButtonContainer, withdrawLimitContainer, withdrawalAmount, withdrawalButton, hintText, tvFiatValue, ivClearAmount, tvPaste, tvBuy, tvDeposit, tvTransfer, tvBorrow, tvRepay, tvAssets, amountInputLayout)
                                                                                                                                                        }
                                                                                                                                                      }
                                                                                                                                                    }
                                                                                                                                                  }
                                                                                                                                                }
                                                                                                                                              }
                                                                                                                                            }
                                                                                                                                          }
                                                                                                                                        }
                                                                                                                                      }
                                                                                                                                    }
                                                                                                                                  }
                                                                                                                                }
                                                                                                                              }
                                                                                                                            }
                                                                                                                          }
                                                                                                                        }
                                                                                                                      }
                                                                                                                    }
                                                                                                                  }
                                                                                                                }
                                                                                                              }
                                                                                                            }
                                                                                                          }
                                                                                                        }
                                                                                                      }
                                                                                                    }
                                                                                                  }
                                                                                                }
                                                                                              }
                                                                                            }
                                                                                          }
                                                                                        }
                                                                                      }
                                                                                    }
                                                                                  }
                                                                                }
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when one of the 75 chained null checks fails: the success path returns inside
    // the innermost block, and the 11 later lookups throw on their own. getResourceName turns the
    // numeric ID into its full package:type/entry name, so if amountInput returned null at the
    // sixth step, the message names amountInput.
    val missingId = root.getResources().getResourceName(id)
    // The exception type and message text match the Elvis throws above, so callers see the same
    // NullPointerException whichever lookup failed. Nothing catches it here; it propagates out of
    // invoke, and no binding is created.
    throw kotlin.NullPointerException("Missing required view with ID: ".plus(missingId))
  }
}
