/*
 * Holds typed references to one item_coupon_available row: two image views and the text views
 * tvAvailableBalance, tvMarginLevrage, tvSymbol and tvValidDate. Instances come from inflate,
 * which builds the layout and calls bind, or from bind on an existing root. bind resolves the six
 * children by id in field order and throws a NullPointerException for the first one missing. The
 * LinearLayout root is a public field here and is also returned by getRoot.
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

public final class ItemCouponAvailableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvAvailableBalance;

  @NonNull
  public final TextView tvMarginLevrage;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvValidDate;

  private ItemCouponAvailableBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull ImageView ivCoin, @NonNull TextView tvAvailableBalance, @NonNull TextView tvMarginLevrage, @NonNull TextView tvSymbol, @NonNull TextView tvValidDate) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivCoin = ivCoin;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvMarginLevrage = tvMarginLevrage;
    this.tvSymbol = tvSymbol;
    this.tvValidDate = tvValidDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponAvailableBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, and addView does it when attachToParent is true. That
    // call throws if parent is null.
    View root = inflater.inflate(R.layout.item_coupon_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponAvailableBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Setting id ahead of each lookup is what lets the error path name the view. A layout
      // missing tv_symbol and tv_valid_date reports only tv_symbol.
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_available_balance;
      TextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tv_margin_levrage;
      TextView tvMarginLevrage = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevrage == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_valid_date;
      TextView tvValidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidDate == null) {
        break missingId;
      }

      // Reached once all six lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemCouponAvailableBinding((LinearLayout) rootView, ivCheck, ivCoin, tvAvailableBalance, tvMarginLevrage, tvSymbol, tvValidDate);
    }
    // getResourceName gives the full name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
