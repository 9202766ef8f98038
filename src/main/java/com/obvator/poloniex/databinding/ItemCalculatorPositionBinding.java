/*
 * Holds typed references to the views of one item_calculator_position row: a divider, two
 * FutureInputEditText inputs, a delete icon and two text views. Callers get an instance through
 * inflate, which inflates the layout and passes the root to bind, or through bind on a root that
 * is already inflated. bind checks the six views in a fixed order and throws on the first one
 * absent, so every field of a returned binding is non-null.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.FutureInputEditText;

public final class ItemCalculatorPositionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FutureInputEditText inputPrice;

  @NonNull
  public final FutureInputEditText inputQuantity;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvAmountSwitchTip;

  @NonNull
  public final TextView tvPriceTitle;

  private ItemCalculatorPositionBinding(@NonNull LinearLayout rootView, @NonNull View bottomDivider, @NonNull FutureInputEditText inputPrice, @NonNull FutureInputEditText inputQuantity, @NonNull ImageView ivDelete, @NonNull TextView tvAmountSwitchTip, @NonNull TextView tvPriceTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.inputPrice = inputPrice;
    this.inputQuantity = inputQuantity;
    this.ivDelete = ivDelete;
    this.tvAmountSwitchTip = tvAmountSwitchTip;
    this.tvPriceTitle = tvPriceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalculatorPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalculatorPositionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false here, so attaching happens only through addView. That
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_calculator_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalculatorPositionBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Lookups run in the order the fields are declared, and the first break skips the rest. If
      // input_price and iv_delete were both absent, only input_price would be reported.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.input_price;
      FutureInputEditText inputPrice = ViewBindings.findChildViewById(rootView, id);
      if (inputPrice == null) {
        break missingId;
      }

      id = R.id.input_quantity;
      FutureInputEditText inputQuantity = ViewBindings.findChildViewById(rootView, id);
      if (inputQuantity == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_amount_switch_tip;
      TextView tvAmountSwitchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSwitchTip == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of another type passed to
      // bind throws ClassCastException here, even after all six children were found.
      return new ItemCalculatorPositionBinding((LinearLayout) rootView, bottomDivider, inputPrice, inputQuantity, ivDelete, tvAmountSwitchTip, tvPriceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
