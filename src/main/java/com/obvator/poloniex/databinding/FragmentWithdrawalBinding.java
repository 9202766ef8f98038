/*
 * Holds typed references to the views of the fragment_withdrawal layout, so a screen can reach
 * them without repeated lookups. Both inflate overloads end in bind. bind resolves every required
 * child ID in a fixed order inside one labelled block. It then builds the binding through the
 * constructor, or throws a NullPointerException naming the first ID it could not find. The
 * instance keeps no state beyond its final view references, all taken from the one tree passed to
 * bind. Callers that already hold an inflated tree of this layout can call bind directly and skip
 * inflate.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.velrivex.design.view.BasicSwitchView;
import com.velrivex.design.view.LoadingButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.ClickInterceptorLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentWithdrawalBinding implements ViewBinding {
  /**
   * The root of the bound tree, private and reachable only through getRoot. bind fills it by
   * casting the view it was given, so that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;
  /**
   * addressErrorText, amountErrorText and memoErrorText are separate TextViews looked up by their
   * own IDs; nothing here links an error text to its input.
   */
  @NonNull
  public final TextView addressErrorText;
  /**
   * addressInput, amountInput and memoInput are the only fields typed EditText. The other text
   * views are plain TextViews and have no editing API without a cast.
   */
  @NonNull
  public final EditText addressInput;
  @NonNull
  public final TextView amountCurrencyName;
  @NonNull
  public final TextView amountErrorText;
  @NonNull
  public final EditText amountInput;
  @NonNull
  public final LinearLayoutCompat amountReceivedContainer;
  /**
   * Typed as the design library's BasicSwitchView. bind assigns the looked-up view to this type,
   * so a different widget under the autoBorrowSwitch ID fails with ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public final BasicSwitchView autoBorrowSwitch;
  @NonNull
  public final ConstraintLayout borrowableContainer;
  @NonNull
  public final TextView borrowableText;
  /**
   * Fields prefixed cl are ConstraintLayout containers whose resource IDs are snake_case, so
   * clAddress comes from cl_address and clAddressCount from cl_address_count.
   */
  @NonNull
  public final ConstraintLayout clAddress;
  @NonNull
  public final ConstraintLayout clAddressCount;
  @NonNull
  public final ConstraintLayout clDelisting;
  @NonNull
  public final ConstraintLayout clMemo;
  @NonNull
  public final ConstraintLayout clMemoEditContainer;
  @NonNull
  public final ConstraintLayout clTopContainer;
  @NonNull
  public final ConstraintLayout clWithdrawalAmount;
  @NonNull
  public final ConstraintLayout hourlyBorrowRateContainer;
  @NonNull
  public final TextView hourlyBorrowRateText;
  @NonNull
  public final ImageView ivAddress;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivClearAddress;
  /**
   * ShapeableImageView extends ImageView, so it can go wherever an ImageView is expected, but the
   * field keeps the narrower type and with it the shape-appearance methods.
   */
  @NonNull
  public final ShapeableImageView ivCoin;
  @NonNull
  public final ImageView ivRight;
  @NonNull
  public final ImageView ivScan;
  @NonNull
  public final ConstraintLayout layoutEnable;
  /**
   * The only field typed as the framework LinearLayout; amountReceivedContainer uses
   * LinearLayoutCompat, a different class.
   */
  @NonNull
  public final LinearLayout llAutoBorrow;
  @NonNull
  public final TextView maxAmountBtn;
  @NonNull
  public final TextView maxTransferrableAmountText;
  @NonNull
  public final ConstraintLayout maxTransferrableContainer;
  @NonNull
  public final TextView memo;
  @NonNull
  public final TextView memoErrorText;
  @NonNull
  public final EditText memoInput;
  @NonNull
  public final TextView network;
  @NonNull
  public final ConstraintLayout networkClickContainer;
  @NonNull
  public final TextView networkFeeAmount;
  @NonNull
  public final TextView networkName;
  @NonNull
  public final TextView receivedAmountTv;
  @NonNull
  public final TextView receivedCurrencyTv;
  @NonNull
  public final TextView remainingAmount;
  /**
   * subscribeButton and withdrawalButton are both LoadingButton, found under separate IDs.
   * Swapping their constructor arguments would compile, since the types match.
   */
  @NonNull
  public final LoadingButton subscribeButton;
  @NonNull
  public final TextView tagWhitelist;
  @NonNull
  public final TextView transferrableAmountText;
  @NonNull
  public final TextView tvAutoBorrow;
  @NonNull
  public final TextView tvChangeType;
  @NonNull
  public final TextView tvCounts;
  @NonNull
  public final TextView tvDelisting;
  @NonNull
  public final TextView tvDisable;
  @NonNull
  public final TextView tvDisableTag;
  @NonNull
  public final TextView tvDuration;
  @NonNull
  public final TextView tvNoVerify;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvWalletName;
  @NonNull
  public final TextView tvWhiteAddressTip;
  /**
   * Typed as TextView, not EditText, in both the field and bind, despite the Input suffix it
   * shares with the three EditText fields.
   */
  @NonNull
  public final TextView whitelistAddressInput;
  @NonNull
  public final ConstraintLayout withdrawButtonContainer;
  @NonNull
  public final ConstraintLayout withdrawLimitContainer;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final TextView tvFiatValue;
  @NonNull
  public final ImageView ivClearAmount;
  @NonNull
  public final TextView tvPaste;
  @NonNull
  public final TextView tvBuy;
  @NonNull
  public final TextView tvDeposit;
  @NonNull
  public final TextView tvTransfer;
  @NonNull
  public final TextView tvBorrow;
  @NonNull
  public final TextView tvRepay;
  @NonNull
  public final TextView tvAssets;
  /**
   * ClickInterceptorLayout comes from the app's own widget package. It is the last lookup in bind
   * and the last constructor parameter.
   */
  @NonNull
  public final ClickInterceptorLayout amountInputLayout;
  /**
   * Declared after amountInputLayout, yet the constructor takes withdrawalAmount and
   * withdrawalButton before hintText. Field order and parameter order differ, so match by name,
   * not position, when adding a view.
   */
  @NonNull
  public final TextView withdrawalAmount;
  @NonNull
  public final LoadingButton withdrawalButton;
  public FragmentWithdrawalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressErrorText, @NonNull EditText addressInput, @NonNull TextView amountCurrencyName, @NonNull TextView amountErrorText, @NonNull EditText amountInput, @NonNull LinearLayoutCompat amountReceivedContainer, @NonNull BasicSwitchView autoBorrowSwitch, @NonNull ConstraintLayout borrowableContainer, @NonNull TextView borrowableText, @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clAddressCount, @NonNull ConstraintLayout clDelisting, @NonNull ConstraintLayout clMemo, @NonNull ConstraintLayout clMemoEditContainer, @NonNull ConstraintLayout clTopContainer, @NonNull ConstraintLayout clWithdrawalAmount, @NonNull ConstraintLayout hourlyBorrowRateContainer, @NonNull TextView hourlyBorrowRateText, @NonNull ImageView ivAddress, @NonNull ImageView ivBack, @NonNull ImageView ivClearAddress, @NonNull ShapeableImageView ivCoin, @NonNull ImageView ivRight, @NonNull ImageView ivScan, @NonNull ConstraintLayout layoutEnable, @NonNull LinearLayout llAutoBorrow, @NonNull TextView maxAmountBtn, @NonNull TextView maxTransferrableAmountText, @NonNull ConstraintLayout maxTransferrableContainer, @NonNull TextView memo, @NonNull TextView memoErrorText, @NonNull EditText memoInput, @NonNull TextView network, @NonNull ConstraintLayout networkClickContainer, @NonNull TextView networkFeeAmount, @NonNull TextView networkName, @NonNull TextView receivedAmountTv, @NonNull TextView receivedCurrencyTv, @NonNull TextView remainingAmount, @NonNull LoadingButton subscribeButton, @NonNull TextView tagWhitelist, @NonNull TextView transferrableAmountText, @NonNull TextView tvAutoBorrow, @NonNull TextView tvChangeType, @NonNull TextView tvCounts, @NonNull TextView tvDelisting, @NonNull TextView tvDisable, @NonNull TextView tvDisableTag, @NonNull TextView tvDuration, @NonNull TextView tvNoVerify, @NonNull TextView tvTitle, @NonNull TextView tvWalletName, @NonNull TextView tvWhiteAddressTip, @NonNull TextView whitelistAddressInput, @NonNull ConstraintLayout withdrawButtonContainer, @NonNull ConstraintLayout withdrawLimitContainer, @NonNull TextView withdrawalAmount, @NonNull LoadingButton withdrawalButton, @NonNull TextView hintText, @NonNull TextView tvFiatValue, @NonNull ImageView ivClearAmount, @NonNull TextView tvPaste, @NonNull TextView tvBuy, @NonNull TextView tvDeposit, @NonNull TextView tvTransfer, @NonNull TextView tvBorrow, @NonNull TextView tvRepay, @NonNull TextView tvAssets, @NonNull ClickInterceptorLayout amountInputLayout) {
    // rootView is the only private field; every other reference is public final and read directly
    // by callers.
    this.rootView = rootView;
    this.addressErrorText = addressErrorText;
    this.addressInput = addressInput;
    this.amountCurrencyName = amountCurrencyName;
    this.amountErrorText = amountErrorText;
    this.amountInput = amountInput;
    this.amountReceivedContainer = amountReceivedContainer;
    this.autoBorrowSwitch = autoBorrowSwitch;
    this.borrowableContainer = borrowableContainer;
    this.borrowableText = borrowableText;
    this.clAddress = clAddress;
    this.clAddressCount = clAddressCount;
    this.clDelisting = clDelisting;
    this.clMemo = clMemo;
    this.clMemoEditContainer = clMemoEditContainer;
    this.clTopContainer = clTopContainer;
    this.clWithdrawalAmount = clWithdrawalAmount;
    this.hourlyBorrowRateContainer = hourlyBorrowRateContainer;
    this.hourlyBorrowRateText = hourlyBorrowRateText;
    this.ivAddress = ivAddress;
    this.ivBack = ivBack;
    this.ivClearAddress = ivClearAddress;
    this.ivCoin = ivCoin;
    this.ivRight = ivRight;
    this.ivScan = ivScan;
    this.layoutEnable = layoutEnable;
    this.llAutoBorrow = llAutoBorrow;
    this.maxAmountBtn = maxAmountBtn;
    this.maxTransferrableAmountText = maxTransferrableAmountText;
    this.maxTransferrableContainer = maxTransferrableContainer;
    this.memo = memo;
    this.memoErrorText = memoErrorText;
    this.memoInput = memoInput;
    this.network = network;
    this.networkClickContainer = networkClickContainer;
    this.networkFeeAmount = networkFeeAmount;
    this.networkName = networkName;
    this.receivedAmountTv = receivedAmountTv;
    this.receivedCurrencyTv = receivedCurrencyTv;
    this.remainingAmount = remainingAmount;
    this.subscribeButton = subscribeButton;
    this.tagWhitelist = tagWhitelist;
    this.transferrableAmountText = transferrableAmountText;
    this.tvAutoBorrow = tvAutoBorrow;
    this.tvChangeType = tvChangeType;
    this.tvCounts = tvCounts;
    this.tvDelisting = tvDelisting;
    this.tvDisable = tvDisable;
    this.tvDisableTag = tvDisableTag;
    this.tvDuration = tvDuration;
    this.tvNoVerify = tvNoVerify;
    this.tvTitle = tvTitle;
    this.tvWalletName = tvWalletName;
    this.tvWhiteAddressTip = tvWhiteAddressTip;
    this.whitelistAddressInput = whitelistAddressInput;
    this.withdrawButtonContainer = withdrawButtonContainer;
    this.withdrawLimitContainer = withdrawLimitContainer;
    this.withdrawalAmount = withdrawalAmount;
    this.withdrawalButton = withdrawalButton;
    this.hintText = hintText;
    this.tvFiatValue = tvFiatValue;
    this.ivClearAmount = ivClearAmount;
    this.tvPaste = tvPaste;
    this.tvBuy = tvBuy;
    this.tvDeposit = tvDeposit;
    this.tvTransfer = tvTransfer;
    this.tvBorrow = tvBorrow;
    this.tvRepay = tvRepay;
    this.tvAssets = tvAssets;
    this.amountInputLayout = amountInputLayout;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
   * the layout class without a cast. The object is the same one bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from. The root's layout_
   * attributes are therefore dropped until it is added somewhere with params.
   */
  @NonNull
  public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so both overloads share one path into bind.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout_ attributes become LayoutParams for that parent
   * type, then attaches only if asked. attachToParent true requires a non-null parent, because
   * addView is called on it directly.
   */
  @NonNull
  public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching. With true, inflate would return parent
    // instead of the inflated root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing ID throws while the root is already in parent.
    return bind(root);
  }

  /**
   * Looks up each required ID below rootView in a fixed order and stops at the first one missing.
   * Views are only found here, never created, so a tree from another layout fails on its first
   * absent ID. The cast of rootView itself comes last, after every lookup has succeeded.
   */
  @NonNull
  public static FragmentWithdrawalBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up. After a break it still holds the one that failed, and the
    // code after the block turns it into the message.
    int id;
    // Any miss leaves this labelled block with break and falls through to the single throw after
    // it, so the error path is written once for every lookup.
    missingId: {
      // Lookups held in a plain View local, like address, are not passed to the constructor. A
      // null result still breaks out and throws, so these IDs are as required as the bound ones.
      id = R.id.address;
      // findChildViewById walks the children of rootView, calling findViewById on each, so
      // rootView's own ID never matches. It returns null when no descendant has the ID.
      View address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressErrorText;
      TextView addressErrorText = ViewBindings.findChildViewById(rootView, id);
      if (addressErrorText == null) {
        break missingId;
      }

      id = R.id.addressInput;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.amountCurrencyName;
      TextView amountCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (amountCurrencyName == null) {
        break missingId;
      }

      id = R.id.amountErrorText;
      TextView amountErrorText = ViewBindings.findChildViewById(rootView, id);
      if (amountErrorText == null) {
        break missingId;
      }

      // Assigned to EditText. Because EditText extends TextView and not the reverse, a plain
      // TextView under this ID throws ClassCastException here.
      id = R.id.amountInput;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amountInputContainer;
      View amountInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountInputContainer == null) {
        break missingId;
      }

      id = R.id.amountReceivedContainer;
      LinearLayoutCompat amountReceivedContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountReceivedContainer == null) {
        break missingId;
      }

      id = R.id.autoBorrowSwitch;
      BasicSwitchView autoBorrowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoBorrowSwitch == null) {
        break missingId;
      }

      id = R.id.borrowableContainer;
      ConstraintLayout borrowableContainer = ViewBindings.findChildViewById(rootView, id);
      if (borrowableContainer == null) {
        break missingId;
      }

      id = R.id.borrowableLabel;
      View borrowableLabel = ViewBindings.findChildViewById(rootView, id);
      if (borrowableLabel == null) {
        break missingId;
      }

      id = R.id.borrowableText;
      TextView borrowableText = ViewBindings.findChildViewById(rootView, id);
      if (borrowableText == null) {
        break missingId;
      }

      // From here on, on a miss the message shows the resource entry, such as cl_address, not the
      // Java name clAddress.
      id = R.id.cl_address;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cl_address_count;
      ConstraintLayout clAddressCount = ViewBindings.findChildViewById(rootView, id);
      if (clAddressCount == null) {
        break missingId;
      }

      id = R.id.cl_auto_borrow_container;
      View clAutoBorrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAutoBorrowContainer == null) {
        break missingId;
      }

      id = R.id.cl_delisting;
      ConstraintLayout clDelisting = ViewBindings.findChildViewById(rootView, id);
      if (clDelisting == null) {
        break missingId;
      }

      id = R.id.cl_memo;
      ConstraintLayout clMemo = ViewBindings.findChildViewById(rootView, id);
      if (clMemo == null) {
        break missingId;
      }

      id = R.id.cl_memo_edit_container;
      ConstraintLayout clMemoEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMemoEditContainer == null) {
        break missingId;
      }

      id = R.id.cl_top_container;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = R.id.cl_withdrawal_amount;
      ConstraintLayout clWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (clWithdrawalAmount == null) {
        break missingId;
      }

      id = R.id.hourlyBorrowRateContainer;
      ConstraintLayout hourlyBorrowRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (hourlyBorrowRateContainer == null) {
        break missingId;
      }

      id = R.id.hourlyBorrowRateLabel;
      View hourlyBorrowRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (hourlyBorrowRateLabel == null) {
        break missingId;
      }

      id = R.id.hourlyBorrowRateText;
      TextView hourlyBorrowRateText = ViewBindings.findChildViewById(rootView, id);
      if (hourlyBorrowRateText == null) {
        break missingId;
      }

      // increaseLimitButton is a plain View local, so any widget class under this ID passes; no
      // cast narrower than View is applied.
      id = R.id.increaseLimitButton;
      View increaseLimitButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseLimitButton == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_address;
      ImageView ivClearAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAddress == null) {
        break missingId;
      }

      // Assigned to ShapeableImageView, so a plain ImageView under iv_coin throws
      // ClassCastException here rather than the missing-view error.
      id = R.id.iv_coin;
      ShapeableImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_delisting;
      View ivDelisting = ViewBindings.findChildViewById(rootView, id);
      if (ivDelisting == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      View ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.layout_enable;
      ConstraintLayout layoutEnable = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnable == null) {
        break missingId;
      }

      id = R.id.ll_address;
      View llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      // ll_auto_borrow must be a framework LinearLayout. A LinearLayoutCompat under this ID fails
      // the assignment, since neither class extends the other.
      id = R.id.ll_auto_borrow;
      LinearLayout llAutoBorrow = ViewBindings.findChildViewById(rootView, id);
      if (llAutoBorrow == null) {
        break missingId;
      }

      id = R.id.ll_fee;
      View llFee = ViewBindings.findChildViewById(rootView, id);
      if (llFee == null) {
        break missingId;
      }

      id = R.id.maxAmountBtn;
      TextView maxAmountBtn = ViewBindings.findChildViewById(rootView, id);
      if (maxAmountBtn == null) {
        break missingId;
      }

      id = R.id.maxTransferrableAmountText;
      TextView maxTransferrableAmountText = ViewBindings.findChildViewById(rootView, id);
      if (maxTransferrableAmountText == null) {
        break missingId;
      }

      id = R.id.maxTransferrableContainer;
      ConstraintLayout maxTransferrableContainer = ViewBindings.findChildViewById(rootView, id);
      if (maxTransferrableContainer == null) {
        break missingId;
      }

      id = R.id.maxTransferrableTipsLabel;
      View maxTransferrableTipsLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxTransferrableTipsLabel == null) {
        break missingId;
      }

      id = R.id.memo;
      TextView memo = ViewBindings.findChildViewById(rootView, id);
      if (memo == null) {
        break missingId;
      }

      id = R.id.memoErrorText;
      TextView memoErrorText = ViewBindings.findChildViewById(rootView, id);
      if (memoErrorText == null) {
        break missingId;
      }

      // Example: if the layout lacked memoInput, every earlier lookup through memoErrorText
      // returns a view, id is set to R.id.memoInput, the null check breaks out, and the message
      // reads "Missing required view with ID: " plus memoInput's full resource name. Lookups after
      // it, from nested_scroll_view on, never run, so a second missing ID stays unreported until
      // this one is present.
      id = R.id.memoInput;
      EditText memoInput = ViewBindings.findChildViewById(rootView, id);
      if (memoInput == null) {
        break missingId;
      }

      // nested_scroll_view is held only as a plain View local, so callers reach the views inside
      // it through their own fields.
      id = R.id.nested_scroll_view;
      View nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.network;
      TextView network = ViewBindings.findChildViewById(rootView, id);
      if (network == null) {
        break missingId;
      }

      id = R.id.networkClickContainer;
      ConstraintLayout networkClickContainer = ViewBindings.findChildViewById(rootView, id);
      if (networkClickContainer == null) {
        break missingId;
      }

      id = R.id.networkFeeAmount;
      TextView networkFeeAmount = ViewBindings.findChildViewById(rootView, id);
      if (networkFeeAmount == null) {
        break missingId;
      }

      id = R.id.networkName;
      TextView networkName = ViewBindings.findChildViewById(rootView, id);
      if (networkName == null) {
        break missingId;
      }

      id = R.id.receivedAmountTv;
      TextView receivedAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (receivedAmountTv == null) {
        break missingId;
      }

      id = R.id.receivedCurrencyTv;
      TextView receivedCurrencyTv = ViewBindings.findChildViewById(rootView, id);
      if (receivedCurrencyTv == null) {
        break missingId;
      }

      id = R.id.remainingAmount;
      TextView remainingAmount = ViewBindings.findChildViewById(rootView, id);
      if (remainingAmount == null) {
        break missingId;
      }

      id = R.id.remainingLabel;
      View remainingLabel = ViewBindings.findChildViewById(rootView, id);
      if (remainingLabel == null) {
        break missingId;
      }

      // One of the two LoadingButton lookups. A LoadingButton elsewhere in the tree under a
      // different ID does not satisfy it, since matching is by ID only.
      id = R.id.subscribeButton;
      LoadingButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.tagWhitelist;
      TextView tagWhitelist = ViewBindings.findChildViewById(rootView, id);
      if (tagWhitelist == null) {
        break missingId;
      }

      id = R.id.transferrableAmountText;
      TextView transferrableAmountText = ViewBindings.findChildViewById(rootView, id);
      if (transferrableAmountText == null) {
        break missingId;
      }

      id = R.id.transferrableContainer;
      View transferrableContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferrableContainer == null) {
        break missingId;
      }

      id = R.id.transferrableInfoContainer;
      View transferrableInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferrableInfoContainer == null) {
        break missingId;
      }

      id = R.id.transferrableTipsLabel;
      View transferrableTipsLabel = ViewBindings.findChildViewById(rootView, id);
      if (transferrableTipsLabel == null) {
        break missingId;
      }

      id = R.id.tv_address_count;
      View tvAddressCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressCount == null) {
        break missingId;
      }

      id = R.id.tv_auto_borrow;
      TextView tvAutoBorrow = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBorrow == null) {
        break missingId;
      }

      id = R.id.tv_change_type;
      TextView tvChangeType = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeType == null) {
        break missingId;
      }

      id = R.id.tv_counts;
      TextView tvCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvCounts == null) {
        break missingId;
      }

      id = R.id.tv_delisting;
      TextView tvDelisting = ViewBindings.findChildViewById(rootView, id);
      if (tvDelisting == null) {
        break missingId;
      }

      id = R.id.tv_disable;
      TextView tvDisable = ViewBindings.findChildViewById(rootView, id);
      if (tvDisable == null) {
        break missingId;
      }

      id = R.id.tv_disable_tag;
      TextView tvDisableTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableTag == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_no_verify;
      TextView tvNoVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVerify == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wallet_name;
      TextView tvWalletName = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletName == null) {
        break missingId;
      }

      id = R.id.tv_white_address_tip;
      TextView tvWhiteAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteAddressTip == null) {
        break missingId;
      }

      // Assigned to TextView, so any TextView subclass, EditText included, passes this lookup.
      id = R.id.whitelistAddressInput;
      TextView whitelistAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (whitelistAddressInput == null) {
        break missingId;
      }

      id = R.id.withdrawButtonContainer;
      ConstraintLayout withdrawButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButtonContainer == null) {
        break missingId;
      }

      id = R.id.withdrawLimitContainer;
      ConstraintLayout withdrawLimitContainer = ViewBindings.findChildViewById(rootView, id);
      if (withdrawLimitContainer == null) {
        break missingId;
      }

      // withdrawal_amount and withdrawalButton are looked up before hint_text, matching the
      // constructor's parameter order rather than the field declarations.
      id = R.id.withdrawal_amount;
      TextView withdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAmount == null) {
        break missingId;
      }

      id = R.id.withdrawalButton;
      LoadingButton withdrawalButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalButton == null) {
        break missingId;
      }

      // hint_text through tv_assets are TextViews except iv_clear_amount, an ImageView. They are
      // bound in the same order they take in the constructor after withdrawalButton.
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_fiat_value;
      TextView tvFiatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFiatValue == null) {
        break missingId;
      }

      id = R.id.iv_clear_amount;
      ImageView ivClearAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAmount == null) {
        break missingId;
      }

      id = R.id.tv_paste;
      TextView tvPaste = ViewBindings.findChildViewById(rootView, id);
      if (tvPaste == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.tv_borrow;
      TextView tvBorrow = ViewBindings.findChildViewById(rootView, id);
      if (tvBorrow == null) {
        break missingId;
      }

      id = R.id.tv_repay;
      TextView tvRepay = ViewBindings.findChildViewById(rootView, id);
      if (tvRepay == null) {
        break missingId;
      }

      id = R.id.tv_assets;
      TextView tvAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvAssets == null) {
        break missingId;
      }

      // Last lookup; only when it succeeds does control reach the constructor call below.
      id = R.id.amount_input_layout;
      ClickInterceptorLayout amountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The ConstraintLayout cast of
      // rootView is the final check: a root of another type throws ClassCastException even though
      // every child ID was found.
      return new FragmentWithdrawalBinding((ConstraintLayout) rootView, addressErrorText, addressInput, amountCurrencyName, amountErrorText, amountInput, amountReceivedContainer, autoBorrowSwitch, borrowableContainer, borrowableText, clAddress, clAddressCount, clDelisting, clMemo, clMemoEditContainer, clTopContainer, clWithdrawalAmount, hourlyBorrowRateContainer, hourlyBorrowRateText, ivAddress, ivBack, ivClearAddress, ivCoin, ivRight, ivScan, layoutEnable, llAutoBorrow, maxAmountBtn, maxTransferrableAmountText, maxTransferrableContainer, memo, memoErrorText, memoInput, network, networkClickContainer, networkFeeAmount, networkName, receivedAmountTv, receivedCurrencyTv, remainingAmount, subscribeButton, tagWhitelist, transferrableAmountText, tvAutoBorrow, tvChangeType, tvCounts, tvDelisting, tvDisable, tvDisableTag, tvDuration, tvNoVerify, tvTitle, tvWalletName, tvWhiteAddressTip, whitelistAddressInput, withdrawButtonContainer, withdrawLimitContainer, withdrawalAmount, withdrawalButton, hintText, tvFiatValue, ivClearAmount, tvPaste, tvBuy, tvDeposit, tvTransfer, tvBorrow, tvRepay, tvAssets, amountInputLayout);
    }
    // Reached only through a break. getResourceName maps the int ID back to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither inflate nor bind declares it; callers that
    // want to recover must catch it around the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
