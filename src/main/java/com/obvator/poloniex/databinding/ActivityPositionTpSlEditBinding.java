/*
 * Holds the views of the activity_position_tp_sl_edit layout, an ImageView and nine TextViews
 * under a LinearLayout root. Construction goes through inflate or bind. bind checks the ten IDs in
 * declaration order and throws on the first that is absent, so a returned holder never has a null
 * field.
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

public final class ActivityPositionTpSlEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvIndexPrice;

  @NonNull
  public final TextView tvLatestPrice;

  @NonNull
  public final TextView tvLever;

  @NonNull
  public final TextView tvMarkPrice;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPairName;

  @NonNull
  public final TextView tvPositionMode;

  @NonNull
  public final TextView tvPrice;

  private ActivityPositionTpSlEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvAmount, @NonNull TextView tvIndexPrice, @NonNull TextView tvLatestPrice, @NonNull TextView tvLever, @NonNull TextView tvMarkPrice, @NonNull TextView tvOrderType, @NonNull TextView tvPairName, @NonNull TextView tvPositionMode, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAmount = tvAmount;
    this.tvIndexPrice = tvIndexPrice;
    this.tvLatestPrice = tvLatestPrice;
    this.tvLever = tvLever;
    this.tvMarkPrice = tvMarkPrice;
    this.tvOrderType = tvOrderType;
    this.tvPairName = tvPairName;
    this.tvPositionMode = tvPositionMode;
    this.tvPrice = tvPrice;
  }

  /**
   * Returns LinearLayout rather than View, narrowing the ViewBinding signature so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPositionTpSlEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws a NullPointerException from addView after the
   * layout has already been inflated.
   */
  @NonNull
  public static ActivityPositionTpSlEditBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent even when not attaching lets the inflater apply layout parameters from the
    // parent to the root.
    View root = inflater.inflate(R.layout.activity_position_tp_sl_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPositionTpSlEditBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, skipping the constructor call and falling through
    // to the exception.
    missingId:
    {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      // Each result is cast to the local variable's type; a view of another class under this ID
      // throws ClassCastException instead of being reported as missing.
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_index_price;
      TextView tvIndexPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexPrice == null) {
        break missingId;
      }

      id = R.id.tv_latest_price;
      TextView tvLatestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestPrice == null) {
        break missingId;
      }

      id = R.id.tv_lever;
      TextView tvLever = ViewBindings.findChildViewById(rootView, id);
      if (tvLever == null) {
        break missingId;
      }

      id = R.id.tv_mark_price;
      TextView tvMarkPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_pair_name;
      TextView tvPairName = ViewBindings.findChildViewById(rootView, id);
      if (tvPairName == null) {
        break missingId;
      }

      id = R.id.tv_position_mode;
      TextView tvPositionMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionMode == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Built only after all ten lookups succeed; the root cast requires the layout root to be a
      // LinearLayout.
      return new ActivityPositionTpSlEditBinding((LinearLayout) rootView, ivClose, tvAmount, tvIndexPrice, tvLatestPrice, tvLever, tvMarkPrice, tvOrderType, tvPairName, tvPositionMode, tvPrice);
    }
    // id still holds the ID of the failed lookup; its name is read from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
