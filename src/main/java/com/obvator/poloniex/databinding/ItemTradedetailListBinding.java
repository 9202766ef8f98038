/*
 * Gives typed access to the eight text views of the item_tradedetail_list layout, so a caller
 * looks each view up once rather than on every use. Both inflate overloads end in bind. bind
 * resolves every id in a fixed order and calls the private constructor only after all of them are
 * found, so any instance it returns holds a non-null reference for every field.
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

/**
 * One fill of an order: date, price, amount, total, fee (with the struck-through original fee and its tag), and the maker/taker role.
 */
public final class ItemTradedetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeOriginal;

  @NonNull
  public final TextView tvSuper;

  @NonNull
  public final TextView tvRole;

  /**
   * Private, so bind is the only way to create an instance. The arguments go straight into final
   * fields, and the views are never looked up again for the life of this object.
   */
  private ItemTradedetailListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate, @NonNull TextView tvPrice, @NonNull TextView tvAmount, @NonNull TextView tvTotal, @NonNull TextView tvFee, @NonNull TextView tvFeeOriginal, @NonNull TextView tvSuper, @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvPrice = tvPrice;
    this.tvAmount = tvAmount;
    this.tvTotal = tvTotal;
    this.tvFee = tvFee;
    this.tvFeeOriginal = tvFeeOriginal;
    this.tvSuper = tvSuper;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradedetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root takes no layout parameters from any container
    // and is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradedetailListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false even when attaching. The parent, if given, only supplies layout
    // parameters here, and the addView below does the actual attaching. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tradedetail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradedetailListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the id
    // that failed. Because the lookups run in order, only the first missing view is reported.
    missingId:
    {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_fee_original;
      TextView tvFeeOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeOriginal == null) {
        break missingId;
      }

      id = R.id.tv_super;
      TextView tvSuper = ViewBindings.findChildViewById(rootView, id);
      if (tvSuper == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException if it is not.
      return new ItemTradedetailListBinding((LinearLayout) rootView, tvDate, tvPrice, tvAmount, tvTotal, tvFee, tvFeeOriginal, tvSuper, tvRole);
    }
    // Converts the failing numeric id into its resource name, so the exception names the view. A
    // missing tv_role, for example, ends the message with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
