/*
 * Binds widget_future_tp_sl, whose views are inflated straight into a caller-supplied
 * ConstraintLayout that then serves as the root. inflate attaches the layout to parent and
 * searches parent for nine ids in a fixed order. It then builds the binding from parent and the
 * found views, or throws a NullPointerException naming the first absent id. The search covers all
 * of parent's descendants, not only the newly inflated ones, so these ids should appear only once
 * inside parent.
 */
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

public final class WidgetFutureTpSlBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, not a view created from the layout file.
   */
  public final ConstraintLayout rootView;

  public final CheckBox cbOrderPriceLimitType;

  /**
   * This field and triggerPriceEditText share the CommonInputEditText type. Only their ids,
   * et_order_price and et_trigger_price, tell them apart in inflate.
   */
  public final CommonInputEditText orderPriceEditText;

  public final CommonInputEditText triggerPriceEditText;

  public final TpSlEditText typeEditText;

  public final ImageView deleteIcon;

  public final View lineView;

  public final TextView tvBottomHint;

  public final TextView triggerPriceTypeText;

  public final TextView typeText;

  public WidgetFutureTpSlBinding(ConstraintLayout rootView,
      CheckBox cbOrderPriceLimitType, CommonInputEditText orderPriceEditText,
      CommonInputEditText triggerPriceEditText, TpSlEditText typeEditText,
      ImageView deleteIcon, View lineView, TextView tvBottomHint,
      TextView triggerPriceTypeText, TextView typeText) {
    this.rootView = rootView;
    this.cbOrderPriceLimitType = cbOrderPriceLimitType;
    this.orderPriceEditText = orderPriceEditText;
    this.triggerPriceEditText = triggerPriceEditText;
    this.typeEditText = typeEditText;
    this.deleteIcon = deleteIcon;
    this.lineView = lineView;
    this.tvBottomHint = tvBottomHint;
    this.triggerPriceTypeText = triggerPriceTypeText;
    this.typeText = typeText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null. It receives the inflated views, is searched for every id and becomes
   * the binding's root.
   */
  public static WidgetFutureTpSlBinding inflate(LayoutInflater inflater,
      ConstraintLayout parent) {
    // With a root given, LayoutInflater attaches the inflated views to parent and returns parent,
    // so the return value carries nothing new and is ignored.
    inflater.inflate(R.layout.widget_future_tp_sl, parent);
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // id records the lookup in progress so the code after the block can name a missing view.
    missingId: {
      id = R.id.cb_order_price_limit_type;
      // The search starts at parent. A matching descendant that was already in parent before
      // inflating can be returned instead of the new one.
      CheckBox cbOrderPriceLimitType = ViewBindings.findChildViewById(parent, id);
      if (cbOrderPriceLimitType == null) {
        break missingId;
      }

      id = R.id.et_order_price;
      CommonInputEditText orderPriceEditText = ViewBindings.findChildViewById(parent, id);
      if (orderPriceEditText == null) {
        break missingId;
      }

      id = R.id.et_trigger_price;
      CommonInputEditText triggerPriceEditText = ViewBindings.findChildViewById(parent, id);
      if (triggerPriceEditText == null) {
        break missingId;
      }

      id = R.id.et_type;
      TpSlEditText typeEditText = ViewBindings.findChildViewById(parent, id);
      if (typeEditText == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteIcon = ViewBindings.findChildViewById(parent, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as plain View, so any class with the line id is accepted.
      View lineView = ViewBindings.findChildViewById(parent, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_bottom_hint;
      TextView tvBottomHint = ViewBindings.findChildViewById(parent, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_type;
      TextView triggerPriceTypeText = ViewBindings.findChildViewById(parent, id);
      if (triggerPriceTypeText == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView typeText = ViewBindings.findChildViewById(parent, id);
      if (typeText == null) {
        break missingId;
      }

      // The root passed on is parent itself, so getRoot returns the caller's ConstraintLayout and
      // not a separate layout root.
      return new WidgetFutureTpSlBinding(parent, cbOrderPriceLimitType,
          orderPriceEditText, triggerPriceEditText, typeEditText, deleteIcon, lineView, tvBottomHint, triggerPriceTypeText,
          typeText);
    }
    // Example: if tv_bottom_hint is absent, the first six lookups have passed, id holds
    // R.id.tv_bottom_hint, and the message names it.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
