/*
 * Inflates the future_tp_sl_order_item layout and resolves its views, including one nested
 * binding, into public final fields. Both inflate overloads funnel into bind. bind checks each id
 * in a fixed order inside a labeled block and builds the object through the private constructor
 * only when all are present. The top_con view is not stored directly: it is found as a plain View
 * and handed to FutureOrderItemTopPanelBinding.bind, whose result becomes the topCon field. On the
 * first missing id, that id's resource name is thrown in a NullPointerException, and the root must
 * be a LinearLayout for the final cast.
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

public final class FutureTpSlOrderItemBinding implements ViewBinding {
  /**
   * Public, and the same reference getRoot returns: the view bind received, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View flagCoupon;

  @NonNull
  public final TextView orderIdValue;

  @NonNull
  public final TextView positionMode;

  @NonNull
  public final TextView time;

  /**
   * Holds a nested binding, not a view. Its inner views are reached through it, and bind creates
   * it from the view with id top_con.
   */
  @NonNull
  public final FutureOrderItemTopPanelBinding topCon;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderAmountHint;

  @NonNull
  public final TextView tvOrderId;

  /**
   * Most fields are TextViews, so the constructor call depends on argument order. Swapping
   * tvSlOrderPrice and tvTpOrderPrice, for example, would compile and show each value in the other
   * view.
   */
  @NonNull
  public final TextView tvSlOrderPrice;

  @NonNull
  public final TextView tvSlOrderPriceHint;

  @NonNull
  public final TextView tvSlTriggerPrice;

  @NonNull
  public final TextView tvSlTriggerPriceHint;

  @NonNull
  public final TextView tvTpOrderPrice;

  @NonNull
  public final TextView tvTpOrderPriceHint;

  @NonNull
  public final TextView tvTpTriggerPrice;

  @NonNull
  public final TextView tvTpTriggerPriceHint;

  /**
   * Private, so every instance comes from bind with all views already found. It stores each
   * argument as given.
   */
  private FutureTpSlOrderItemBinding(@NonNull LinearLayout rootView, @NonNull View flagCoupon, @NonNull TextView orderIdValue, @NonNull TextView positionMode, @NonNull TextView time, @NonNull FutureOrderItemTopPanelBinding topCon, @NonNull TextView tvOrderAmount, @NonNull TextView tvOrderAmountHint, @NonNull TextView tvOrderId, @NonNull TextView tvSlOrderPrice, @NonNull TextView tvSlOrderPriceHint, @NonNull TextView tvSlTriggerPrice, @NonNull TextView tvSlTriggerPriceHint, @NonNull TextView tvTpOrderPrice, @NonNull TextView tvTpOrderPriceHint, @NonNull TextView tvTpTriggerPrice, @NonNull TextView tvTpTriggerPriceHint) {
    this.rootView = rootView;
    this.flagCoupon = flagCoupon;
    this.orderIdValue = orderIdValue;
    this.positionMode = positionMode;
    this.time = time;
    this.topCon = topCon;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderAmountHint = tvOrderAmountHint;
    this.tvOrderId = tvOrderId;
    this.tvSlOrderPrice = tvSlOrderPrice;
    this.tvSlOrderPriceHint = tvSlOrderPriceHint;
    this.tvSlTriggerPrice = tvSlTriggerPrice;
    this.tvSlTriggerPriceHint = tvSlTriggerPriceHint;
    this.tvTpOrderPrice = tvTpOrderPrice;
    this.tvTpOrderPriceHint = tvTpOrderPriceHint;
    this.tvTpTriggerPrice = tvTpTriggerPrice;
    this.tvTpTriggerPriceHint = tvTpTriggerPriceHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so XML layout_ attributes on the root have no
   * container to resolve against. The caller must attach getRoot() itself.
   */
  @NonNull
  public static FutureTpSlOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FutureTpSlOrderItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps root as the inflated item rather than parent. bind needs that item,
    // since it casts it to LinearLayout.
    View root = inflater.inflate(R.layout.future_tp_sl_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view. Each lookup sets id first, so a break leaves the failing
   * id behind for the error message.
   */
  @NonNull
  public static FutureTpSlOrderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.flag_coupon;
      View flagCoupon = ViewBindings.findChildViewById(rootView, id);
      if (flagCoupon == null) {
        break missingId;
      }

      id = R.id.order_id_value;
      TextView orderIdValue = ViewBindings.findChildViewById(rootView, id);
      if (orderIdValue == null) {
        break missingId;
      }

      id = R.id.position_mode;
      TextView positionMode = ViewBindings.findChildViewById(rootView, id);
      if (positionMode == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top_con;
      // Kept as a plain View because only the nested binding needs its contents.
      View topCon_ = ViewBindings.findChildViewById(rootView, id);
      if (topCon_ == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Any exception raised by the nested bind leaves this
      // method uncaught, and the ids after top_con are then never checked.
      FutureOrderItemTopPanelBinding topCon = FutureOrderItemTopPanelBinding.bind(topCon_);

      id = R.id.tv_order_amount;
      TextView tvOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_amount_hint;
      TextView tvOrderAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmountHint == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_sl_order_price;
      TextView tvSlOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSlOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_sl_order_price_hint;
      TextView tvSlOrderPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSlOrderPriceHint == null) {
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

      id = R.id.tv_tp_order_price;
      TextView tvTpOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTpOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_tp_order_price_hint;
      TextView tvTpOrderPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTpOrderPriceHint == null) {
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

      // Reached only when all sixteen lookups succeeded. A root that is not a LinearLayout fails
      // here with ClassCastException instead.
      return new FutureTpSlOrderItemBinding((LinearLayout) rootView, flagCoupon, orderIdValue, positionMode, time, topCon, tvOrderAmount, tvOrderAmountHint, tvOrderId, tvSlOrderPrice, tvSlOrderPriceHint, tvSlTriggerPrice, tvSlTriggerPriceHint, tvTpOrderPrice, tvTpOrderPriceHint, tvTpTriggerPrice, tvTpTriggerPriceHint);
    }
    // If only tv_tp_trigger_price_hint is absent, id still equals R.id.tv_tp_trigger_price_hint.
    // The message ends with its package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
