/*
 * Binds the item_future_open_order_tab layout's LinearLayout root, a RadioGroup and three
 * RadioButtons. The inflate overloads build the tree and call bind. bind resolves the group and
 * then each button by id from the root. The binding does not check that the buttons sit inside the
 * group; it only requires that each id exists somewhere under the root.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemFutureOpenOrderTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbCommonOrder;

  @NonNull
  public final RadioButton rbStopOrder;

  @NonNull
  public final RadioButton rbTpSlOrder;

  private ItemFutureOpenOrderTabBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup, @NonNull RadioButton rbCommonOrder, @NonNull RadioButton rbStopOrder, @NonNull RadioButton rbTpSlOrder) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbCommonOrder = rbCommonOrder;
    this.rbStopOrder = rbStopOrder;
    this.rbTpSlOrder = rbTpSlOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFutureOpenOrderTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is not annotated as nullable, yet the one-argument overload passes null. That is fine
   * because parent is touched only when attachToParent is true.
   */
  @NonNull
  public static ItemFutureOpenOrderTabBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_future_open_order_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFutureOpenOrderTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run radio_group, rb_common_order, rb_stop_order, rb_tp_sl_order, and each search
    // starts from rootView rather than from radioGroup. The first null breaks out with id naming
    // that view.
    missingId:
    {
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_common_order;
      RadioButton rbCommonOrder = ViewBindings.findChildViewById(rootView, id);
      if (rbCommonOrder == null) {
        break missingId;
      }

      id = R.id.rb_stop_order;
      RadioButton rbStopOrder = ViewBindings.findChildViewById(rootView, id);
      if (rbStopOrder == null) {
        break missingId;
      }

      id = R.id.rb_tp_sl_order;
      RadioButton rbTpSlOrder = ViewBindings.findChildViewById(rootView, id);
      if (rbTpSlOrder == null) {
        break missingId;
      }

      // All four children are non-null here. The root cast throws if the layout's top view is not
      // a LinearLayout.
      return new ItemFutureOpenOrderTabBinding((LinearLayout) rootView, radioGroup, rbCommonOrder, rbStopOrder, rbTpSlOrder);
    }
    // The resource name makes the failure readable instead of a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
