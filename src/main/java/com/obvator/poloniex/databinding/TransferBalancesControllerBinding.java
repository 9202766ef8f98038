/*
 * Collects thirty-five child views of transfer_balances_controller, together with the
 * ConstraintLayout root, into one object. inflate creates the layout and calls bind, which walks
 * forty-eight ids in a fixed order. Thirteen of those ids are only checked for presence and not
 * kept; the rest are passed positionally to the public constructor. The first id that can't be
 * found is reported by resource name in a NullPointerException. The constructor stores the root a
 * second time as rootLayout, so rootView, rootLayout and getRoot all refer to one object.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;
import com.velrivex.design.view.BasicSwitchView;
import com.velrivex.design.view.LoadingButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for transfer_balances_controller. Fields follow the layout's view ids; the root
 * ConstraintLayout carries the id rootLayout and is also exposed under that name.
 */
public final class TransferBalancesControllerBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot or through the public rootLayout field, which holds the
   * same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four chips are found in the order 100, 25, 50, 75. When several are missing, amount_100 is
   * the one reported.
   */
  @NonNull
  public final Chip amount100;

  @NonNull
  public final Chip amount25;

  @NonNull
  public final Chip amount50;

  @NonNull
  public final Chip amount75;

  /**
   * A LinearLayout found under the amount_buttons id. bind requires it to be present along with
   * the four chips.
   */
  @NonNull
  public final LinearLayout amountButtons;

  /**
   * The amount entry field, found under the id amountInput. A view with that id that is not an
   * EditText fails bind with ClassCastException.
   */
  @NonNull
  public final EditText amountInput;

  /**
   * A ConstraintLayout nested below the root. bind's lookup searches the whole descendant tree, so
   * it need not be a direct child.
   */
  @NonNull
  public final ConstraintLayout amountInputContainer;

  @NonNull
  public final LinearLayout assetContainer;

  @NonNull
  public final TextView assetFullNameText;

  @NonNull
  public final TextView assetNameText;

  @NonNull
  public final TextView availableAmountText;

  @NonNull
  public final TextView availableTipsText;

  /**
   * A second nested ConstraintLayout, found under cl_top_container. It is distinct from the root
   * even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout clTopContainer;

  /**
   * A ScrollView found under contentScrollContainer. Its own children are looked up from the root
   * like every other view, not through this field.
   */
  @NonNull
  public final ScrollView contentScrollContainer;

  @NonNull
  public final TextView currentDebtAmountText;

  @NonNull
  public final TextView currentDebtTipsText;

  @NonNull
  public final TextView currentHourRateText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView fromAccountText;

  /**
   * A ConstraintLayout Group, located by the same descendant search as ordinary views.
   */
  @NonNull
  public final Group groupBorrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearInput;

  /**
   * Typed as ShapeableImageView. A plain ImageView under iv_icon would fail the cast in bind.
   */
  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView maxAmountText;

  @NonNull
  public final TextView maxTipsText;

  @NonNull
  public final ImageView switchAccountButton;

  /**
   * Of type BasicSwitchView from the design library. Nothing in this class configures it.
   */
  @NonNull
  public final BasicSwitchView switchAutoBorrow;

  @NonNull
  public final TextView toAccountText;

  @NonNull
  public final TextView transferAllBtn;

  /**
   * Of type LoadingButton. bind requires the transferButton id to resolve to this class.
   */
  @NonNull
  public final LoadingButton transferButton;

  @NonNull
  public final LinearLayout transferButtonsContainer;

  @NonNull
  public final TextView tvAutoBorrow;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvFiat;

  /**
   * Holds the same object as rootView. It is set from the constructor's rootView parameter and
   * takes no argument of its own.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Arguments are positional in the order TransferBalancesInflater passes them; views of one type
   * swapped by mistake would still compile, so the order must match every call site.
   */
  public TransferBalancesControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip amount100,
      @NonNull Chip amount25,
      @NonNull Chip amount50,
      @NonNull Chip amount75,
      @NonNull LinearLayout amountButtons,
      @NonNull EditText amountInput,
      @NonNull ConstraintLayout amountInputContainer,
      @NonNull LinearLayout assetContainer,
      @NonNull TextView assetFullNameText,
      @NonNull TextView assetNameText,
      @NonNull TextView availableAmountText,
      @NonNull TextView availableTipsText,
      @NonNull ConstraintLayout clTopContainer,
      @NonNull ScrollView contentScrollContainer,
      @NonNull TextView currentDebtAmountText,
      @NonNull TextView currentDebtTipsText,
      @NonNull TextView currentHourRateText,
      @NonNull TextView errorText,
      @NonNull TextView fromAccountText,
      @NonNull Group groupBorrow,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivClearInput,
      @NonNull ShapeableImageView ivIcon,
      @NonNull ImageView ivRight,
      @NonNull TextView maxAmountText,
      @NonNull TextView maxTipsText,
      @NonNull ImageView switchAccountButton,
      @NonNull BasicSwitchView switchAutoBorrow,
      @NonNull TextView toAccountText,
      @NonNull TextView transferAllBtn,
      @NonNull LoadingButton transferButton,
      @NonNull LinearLayout transferButtonsContainer,
      @NonNull TextView tvAutoBorrow,
      @NonNull TextView tvDone,
      @NonNull TextView tvFiat) {
    // The constructor stores each argument as given, without checks. bind guarantees none is null,
    // but direct callers must do the same.
    this.rootView = rootView;
    this.amount100 = amount100;
    this.amount25 = amount25;
    this.amount50 = amount50;
    this.amount75 = amount75;
    this.amountButtons = amountButtons;
    this.amountInput = amountInput;
    this.amountInputContainer = amountInputContainer;
    this.assetContainer = assetContainer;
    this.assetFullNameText = assetFullNameText;
    this.assetNameText = assetNameText;
    this.availableAmountText = availableAmountText;
    this.availableTipsText = availableTipsText;
    this.clTopContainer = clTopContainer;
    this.contentScrollContainer = contentScrollContainer;
    this.currentDebtAmountText = currentDebtAmountText;
    this.currentDebtTipsText = currentDebtTipsText;
    this.currentHourRateText = currentHourRateText;
    this.errorText = errorText;
    this.fromAccountText = fromAccountText;
    this.groupBorrow = groupBorrow;
    this.ivBack = ivBack;
    this.ivClearInput = ivClearInput;
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.maxAmountText = maxAmountText;
    this.maxTipsText = maxTipsText;
    this.switchAccountButton = switchAccountButton;
    this.switchAutoBorrow = switchAutoBorrow;
    this.toAccountText = toAccountText;
    this.transferAllBtn = transferAllBtn;
    this.transferButton = transferButton;
    this.transferButtonsContainer = transferButtonsContainer;
    this.tvAutoBorrow = tvAutoBorrow;
    this.tvDone = tvDone;
    this.tvFiat = tvFiat;
    // Gives rootLayout the same reference as rootView instead of a separate lookup. bind's search
    // covers only the root's descendants, so it could not find the root by id.
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the private rootView, which is the same object as rootLayout.
    return rootView;
  }

  @NonNull
  public static TransferBalancesControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent. attachToParent must be false here, because the true branch
    // calls parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferBalancesControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the controller's own top view; adding it to parent happens
    // only in the next step, when requested.
    View root = inflater.inflate(R.layout.transfer_balances_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferBalancesControllerBinding bind(@NonNull View rootView) {
    // Holds each id just before its lookup, so after a break it still names the view that was
    // absent.
    int id;
    missingId: {
      // This and the accountDividerContainer lookup have no matching field. The layout must still
      // contain both, or bind throws before any field is filled.
      id = R.id.accountContainer;
      LinearLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.accountDividerContainer;
      LinearLayout accountDividerContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountDividerContainer == null) {
        break missingId;
      }

      id = R.id.amount_100;
      // findChildViewById is generic, so the cast to Chip happens at this assignment. A non-Chip
      // view with this id throws ClassCastException instead of breaking out.
      Chip amount100 = ViewBindings.findChildViewById(rootView, id);
      if (amount100 == null) {
        break missingId;
      }

      id = R.id.amount_25;
      Chip amount25 = ViewBindings.findChildViewById(rootView, id);
      if (amount25 == null) {
        break missingId;
      }

      id = R.id.amount_50;
      Chip amount50 = ViewBindings.findChildViewById(rootView, id);
      if (amount50 == null) {
        break missingId;
      }

      id = R.id.amount_75;
      Chip amount75 = ViewBindings.findChildViewById(rootView, id);
      if (amount75 == null) {
        break missingId;
      }

      id = R.id.amount_buttons;
      LinearLayout amountButtons = ViewBindings.findChildViewById(rootView, id);
      if (amountButtons == null) {
        break missingId;
      }

      // amountContainer is required but not stored. Its check sits between amount_buttons and
      // amountInput, which sets where it falls in the reporting order.
      id = R.id.amountContainer;
      LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.amountInput;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_input_container;
      ConstraintLayout amountInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountInputContainer == null) {
        break missingId;
      }

      id = R.id.assetContainer;
      LinearLayout assetContainer = ViewBindings.findChildViewById(rootView, id);
      if (assetContainer == null) {
        break missingId;
      }

      id = R.id.assetFullNameText;
      TextView assetFullNameText = ViewBindings.findChildViewById(rootView, id);
      if (assetFullNameText == null) {
        break missingId;
      }

      // assetHeaderText and assetNameContainer are presence-only checks. A layout dropping either
      // makes bind throw even though no field refers to them.
      id = R.id.assetHeaderText;
      TextView assetHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (assetHeaderText == null) {
        break missingId;
      }

      id = R.id.assetNameContainer;
      LinearLayout assetNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (assetNameContainer == null) {
        break missingId;
      }

      id = R.id.assetNameText;
      TextView assetNameText = ViewBindings.findChildViewById(rootView, id);
      if (assetNameText == null) {
        break missingId;
      }

      id = R.id.availableAmountText;
      TextView availableAmountText = ViewBindings.findChildViewById(rootView, id);
      if (availableAmountText == null) {
        break missingId;
      }

      id = R.id.availableTipsText;
      TextView availableTipsText = ViewBindings.findChildViewById(rootView, id);
      if (availableTipsText == null) {
        break missingId;
      }

      id = R.id.cl_top_container;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = R.id.contentScrollContainer;
      ScrollView contentScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollContainer == null) {
        break missingId;
      }

      id = R.id.currentDebtAmountText;
      TextView currentDebtAmountText = ViewBindings.findChildViewById(rootView, id);
      if (currentDebtAmountText == null) {
        break missingId;
      }

      id = R.id.currentDebtTipsText;
      TextView currentDebtTipsText = ViewBindings.findChildViewById(rootView, id);
      if (currentDebtTipsText == null) {
        break missingId;
      }

      id = R.id.currentHourRateText;
      TextView currentHourRateText = ViewBindings.findChildViewById(rootView, id);
      if (currentHourRateText == null) {
        break missingId;
      }

      // currentHourRateTipsText is required but not kept, unlike currentHourRateText just before
      // it.
      id = R.id.currentHourRateTipsText;
      TextView currentHourRateTipsText = ViewBindings.findChildViewById(rootView, id);
      if (currentHourRateTipsText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.fromAccountText;
      TextView fromAccountText = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountText == null) {
        break missingId;
      }

      // fromContainer and fromText are checked for presence only. fromAccountText, found just
      // before them, is the one passed to the constructor.
      id = R.id.fromContainer;
      FrameLayout fromContainer = ViewBindings.findChildViewById(rootView, id);
      if (fromContainer == null) {
        break missingId;
      }

      id = R.id.fromText;
      TextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.group_borrow;
      Group groupBorrow = ViewBindings.findChildViewById(rootView, id);
      if (groupBorrow == null) {
        break missingId;
      }

      // inputContainer is required but not kept. A missing inputContainer is reported before
      // iv_back is ever looked up.
      id = R.id.inputContainer;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_input;
      ImageView ivClearInput = ViewBindings.findChildViewById(rootView, id);
      if (ivClearInput == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.maxAmountText;
      TextView maxAmountText = ViewBindings.findChildViewById(rootView, id);
      if (maxAmountText == null) {
        break missingId;
      }

      id = R.id.maxTipsText;
      TextView maxTipsText = ViewBindings.findChildViewById(rootView, id);
      if (maxTipsText == null) {
        break missingId;
      }

      id = R.id.switchAccountButton;
      ImageView switchAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountButton == null) {
        break missingId;
      }

      id = R.id.switch_auto_borrow;
      BasicSwitchView switchAutoBorrow = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoBorrow == null) {
        break missingId;
      }

      id = R.id.toAccountText;
      TextView toAccountText = ViewBindings.findChildViewById(rootView, id);
      if (toAccountText == null) {
        break missingId;
      }

      // toContainer and toText mirror the from pair and are checked but not stored. toAccountText
      // is the view that is kept.
      id = R.id.toContainer;
      FrameLayout toContainer = ViewBindings.findChildViewById(rootView, id);
      if (toContainer == null) {
        break missingId;
      }

      id = R.id.toText;
      TextView toText = ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.transferAllBtn;
      TextView transferAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (transferAllBtn == null) {
        break missingId;
      }

      id = R.id.transferButton;
      LoadingButton transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      id = R.id.transferButtonsContainer;
      LinearLayout transferButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferButtonsContainer == null) {
        break missingId;
      }

      // tv_account_title and tv_amount_title are the last two presence-only ids. Missing either
      // still aborts bind before tv_auto_borrow is reached.
      id = R.id.tv_account_title;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_amount_title;
      TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_borrow;
      TextView tvAutoBorrow = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBorrow == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_fiat;
      TextView tvFiat = ViewBindings.findChildViewById(rootView, id);
      if (tvFiat == null) {
        break missingId;
      }

      // Reached only after all forty-eight lookups pass. Thirty-five found views go to the
      // constructor in its parameter order, where views of the same type could be swapped without
      // a compile error.
      return new TransferBalancesControllerBinding((ConstraintLayout) rootView, amount100, amount25, amount50, amount75, amountButtons, amountInput, amountInputContainer, assetContainer, assetFullNameText, assetNameText, availableAmountText, availableTipsText, clTopContainer, contentScrollContainer, currentDebtAmountText, currentDebtTipsText, currentHourRateText, errorText, fromAccountText, groupBorrow, ivBack, ivClearInput, ivIcon, ivRight, maxAmountText, maxTipsText, switchAccountButton, switchAutoBorrow, toAccountText, transferAllBtn, transferButton, transferButtonsContainer, tvAutoBorrow, tvDone, tvFiat);
    }
    // Example: if both amount_25 and iv_back are absent, the lookups stop at amount_25, so the
    // message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
