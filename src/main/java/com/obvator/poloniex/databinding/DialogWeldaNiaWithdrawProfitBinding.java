/*
 * Binds the dialog_welda_nia_withdraw_profit layout: an amount EditText, three ConstraintLayout
 * containers, two images and six text views under a LinearLayout root. Callers either inflate it
 * or bind a tree that already exists. bind resolves every child id in order and either constructs
 * the binding or throws naming the first id not found. rootView is public here, so it can be read
 * directly as well as through getRoot.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogWeldaNiaWithdrawProfitBinding implements ViewBinding {
  /**
   * Public and final: callers may read it but not reassign it; it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btConfirm;

  /**
   * The three containers are bound as ConstraintLayout, so each id must resolve to that class or a
   * subclass.
   */
  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final ConstraintLayout clCurrencyContainer;

  @NonNull
  public final ConstraintLayout clInputContainer;

  /**
   * The only editable field in this binding; typed as EditText, so the view under et_amount must
   * be one.
   */
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCurrency;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvCurrentBalance;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMaxWithdraw;

  @NonNull
  public final TextView tvTotalProfit;

  /**
   * Only bind calls this, after every lookup succeeded; the order of arguments must match the
   * order in that call.
   */
  private DialogWeldaNiaWithdrawProfitBinding(@NonNull LinearLayout rootView, @NonNull TextView btConfirm, @NonNull ConstraintLayout clBottomContainer, @NonNull ConstraintLayout clCurrencyContainer, @NonNull ConstraintLayout clInputContainer, @NonNull EditText etAmount, @NonNull ImageView ivClose, @NonNull ImageView ivCurrency, @NonNull TextView tvCurrency, @NonNull TextView tvCurrentBalance, @NonNull TextView tvMax, @NonNull TextView tvMaxWithdraw, @NonNull TextView tvTotalProfit) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.clBottomContainer = clBottomContainer;
    this.clCurrencyContainer = clCurrencyContainer;
    this.clInputContainer = clInputContainer;
    this.etAmount = etAmount;
    this.ivClose = ivClose;
    this.ivCurrency = ivCurrency;
    this.tvCurrency = tvCurrency;
    this.tvCurrentBalance = tvCurrentBalance;
    this.tvMax = tvMax;
    this.tvMaxWithdraw = tvMaxWithdraw;
    this.tvTotalProfit = tvTotalProfit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeldaNiaWithdrawProfitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeldaNiaWithdrawProfitBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false so the returned view is this layout's root; a non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.dialog_welda_nia_withdraw_profit, parent, false);
    // Adds the root only on request; a null parent with attachToParent true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeldaNiaWithdrawProfitBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and reaches the throw with id left at the failed lookup.
    missingId:
    {
      id = R.id.bt_confirm;
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      // findChildViewById looks under the root's children, so a container nested inside another
      // bound container is still found.
      id = R.id.cl_bottom_container;
      ConstraintLayout clBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.cl_currency_container;
      ConstraintLayout clCurrencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCurrencyContainer == null) {
        break missingId;
      }

      id = R.id.cl_input_container;
      ConstraintLayout clInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInputContainer == null) {
        break missingId;
      }

      // A non-EditText view under et_amount throws ClassCastException here, before the null check.
      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_currency;
      ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_current_balance;
      TextView tvCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBalance == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      // tv_max and tv_max_withdraw are distinct ids and each must exist; tv_max is checked first,
      // so if both are missing the message names tv_max.
      id = R.id.tv_max_withdraw;
      TextView tvMaxWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_total_profit;
      TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfit == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only now, after all twelve children were found.
      return new DialogWeldaNiaWithdrawProfitBinding((LinearLayout) rootView, btConfirm, clBottomContainer, clCurrencyContainer, clInputContainer, etAmount, ivClose, ivCurrency, tvCurrency, tvCurrentBalance, tvMax, tvMaxWithdraw, tvTotalProfit);
    }
    // Resolves the failed id into a readable package:id/entry name; the exception carries it after
    // the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
