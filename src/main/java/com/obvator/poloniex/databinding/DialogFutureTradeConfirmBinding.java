/*
 * Holds typed references to the 26 child views of the dialog_future_trade_confirm layout: a
 * CheckBox, two ImageView-typed views and 23 TextViews, plus the LinearLayout root. Callers reach
 * it through one of the inflate overloads or through bind on a view they inflated themselves. bind
 * resolves the children one at a time in a fixed order, so the first ID that does not resolve
 * aborts the whole binding. Every field is final and assigned once, so after construction the
 * binding is a fixed snapshot of the view tree.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogFutureTradeConfirmBinding implements ViewBinding {
  /**
   * Unlike the root fields in several sibling bindings, this one is public, so callers can read it
   * directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCostHint;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvLiquidationPrice;

  @NonNull
  public final TextView tvLiquidationPriceHint;

  @NonNull
  public final TextView tvMarkPrice;

  @NonNull
  public final TextView tvMarkPriceHint;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSlDelegationPrice;

  @NonNull
  public final TextView tvSlDelegationPriceHint;

  @NonNull
  public final TextView tvSlTriggerPrice;

  @NonNull
  public final TextView tvSlTriggerPriceHint;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTpDelegationPrice;

  @NonNull
  public final TextView tvTpDelegationPriceHint;

  @NonNull
  public final TextView tvTpTriggerPrice;

  @NonNull
  public final TextView tvTpTriggerPriceHint;

  @NonNull
  public final TextView tvTriggerCondition;

  @NonNull
  public final TextView tvTriggerConditionHint;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView estimatedPnlTitle;

  @NonNull
  public final TextView tvEstimatedPnl;

  @NonNull
  public final ImageView ibClose;

  /**
   * Takes the root plus 26 views, matched by position to bind's call below, so adding or
   * reordering a view means changing both lists together. The body assigns the fields in a
   * different order from the parameters, which has no effect because each parameter goes to its
   * own distinct final field.
   */
  private DialogFutureTradeConfirmBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox, @NonNull TextView tvAmount, @NonNull TextView tvConfirm, @NonNull TextView tvCost, @NonNull TextView tvCostHint, @NonNull TextView tvLeverage, @NonNull TextView tvLiquidationPrice, @NonNull TextView tvLiquidationPriceHint, @NonNull TextView tvMarkPrice, @NonNull TextView tvMarkPriceHint, @NonNull TextView tvPrice, @NonNull TextView tvSlDelegationPrice, @NonNull TextView tvSlDelegationPriceHint, @NonNull TextView tvSlTriggerPrice, @NonNull TextView tvSlTriggerPriceHint, @NonNull TextView tvSymbol, @NonNull TextView tvTpDelegationPrice, @NonNull TextView tvTpDelegationPriceHint, @NonNull TextView tvTpTriggerPrice, @NonNull TextView tvTpTriggerPriceHint, @NonNull TextView tvTriggerCondition, @NonNull TextView tvTriggerConditionHint, @NonNull TextView tvType, @NonNull TextView estimatedPnlTitle, @NonNull TextView tvEstimatedPnl, @NonNull ImageView ibClose) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.tvEstimatedPnl = tvEstimatedPnl;
    this.estimatedPnlTitle = estimatedPnlTitle;
    this.checkBox = checkBox;
    this.tvAmount = tvAmount;
    this.tvConfirm = tvConfirm;
    this.tvCost = tvCost;
    this.tvCostHint = tvCostHint;
    this.tvLeverage = tvLeverage;
    this.tvLiquidationPrice = tvLiquidationPrice;
    this.tvLiquidationPriceHint = tvLiquidationPriceHint;
    this.tvMarkPrice = tvMarkPrice;
    this.tvMarkPriceHint = tvMarkPriceHint;
    this.tvPrice = tvPrice;
    this.tvSlDelegationPrice = tvSlDelegationPrice;
    this.tvSlDelegationPriceHint = tvSlDelegationPriceHint;
    this.tvSlTriggerPrice = tvSlTriggerPrice;
    this.tvSlTriggerPriceHint = tvSlTriggerPriceHint;
    this.tvSymbol = tvSymbol;
    this.tvTpDelegationPrice = tvTpDelegationPrice;
    this.tvTpDelegationPriceHint = tvTpDelegationPriceHint;
    this.tvTpTriggerPrice = tvTpTriggerPrice;
    this.tvTpTriggerPriceHint = tvTpTriggerPriceHint;
    this.tvTriggerCondition = tvTriggerCondition;
    this.tvTriggerConditionHint = tvTriggerConditionHint;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFutureTradeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and leaves the root detached, so the caller
    // adds it to a dialog or container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFutureTradeConfirmBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false because LayoutInflater would otherwise return the parent rather than
    // the inflated root, and bind would then search and cast the wrong view. Attaching is done by
    // hand afterwards.
    View root = inflater.inflate(R.layout.dialog_future_trade_confirm, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here with a NullPointerException rather than
      // the missing-ID one from bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFutureTradeConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so after a break id names the failed view. If
    // tv_mark_price_hint is absent, the nine lookups before it have succeeded, id equals
    // R.id.tv_mark_price_hint, and the 16 lookups after it never run.
    missingId:
    {
      // findChildViewById is generic and the assignment to CheckBox adds a cast. A view with this
      // ID but of another class therefore throws ClassCastException here instead of reaching the
      // missing-ID path.
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_cost_hint;
      TextView tvCostHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCostHint == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_liquidation_price;
      TextView tvLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidationPrice == null) {
        break missingId;
      }

      id = R.id.tv_liquidation_price_hint;
      TextView tvLiquidationPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidationPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_mark_price;
      TextView tvMarkPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPrice == null) {
        break missingId;
      }

      id = R.id.tv_mark_price_hint;
      TextView tvMarkPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sl_delegation_price;
      TextView tvSlDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSlDelegationPrice == null) {
        break missingId;
      }

      id = R.id.tv_sl_delegation_price_hint;
      TextView tvSlDelegationPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSlDelegationPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_sl_trigger_price;
      TextView tvSlTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSlTriggerPrice == null) {
        break missingId;
      }

      id = R.id.tv_sl_trigger_price_hint;
      TextView tvSlTriggerPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSlTriggerPriceHint == null) {
        break missingId;
      }

      // The symbol view sits between the stop-loss and take-profit lookups, so its position in
      // this order decides which ID is reported when several are missing.
      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_tp_delegation_price;
      TextView tvTpDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTpDelegationPrice == null) {
        break missingId;
      }

      id = R.id.tv_tp_delegation_price_hint;
      TextView tvTpDelegationPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTpDelegationPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_tp_trigger_price;
      TextView tvTpTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTpTriggerPrice == null) {
        break missingId;
      }

      id = R.id.tv_tp_trigger_price_hint;
      TextView tvTpTriggerPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTpTriggerPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_trigger_condition;
      TextView tvTriggerCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerCondition == null) {
        break missingId;
      }

      id = R.id.tv_trigger_condition_hint;
      TextView tvTriggerConditionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerConditionHint == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.estimated_pnl_title;
      TextView estimatedPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (estimatedPnlTitle == null) {
        break missingId;
      }

      id = R.id.tv_estimated_pnl;
      TextView tvEstimatedPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedPnl == null) {
        break missingId;
      }

      // This is the last lookup, so a layout lacking only ib_close has already resolved all 25
      // earlier views before it fails.
      id = R.id.ib_close;
      ImageView ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and the arguments must stay in the constructor's
      // parameter order, since many of them are TextViews that the compiler cannot tell apart.
      return new DialogFutureTradeConfirmBinding((LinearLayout) rootView, checkBox, tvAmount, tvConfirm, tvCost, tvCostHint, tvLeverage, tvLiquidationPrice, tvLiquidationPriceHint, tvMarkPrice, tvMarkPriceHint, tvPrice, tvSlDelegationPrice, tvSlDelegationPriceHint, tvSlTriggerPrice, tvSlTriggerPriceHint, tvSymbol, tvTpDelegationPrice, tvTpDelegationPriceHint, tvTpTriggerPrice, tvTpTriggerPriceHint, tvTriggerCondition, tvTriggerConditionHint, tvType, estimatedPnlTitle, tvEstimatedPnl, ibClose);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
