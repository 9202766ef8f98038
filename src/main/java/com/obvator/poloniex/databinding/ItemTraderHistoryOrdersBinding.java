/*
 * Binds the item_trader_history_orders layout, a LinearLayout of thirteen text views covering
 * symbol, time, type, status, a detail view, and value/hint pairs for amount, filled, order price
 * and trader. The inflate overloads build the tree and defer to bind. bind looks up every id in
 * order and either returns a binding with all thirteen views or throws naming the first absent
 * one.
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

public final class ItemTraderHistoryOrdersBinding implements ViewBinding {
  /**
   * Public copy of the root that getRoot also returns. It is the view bind was called with, cast
   * to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountHint;

  /**
   * Required like every other field. bind fails if the layout has no tv_detail, even though
   * nothing in this class reads it.
   */
  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvFilled;

  @NonNull
  public final TextView tvFilledHint;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderPriceHint;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTrader;

  @NonNull
  public final TextView tvTraderHint;

  @NonNull
  public final TextView tvType;

  /**
   * Private constructor fed only by bind. Its thirteen TextView parameters must stay in step with
   * the argument list in bind, because a swap would compile and silently bind the wrong views.
   */
  private ItemTraderHistoryOrdersBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvAmountHint, @NonNull TextView tvDetail, @NonNull TextView tvFilled, @NonNull TextView tvFilledHint, @NonNull TextView tvOrderPrice, @NonNull TextView tvOrderPriceHint, @NonNull TextView tvStatus, @NonNull TextView tvSymbol, @NonNull TextView tvTime, @NonNull TextView tvTrader, @NonNull TextView tvTraderHint, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvAmountHint = tvAmountHint;
    this.tvDetail = tvDetail;
    this.tvFilled = tvFilled;
    this.tvFilledHint = tvFilledHint;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderPriceHint = tvOrderPriceHint;
    this.tvStatus = tvStatus;
    this.tvSymbol = tvSymbol;
    this.tvTime = tvTime;
    this.tvTrader = tvTrader;
    this.tvTraderHint = tvTraderHint;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraderHistoryOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. The root is not attached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTraderHistoryOrdersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation itself never attaches. With attachToParent true, the root is added by the addView
    // call, so parent must be non-null then, while a null parent is accepted when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.item_trader_history_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraderHistoryOrdersBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the end of this block. id keeps the value that failed, and
    // the lookups after it are skipped.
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

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_filled;
      TextView tvFilled = ViewBindings.findChildViewById(rootView, id);
      if (tvFilled == null) {
        break missingId;
      }

      // Hint views are required as strictly as value views. A layout without tv_filled_hint fails
      // here even if tv_filled was found just before.
      id = R.id.tv_filled_hint;
      TextView tvFilledHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFilledHint == null) {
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

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_trader;
      TextView tvTrader = ViewBindings.findChildViewById(rootView, id);
      if (tvTrader == null) {
        break missingId;
      }

      id = R.id.tv_trader_hint;
      TextView tvTraderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTraderHint == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Only reached after all thirteen lookups succeed. The root is cast to LinearLayout, which
      // throws ClassCastException if the layout's top element differs.
      return new ItemTraderHistoryOrdersBinding((LinearLayout) rootView, tvAmount, tvAmountHint, tvDetail, tvFilled, tvFilledHint, tvOrderPrice, tvOrderPriceHint, tvStatus, tvSymbol, tvTime, tvTrader, tvTraderHint, tvType);
    }
    // Turns the stored failing id into its resource name, so the NullPointerException message
    // names exactly which required view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
