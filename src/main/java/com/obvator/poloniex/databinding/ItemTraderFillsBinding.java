/*
 * Binds the item_trader_fills layout, whose eleven text views show a symbol, time, type, role,
 * price and value/hint pairs for amount, fee and order value. Callers inflate through this class
 * or pass an existing root to bind. Both paths share the lookup in bind, which either returns a
 * fully populated binding or throws naming the first id it could not find.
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

public final class ItemTraderFillsBinding implements ViewBinding {
  /**
   * Public and final. It holds the same LinearLayout that getRoot returns, the root passed to
   * bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountHint;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeHint;

  @NonNull
  public final TextView tvOrderValue;

  @NonNull
  public final TextView tvOrderValueHint;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Stores the eleven views bind found. The parameter order must match the constructor call in
   * bind exactly, because every parameter here is a TextView.
   */
  private ItemTraderFillsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvAmountHint, @NonNull TextView tvFee, @NonNull TextView tvFeeHint, @NonNull TextView tvOrderValue, @NonNull TextView tvOrderValueHint, @NonNull TextView tvPrice, @NonNull TextView tvRole, @NonNull TextView tvSymbol, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvAmountHint = tvAmountHint;
    this.tvFee = tvFee;
    this.tvFeeHint = tvFeeHint;
    this.tvOrderValue = tvOrderValue;
    this.tvOrderValueHint = tvOrderValueHint;
    this.tvPrice = tvPrice;
    this.tvRole = tvRole;
    this.tvSymbol = tvSymbol;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraderFillsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching. The root comes back detached
    // and without a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTraderFillsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // inflate is told not to attach. When attachToParent is true, the separate addView call
    // attaches the root, so a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.item_trader_fills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraderFillsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below breaks to this label's end on null. id therefore always names the failing
    // view, or is never read when all lookups pass.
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

      // Checked before its hint label, and the order of checks decides which id is reported when
      // several are missing. With both tv_fee and tv_fee_hint absent, only tv_fee appears in the
      // message.
      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_fee_hint;
      TextView tvFeeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeHint == null) {
        break missingId;
      }

      id = R.id.tv_order_value;
      TextView tvOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderValue == null) {
        break missingId;
      }

      id = R.id.tv_order_value_hint;
      TextView tvOrderValueHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderValueHint == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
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

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Runs only after every lookup succeeds. The cast to LinearLayout throws ClassCastException
      // if the layout root is some other view type.
      return new ItemTraderFillsBinding((LinearLayout) rootView, tvAmount, tvAmountHint, tvFee, tvFeeHint, tvOrderValue, tvOrderValueHint, tvPrice, tvRole, tvSymbol, tvTime, tvType);
    }
    // The exception carries the resource name of the first missing id, which points straight to
    // the view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
