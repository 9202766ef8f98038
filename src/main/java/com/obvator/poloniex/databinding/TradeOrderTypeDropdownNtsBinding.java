/*
 * Wraps a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * becomes the binding's root. inflate adds the layout's content to the parent and hands the parent
 * to bind. bind looks up the tip image and then the order-type text by id, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class TradeOrderTypeDropdownNtsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView viewTradeOrderType;

  /**
   * Public and without null checks, so a binding built here skips the id lookups that bind
   * performs.
   */
  public TradeOrderTypeDropdownNtsBinding(@NonNull View rootView, @NonNull ImageView ivTip,
      @NonNull TextView viewTradeOrderType) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.viewTradeOrderType = viewTradeOrderType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeOrderTypeDropdownNtsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here with the
    // message "parent" before the inflater sees it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.trade_order_type_dropdown_nts, parent);
    return bind(parent);
  }

  @NonNull
  public static TradeOrderTypeDropdownNtsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this block leaves id naming the
    // view that was missing.
    missingId: {
      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.viewTradeOrderType;
      TextView viewTradeOrderType = ViewBindings.findChildViewById(rootView, id);
      if (viewTradeOrderType == null) {
        break missingId;
      }

      return new TradeOrderTypeDropdownNtsBinding(rootView, ivTip, viewTradeOrderType);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
