/*
 * Holds references to the three TextViews tvAmount, tvCoin and tvTime of the
 * item_profit_share_detail layout, whose root is a LinearLayout. Every instance comes from bind,
 * reached directly or through inflate, and bind returns only after all three ids are found below
 * the root. The rootView field is public, and getRoot also returns it.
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

public final class ItemProfitShareDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvTime;

  private ItemProfitShareDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvCoin, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvCoin = tvCoin;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfitShareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root whose layout params are not taken from the layout file, since no
    // parent is supplied for the inflater to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfitShareDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profit_share_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfitShareDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Lookups run amount, coin, time; the first null breaks out with id still set to that
      // lookup, so a layout missing only tv_time reports tv_time.
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemProfitShareDetailBinding((LinearLayout) rootView, tvAmount, tvCoin, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
