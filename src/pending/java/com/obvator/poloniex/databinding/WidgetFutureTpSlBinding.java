package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.CommonInputEditText;
import com.obvator.poloniex.widget.TpSlEditText;

/**
 * The root is the caller's ConstraintLayout. The layout is inflated into that view rather than
 * returned as a new one.
 */
public final class WidgetFutureTpSlBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CheckBox cbOrderPriceLimitType;

  public final CommonInputEditText etOrderPrice;

  public final CommonInputEditText etTriggerPrice;

  public final TpSlEditText etType;

  public final ImageView ivDelete;

  public final View line;

  public final TextView tvBottomHint;

  public final TextView tvTriggerPriceType;

  public final TextView tvType;

  public WidgetFutureTpSlBinding(ConstraintLayout rootView,
      CheckBox cbOrderPriceLimitType, CommonInputEditText etOrderPrice,
      CommonInputEditText etTriggerPrice, TpSlEditText etType,
      ImageView ivDelete, View line, TextView tvBottomHint,
      TextView tvTriggerPriceType, TextView tvType) {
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
  public final View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null. Each call inflates the layout into parent again and returns a new
   * binding.
   */
  public static WidgetFutureTpSlBinding inflate(LayoutInflater inflater,
      ConstraintLayout parent) {
    // With a non-null root, this overload attaches the inflated views to parent, so the lookups
    // below search parent's children.
    inflater.inflate(R.layout.widget_future_tp_sl, parent);
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.cb_order_price_limit_type;
      // Lookups search parent's children in order, so an existing child with a matching id can be
      // found before the newly inflated one.
      CheckBox cbOrderPriceLimitType = ViewBindings.findChildViewById(parent, id);
      if (cbOrderPriceLimitType == null) {
        break missingId;
      }

      id = R.id.et_order_price;
      CommonInputEditText etOrderPrice = ViewBindings.findChildViewById(parent, id);
      if (etOrderPrice == null) {
        break missingId;
      }

      id = R.id.et_trigger_price;
      CommonInputEditText etTriggerPrice = ViewBindings.findChildViewById(parent, id);
      if (etTriggerPrice == null) {
        break missingId;
      }

      id = R.id.et_type;
      TpSlEditText etType = ViewBindings.findChildViewById(parent, id);
      if (etType == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(parent, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(parent, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_bottom_hint;
      TextView tvBottomHint = ViewBindings.findChildViewById(parent, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_type;
      TextView tvTriggerPriceType = ViewBindings.findChildViewById(parent, id);
      if (tvTriggerPriceType == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(parent, id);
      if (tvType == null) {
        break missingId;
      }

      // parent itself becomes rootView, so getRoot returns the caller's view, not one created
      // here.
      return new WidgetFutureTpSlBinding(parent, cbOrderPriceLimitType,
          etOrderPrice, etTriggerPrice, etType, ivDelete, line, tvBottomHint, tvTriggerPriceType,
          tvType);
    }
    // id holds the first id that was not found. getResourceName turns it into package:type/entry
    // text for the exception message.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
