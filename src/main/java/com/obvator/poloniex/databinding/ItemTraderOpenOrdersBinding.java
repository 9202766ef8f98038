/*
 * Binds the item_trader_open_orders layout: fourteen text views for symbol, date, type, margin
 * mode, order value and a cancel view, plus value/hint pairs for amount, filled, order price and
 * unfilled. inflate creates the tree and passes it to bind. bind checks the ids in a fixed order,
 * creating the binding only when every view is present and otherwise throwing with the first
 * missing id's name.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemTraderOpenOrdersBinding implements ViewBinding {
  /**
   * Public root reference, identical to what getRoot returns. It is the view passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountHint;

  /**
   * The binding only exposes this view. Whatever cancelling it triggers is wired up by the code
   * that uses this binding.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFilled;

  @NonNull
  public final TextView tvFilledHint;

  @NonNull
  public final TextView tvMarginMode;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderPriceHint;

  @NonNull
  public final TextView tvOrderValue;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnfilled;

  @NonNull
  public final TextView tvUnfilledHint;

  /**
   * Private, so every instance passes through the checks in bind first. The fourteen TextView
   * parameters must match the argument order in bind, since all share one type and a swap would
   * not fail to compile.
   */
  private ItemTraderOpenOrdersBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvAmountHint, @NonNull TextView tvCancel, @NonNull TextView tvDate, @NonNull TextView tvFilled, @NonNull TextView tvFilledHint, @NonNull TextView tvMarginMode, @NonNull TextView tvOrderPrice, @NonNull TextView tvOrderPriceHint, @NonNull TextView tvOrderValue, @NonNull TextView tvSymbol, @NonNull TextView tvType, @NonNull TextView tvUnfilled, @NonNull TextView tvUnfilledHint) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvAmountHint = tvAmountHint;
    this.tvCancel = tvCancel;
    this.tvDate = tvDate;
    this.tvFilled = tvFilled;
    this.tvFilledHint = tvFilledHint;
    this.tvMarginMode = tvMarginMode;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderPriceHint = tvOrderPriceHint;
    this.tvOrderValue = tvOrderValue;
    this.tvSymbol = tvSymbol;
    this.tvType = tvType;
    this.tvUnfilled = tvUnfilled;
    this.tvUnfilledHint = tvUnfilledHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraderOpenOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and carries
    // default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTraderOpenOrdersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate from attaching. The parent only contributes layout parameters, and when
    // attachToParent is true the addView call below does the attaching and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_trader_open_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraderOpenOrdersBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below breaks to this label on null. id then holds the failing id, which the
    // code after the block turns into the error message.
    missingId:
    {
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_hint;
      TextView tvAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountHint == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_filled;
      TextView tvFilled = ViewBindings.findChildViewById(rootView, id);
      if (tvFilled == null) {
        break missingId;
      }

      id = R.id.tv_filled_hint;
      TextView tvFilledHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFilledHint == null) {
        break missingId;
      }

      id = R.id.tv_margin_mode;
      TextView tvMarginMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginMode == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_price_hint;
      TextView tvOrderPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_order_value;
      TextView tvOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderValue == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // tv_unfilled and its hint are checked last, so when they and an earlier view are both
      // absent, the earlier id is the one reported.
      id = R.id.tv_unfilled;
      TextView tvUnfilled = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfilled == null) {
        break missingId;
      }

      id = R.id.tv_unfilled_hint;
      TextView tvUnfilledHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfilledHint == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast requires the layout's root
      // element to be a LinearLayout.
      return new ItemTraderOpenOrdersBinding((LinearLayout) rootView, tvAmount, tvAmountHint, tvCancel, tvDate, tvFilled, tvFilledHint, tvMarginMode, tvOrderPrice, tvOrderPriceHint, tvOrderValue, tvSymbol, tvType, tvUnfilled, tvUnfilledHint);
    }
    // Looks up the resource name of the failing id so the thrown message identifies the missing
    // view, such as the full name of tv_cancel when that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
