/*
 * Holds the views of the dialog_welda_nia_confirm layout: a LinearLayout root, a close image and
 * ten text views. Either inflate overload produces the tree and passes it to bind. bind finds each
 * child by id in a fixed order and returns the filled binding when all are present; otherwise it
 * throws with the name of the first id it missed. Fields are final, so a binding keeps pointing at
 * the same views for its lifetime.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogWeldaNiaConfirmBinding implements ViewBinding {
  /**
   * Private and read through getRoot; bind's cast makes a non-LinearLayout root fail with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final ImageView ibClose;

  @NonNull
  public final TextView tvGridNum;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvPerQtyOrder;

  @NonNull
  public final TextView tvPriceRange;

  @NonNull
  public final TextView tvProfitPerGrid;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTotalInvestment;

  @NonNull
  public final TextView tvTriggerPrice;

  /**
   * Called only from bind after all eleven child lookups succeeded, so none of its arguments is
   * null.
   */
  private DialogWeldaNiaConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView btConfirm, @NonNull ImageView ibClose, @NonNull TextView tvGridNum, @NonNull TextView tvMode, @NonNull TextView tvPerQtyOrder, @NonNull TextView tvPriceRange, @NonNull TextView tvProfitPerGrid, @NonNull TextView tvSymbol, @NonNull TextView tvTips, @NonNull TextView tvTotalInvestment, @NonNull TextView tvTriggerPrice) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.ibClose = ibClose;
    this.tvGridNum = tvGridNum;
    this.tvMode = tvMode;
    this.tvPerQtyOrder = tvPerQtyOrder;
    this.tvPriceRange = tvPriceRange;
    this.tvProfitPerGrid = tvProfitPerGrid;
    this.tvSymbol = tvSymbol;
    this.tvTips = tvTips;
    this.tvTotalInvestment = tvTotalInvestment;
    this.tvTriggerPrice = tvTriggerPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeldaNiaConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeldaNiaConfirmBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so the layout's own root comes back, and a non-null parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.dialog_welda_nia_confirm, parent, false);
    // Requires a non-null parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeldaNiaConfirmBinding bind(@NonNull View rootView) {
    // Last id attempted; read after the block only when a lookup failed.
    int id;
    missingId:
    {
      id = R.id.bt_confirm;
      // Searches the root's child views, not the root itself; if an id appears twice, the first
      // match in child order is bound.
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageView ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.tv_grid_num;
      TextView tvGridNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGridNum == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_per_qty_order;
      TextView tvPerQtyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPerQtyOrder == null) {
        break missingId;
      }

      id = R.id.tv_price_range;
      TextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
        break missingId;
      }

      // Order matters only for error reporting: with tv_profit_per_grid and tv_tips both absent,
      // the message names tv_profit_per_grid.
      id = R.id.tv_profit_per_grid;
      TextView tvProfitPerGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitPerGrid == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_total_investment;
      TextView tvTotalInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvestment == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price;
      TextView tvTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPrice == null) {
        break missingId;
      }

      // Reached only after the last lookup, tv_trigger_price, has succeeded.
      return new DialogWeldaNiaConfirmBinding((LinearLayout) rootView, btConfirm, ibClose, tvGridNum, tvMode, tvPerQtyOrder, tvPriceRange, tvProfitPerGrid, tvSymbol, tvTips, tvTotalInvestment, tvTriggerPrice);
    }
    // Turns the failed numeric id into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
