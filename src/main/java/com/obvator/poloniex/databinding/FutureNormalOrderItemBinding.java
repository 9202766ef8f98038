/*
 * Binds one order row built from the future_normal_order_item layout, whose root is a
 * LinearLayout. The row's fields include a nested binding, topCon, for an included sub-panel. bind
 * resolves the row's own views, and for top_con it passes the found view to
 * FutureOrderItemTopPanelBinding.bind. Any missing id stops the lookups and throws an exception
 * naming it. The inflate methods only load the layout and then defer to bind.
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
import com.velrivex.design.view.RoundTextView;

public final class FutureNormalOrderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView amountValue;

  @NonNull
  public final TextView filledTitle;

  @NonNull
  public final TextView filledValue;

  @NonNull
  public final View flagCoupon;

  @NonNull
  public final View icEdit;

  @NonNull
  public final TextView orderIdValue;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final RoundTextView rtProgress;

  /**
   * A nested binding rather than a view; callers reach the sub-panel's children through its fields
   * instead of through fields on this class.
   */
  @NonNull
  public final FutureOrderItemTopPanelBinding topCon;

  @NonNull
  public final TextView tvTpSl;

  /**
   * Reached only from bind, so each argument, including the nested binding, has already been
   * resolved.
   */
  private FutureNormalOrderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amountTitle, @NonNull TextView amountValue, @NonNull TextView filledTitle, @NonNull TextView filledValue, @NonNull View flagCoupon, @NonNull View icEdit, @NonNull TextView orderIdValue, @NonNull TextView priceTitle, @NonNull TextView priceValue, @NonNull RoundTextView rtProgress, @NonNull FutureOrderItemTopPanelBinding topCon, @NonNull TextView tvTpSl) {
    this.rootView = rootView;
    this.amountTitle = amountTitle;
    this.amountValue = amountValue;
    this.filledTitle = filledTitle;
    this.filledValue = filledValue;
    this.flagCoupon = flagCoupon;
    this.icEdit = icEdit;
    this.orderIdValue = orderIdValue;
    this.priceTitle = priceTitle;
    this.priceValue = priceValue;
    this.rtProgress = rtProgress;
    this.topCon = topCon;
    this.tvTpSl = tvTpSl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FutureNormalOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FutureNormalOrderItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attaching during inflation keeps the returned root as the row itself, which is what bind
    // expects to receive.
    View root = inflater.inflate(R.layout.future_normal_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FutureNormalOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the only way to reach the error path; id then holds the
    // failing lookup.
    missingId:
    {
      id = R.id.amount_title;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.amount_value;
      TextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.filled_title;
      TextView filledTitle = ViewBindings.findChildViewById(rootView, id);
      if (filledTitle == null) {
        break missingId;
      }

      id = R.id.filled_value;
      TextView filledValue = ViewBindings.findChildViewById(rootView, id);
      if (filledValue == null) {
        break missingId;
      }

      id = R.id.flag_coupon;
      View flagCoupon = ViewBindings.findChildViewById(rootView, id);
      if (flagCoupon == null) {
        break missingId;
      }

      id = R.id.ic_edit;
      View icEdit = ViewBindings.findChildViewById(rootView, id);
      if (icEdit == null) {
        break missingId;
      }

      id = R.id.order_id_value;
      TextView orderIdValue = ViewBindings.findChildViewById(rootView, id);
      if (orderIdValue == null) {
        break missingId;
      }

      id = R.id.price_title;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.rt_progress;
      RoundTextView rtProgress = ViewBindings.findChildViewById(rootView, id);
      if (rtProgress == null) {
        break missingId;
      }

      // Only the include's root view is checked for null here; its inner views are handled by the
      // nested bind.
      id = R.id.top_con;
      View topCon_ = ViewBindings.findChildViewById(rootView, id);
      if (topCon_ == null) {
        break missingId;
      }
      // Runs before the tv_tp_sl lookup, so an exception thrown by the nested bind would surface
      // before any check of the views that follow.
      FutureOrderItemTopPanelBinding topCon = FutureOrderItemTopPanelBinding.bind(topCon_);

      // The last lookup, so a missing tv_tp_sl is reported only after all earlier ids were found.
      id = R.id.tv_tp_sl;
      TextView tvTpSl = ViewBindings.findChildViewById(rootView, id);
      if (tvTpSl == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; topCon is passed as the nested
      // binding, not as the raw view.
      return new FutureNormalOrderItemBinding((LinearLayout) rootView, amountTitle, amountValue, filledTitle, filledValue, flagCoupon, icEdit, orderIdValue, priceTitle, priceValue, rtProgress, topCon, tvTpSl);
    }
    // Example: if flag_coupon is absent, lookups stop there, id holds R.id.flag_coupon, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
