/*
 * Holds typed references to the views of an order-list item layout. inflate creates the layout
 * without attaching it, adds it to a parent only on request, and passes the root to bind. bind
 * looks up each child id in a fixed order and wraps the top_con view in its own nested binding. It
 * returns an instance only when every id is found, and it needs the root to be a LinearLayout
 * because it casts it to one.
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

public final class FutureTriggerOrderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView amountValue;

  /**
   * flagCoupon, icEdit and tpslCon are typed as plain View, so the layout may use any view class
   * for those ids.
   */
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

  /**
   * This field holds a nested binding object rather than a raw view. bind builds it from the view
   * found under top_con.
   */
  @NonNull
  public final FutureOrderItemTopPanelBinding topCon;

  @NonNull
  public final View tpslCon;

  @NonNull
  public final TextView tvPositonModeContent;

  @NonNull
  public final TextView tvTpSl;

  @NonNull
  public final TextView tvTriggerPrice;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * found non-null.
   */
  private FutureTriggerOrderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amountTitle, @NonNull TextView amountValue, @NonNull View flagCoupon, @NonNull View icEdit, @NonNull TextView orderIdValue, @NonNull TextView priceTitle, @NonNull TextView priceValue, @NonNull FutureOrderItemTopPanelBinding topCon, @NonNull View tpslCon, @NonNull TextView tvPositonModeContent, @NonNull TextView tvTpSl, @NonNull TextView tvTriggerPrice) {
    this.rootView = rootView;
    this.amountTitle = amountTitle;
    this.amountValue = amountValue;
    this.flagCoupon = flagCoupon;
    this.icEdit = icEdit;
    this.orderIdValue = orderIdValue;
    this.priceTitle = priceTitle;
    this.priceValue = priceValue;
    this.topCon = topCon;
    this.tpslCon = tpslCon;
    this.tvPositonModeContent = tvPositonModeContent;
    this.tvTpSl = tvTpSl;
    this.tvTriggerPrice = tvTriggerPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FutureTriggerOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FutureTriggerOrderItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params and the addView below does
    // the attaching. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.future_trigger_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FutureTriggerOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. Because id is assigned before each
    // lookup, the exception names that exact id. For example, if amount_title is found but
    // amount_value is missing, the message names amount_value and no later ids are checked.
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

      id = R.id.top_con;
      View topCon_ = ViewBindings.findChildViewById(rootView, id);
      if (topCon_ == null) {
        break missingId;
      }
      // The nested bind runs only after top_con was found, and before tpsl_con and the remaining
      // ids are checked.
      FutureOrderItemTopPanelBinding topCon = FutureOrderItemTopPanelBinding.bind(topCon_);

      id = R.id.tpsl_con;
      View tpslCon = ViewBindings.findChildViewById(rootView, id);
      if (tpslCon == null) {
        break missingId;
      }

      id = R.id.tv_positon_mode_content;
      TextView tvPositonModeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPositonModeContent == null) {
        break missingId;
      }

      id = R.id.tv_tp_sl;
      TextView tvTpSl = ViewBindings.findChildViewById(rootView, id);
      if (tvTpSl == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price;
      TextView tvTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new FutureTriggerOrderItemBinding((LinearLayout) rootView, amountTitle, amountValue, flagCoupon, icEdit, orderIdValue, priceTitle, priceValue, topCon, tpslCon, tvPositonModeContent, tvTpSl, tvTriggerPrice);
    }
    // getResourceName gives the full resource name, so the message shows which id was absent
    // rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
