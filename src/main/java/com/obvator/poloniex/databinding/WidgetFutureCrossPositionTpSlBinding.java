/*
 * Gathers the nine views of a take-profit/stop-loss editor row behind typed fields: a CheckBox,
 * two CommonInputEditText fields, a TpSlEditText, an ImageView, a plain View and three TextViews.
 * inflate attaches the layout's views into a required parent and binds against it. bind resolves
 * each id in field order and only then calls the private constructor, so an instance never holds a
 * null view. A missing id ends the search and throws with that id's resource name.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.CommonInputEditText;
import com.obvator.poloniex.widget.TpSlEditText;

public final class WidgetFutureCrossPositionTpSlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox cbOrderPriceLimitType;

  @NonNull
  public final CommonInputEditText etOrderPrice;

  @NonNull
  public final CommonInputEditText etTriggerPrice;

  @NonNull
  public final TpSlEditText etType;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final TextView tvTriggerPriceType;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind or inflate, both of which confirm every view first.
   */
  private WidgetFutureCrossPositionTpSlBinding(@NonNull View rootView, @NonNull CheckBox cbOrderPriceLimitType, @NonNull CommonInputEditText etOrderPrice, @NonNull CommonInputEditText etTriggerPrice, @NonNull TpSlEditText etType, @NonNull ImageView ivDelete, @NonNull View line, @NonNull TextView tvBottomHint, @NonNull TextView tvTriggerPriceType, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cbOrderPriceLimitType = cbOrderPriceLimitType;
    this.etOrderPrice = etOrderPrice;
    this.etTriggerPrice = etTriggerPrice;
    this.etType = etType;
    this.ivDelete = ivDelete;
    this.line = line;
    this.tvBottomHint = tvBottomHint;
    this.tvTriggerPriceType = tvTriggerPriceType;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFutureCrossPositionTpSlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because parent both receives the inflated views and serves as the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_future_cross_position_tp_sl, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetFutureCrossPositionTpSlBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below either yields a non-null view or breaks out with id naming the failed
    // resource. For example, if et_type is absent, the three views before it were found, but the
    // exception reports et_type and the later ids are never checked.
    missingId:
    {
      id = R.id.cb_order_price_limit_type;
      CheckBox cbOrderPriceLimitType = ViewBindings.findChildViewById(rootView, id);
      if (cbOrderPriceLimitType == null) {
        break missingId;
      }

      id = R.id.et_order_price;
      // The view found must be a CommonInputEditText; any other class under this id fails the
      // implied cast instead of being treated as missing.
      CommonInputEditText etOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (etOrderPrice == null) {
        break missingId;
      }

      id = R.id.et_trigger_price;
      CommonInputEditText etTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (etTriggerPrice == null) {
        break missingId;
      }

      id = R.id.et_type;
      TpSlEditText etType = ViewBindings.findChildViewById(rootView, id);
      if (etType == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed only as View, so a view of any class with this id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_bottom_hint;
      TextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_type;
      TextView tvTriggerPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPriceType == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // rootView is passed without a cast because the root field is a plain View.
      return new WidgetFutureCrossPositionTpSlBinding(rootView, cbOrderPriceLimitType, etOrderPrice, etTriggerPrice, etType, ivDelete, line, tvBottomHint, tvTriggerPriceType, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
