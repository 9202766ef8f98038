/*
 * Binds the fragment_welda_nia_detail_working layout: a LinearLayout root containing a
 * BuySellCompareView, a nested LinearLayout, two RecyclerViews under list_buy and list_sell, and
 * seven text views. The inflate overloads inflate the layout and pass it to bind. bind finds the
 * eleven children by id in a fixed order and throws on the first one absent. Callers then reach
 * the views through the public fields, and getRoot yields the root.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.BuySellCompareView;

public final class FragmentWeldaNiaDetailWorkingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.compare_view; the view there must be a BuySellCompareView from the project's
   * widget package, or the assignment from the lookup throws ClassCastException.
   */
  @NonNull
  public final BuySellCompareView compareView;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * listBuy and listSell are separate RecyclerViews under separate ids; both must be present for
   * bind to succeed.
   */
  @NonNull
  public final RecyclerView listBuy;

  @NonNull
  public final RecyclerView listSell;

  @NonNull
  public final TextView tvBuyOrder;

  @NonNull
  public final TextView tvCurrentBalance;

  @NonNull
  public final TextView tvFeeReserved;

  @NonNull
  public final TextView tvQtyOrder;

  @NonNull
  public final TextView tvSellOrder;

  @NonNull
  public final TextView tvTotalProfit;

  @NonNull
  public final TextView tvWithdrawnProfit;

  /**
   * Private; only bind calls it, passing the found views in lookup order.
   */
  private FragmentWeldaNiaDetailWorkingBinding(@NonNull LinearLayout rootView, @NonNull BuySellCompareView compareView, @NonNull LinearLayout layoutMain, @NonNull RecyclerView listBuy, @NonNull RecyclerView listSell, @NonNull TextView tvBuyOrder, @NonNull TextView tvCurrentBalance, @NonNull TextView tvFeeReserved, @NonNull TextView tvQtyOrder, @NonNull TextView tvSellOrder, @NonNull TextView tvTotalProfit, @NonNull TextView tvWithdrawnProfit) {
    this.rootView = rootView;
    this.compareView = compareView;
    this.layoutMain = layoutMain;
    this.listBuy = listBuy;
    this.listSell = listSell;
    this.tvBuyOrder = tvBuyOrder;
    this.tvCurrentBalance = tvCurrentBalance;
    this.tvFeeReserved = tvFeeReserved;
    this.tvQtyOrder = tvQtyOrder;
    this.tvSellOrder = tvSellOrder;
    this.tvTotalProfit = tvTotalProfit;
    this.tvWithdrawnProfit = tvWithdrawnProfit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeldaNiaDetailWorkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off so a non-null parent only provides layout params, then attaches
   * with addView when asked; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentWeldaNiaDetailWorkingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welda_nia_detail_working, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeldaNiaDetailWorkingBinding bind(@NonNull View rootView) {
    // Left holding the id being checked, so after a break it names the absent view; with
    // tv_fee_reserved missing, the six earlier checks pass and that id is reported.
    int id;
    missingId:
    {
      id = R.id.compare_view;
      BuySellCompareView compareView = ViewBindings.findChildViewById(rootView, id);
      if (compareView == null) {
        break missingId;
      }

      // Here layout_main must be a LinearLayout, while another binding in this package binds the
      // same id as a ConstraintLayout.
      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.list_buy;
      RecyclerView listBuy = ViewBindings.findChildViewById(rootView, id);
      if (listBuy == null) {
        break missingId;
      }

      id = R.id.list_sell;
      RecyclerView listSell = ViewBindings.findChildViewById(rootView, id);
      if (listSell == null) {
        break missingId;
      }

      id = R.id.tv_buy_order;
      TextView tvBuyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyOrder == null) {
        break missingId;
      }

      id = R.id.tv_current_balance;
      TextView tvCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBalance == null) {
        break missingId;
      }

      id = R.id.tv_fee_reserved;
      TextView tvFeeReserved = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeReserved == null) {
        break missingId;
      }

      id = R.id.tv_qty_order;
      TextView tvQtyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyOrder == null) {
        break missingId;
      }

      id = R.id.tv_sell_order;
      TextView tvSellOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvSellOrder == null) {
        break missingId;
      }

      id = R.id.tv_total_profit;
      TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfit == null) {
        break missingId;
      }

      id = R.id.tv_withdrawn_profit;
      TextView tvWithdrawnProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawnProfit == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new FragmentWeldaNiaDetailWorkingBinding((LinearLayout) rootView, compareView, layoutMain, listBuy, listSell, tvBuyOrder, tvCurrentBalance, tvFeeReserved, tvQtyOrder, tvSellOrder, tvTotalProfit, tvWithdrawnProfit);
    }
    // The resource name lets the failure identify the layout entry by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
