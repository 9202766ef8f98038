/*
 * Gives typed access to the item_position_tp_sl_info layout: the TextViews btCancel and btEdit,
 * the plain Views lineDivider and mark, and five more TextViews running from tvAmount to
 * tvTpTriggerPrice, all under a LinearLayout root. The inflate overloads create the tree and pass
 * it to bind, which resolves the nine ids in field order and throws on the first absent one, so no
 * instance ever lacks a view. The root field is public, so callers can read it directly as well as
 * through getRoot.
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

public final class ItemPositionTpSlInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btEdit;

  /**
   * lineDivider and mark are typed as View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View lineDivider;

  @NonNull
  public final View mark;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvSlDelegationPrice;

  @NonNull
  public final TextView tvSlTriggerPrice;

  @NonNull
  public final TextView tvTpDelegationPrice;

  @NonNull
  public final TextView tvTpTriggerPrice;

  private ItemPositionTpSlInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel, @NonNull TextView btEdit, @NonNull View lineDivider, @NonNull View mark, @NonNull TextView tvAmount, @NonNull TextView tvSlDelegationPrice, @NonNull TextView tvSlTriggerPrice, @NonNull TextView tvTpDelegationPrice, @NonNull TextView tvTpTriggerPrice) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btEdit = btEdit;
    this.lineDivider = lineDivider;
    this.mark = mark;
    this.tvAmount = tvAmount;
    this.tvSlDelegationPrice = tvSlDelegationPrice;
    this.tvSlTriggerPrice = tvSlTriggerPrice;
    this.tvTpDelegationPrice = tvTpDelegationPrice;
    this.tvTpTriggerPrice = tvTpTriggerPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPositionTpSlInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionTpSlInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag makes inflate return the item root itself; when attachToParent is true, the
    // root is then added through addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_position_tp_sl_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPositionTpSlInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_edit;
      TextView btEdit = ViewBindings.findChildViewById(rootView, id);
      if (btEdit == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.mark;
      View mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The four price views are checked sl before tp, and delegation before trigger within each,
      // so with every price view absent the message names tv_sl_delegation_price.
      id = R.id.tv_sl_delegation_price;
      TextView tvSlDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSlDelegationPrice == null) {
        break missingId;
      }

      id = R.id.tv_sl_trigger_price;
      TextView tvSlTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSlTriggerPrice == null) {
        break missingId;
      }

      id = R.id.tv_tp_delegation_price;
      TextView tvTpDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTpDelegationPrice == null) {
        break missingId;
      }

      id = R.id.tv_tp_trigger_price;
      TextView tvTpTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTpTriggerPrice == null) {
        break missingId;
      }

      return new ItemPositionTpSlInfoBinding((LinearLayout) rootView, btCancel, btEdit, lineDivider, mark, tvAmount, tvSlDelegationPrice, tvSlTriggerPrice, tvTpDelegationPrice, tvTpTriggerPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
