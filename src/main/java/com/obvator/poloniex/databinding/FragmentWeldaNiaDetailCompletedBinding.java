/*
 * Binds the fragment_welda_nia_detail_completed layout, a LinearLayout root with eight text views
 * and a RecyclerView named list. inflate inflates that layout and calls bind, which finds the nine
 * children by id and builds the binding only if none is absent. The RecyclerView is looked up last
 * and passed last, although its field is declared first.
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
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentWeldaNiaDetailCompletedBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout; public, and also returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tv24hMatched;

  @NonNull
  public final TextView tvBuyQty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEntryPrice;

  @NonNull
  public final TextView tvProfitsTitle;

  @NonNull
  public final TextView tvStartPrice;

  @NonNull
  public final TextView tvTotalMatched;

  @NonNull
  public final TextView tvTotalProfit;

  /**
   * Parameters follow bind's lookup order, with list last; the order of the assignments below has
   * no effect, since each only stores a reference.
   */
  private FragmentWeldaNiaDetailCompletedBinding(@NonNull LinearLayout rootView, @NonNull TextView tv24hMatched, @NonNull TextView tvBuyQty, @NonNull TextView tvEmpty, @NonNull TextView tvEntryPrice, @NonNull TextView tvProfitsTitle, @NonNull TextView tvStartPrice, @NonNull TextView tvTotalMatched, @NonNull TextView tvTotalProfit, @NonNull RecyclerView list) {
    this.list = list;
    this.rootView = rootView;
    this.tv24hMatched = tv24hMatched;
    this.tvBuyQty = tvBuyQty;
    this.tvEmpty = tvEmpty;
    this.tvEntryPrice = tvEntryPrice;
    this.tvProfitsTitle = tvProfitsTitle;
    this.tvStartPrice = tvStartPrice;
    this.tvTotalMatched = tvTotalMatched;
    this.tvTotalProfit = tvTotalProfit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeldaNiaDetailCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off so a non-null parent only supplies layout params, then attaches
   * by hand; attachToParent true with a null parent makes addView throw.
   */
  @NonNull
  public static FragmentWeldaNiaDetailCompletedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welda_nia_detail_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeldaNiaDetailCompletedBinding bind(@NonNull View rootView) {
    // After a break this still holds the id that failed; with tv_empty absent, for example, the
    // tv24h_matched and tv_buy_qty checks pass and the message names tv_empty.
    int id;
    missingId:
    {
      // The resource id is tv24h_matched, with no underscore after tv, while the field is
      // tv24hMatched; renaming the id in the layout means updating this lookup too.
      id = R.id.tv24h_matched;
      TextView tv24hMatched = ViewBindings.findChildViewById(rootView, id);
      if (tv24hMatched == null) {
        break missingId;
      }

      id = R.id.tv_buy_qty;
      TextView tvBuyQty = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyQty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_entry_price;
      TextView tvEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPrice == null) {
        break missingId;
      }

      id = R.id.tv_profits_title;
      TextView tvProfitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitsTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_price;
      TextView tvStartPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_matched;
      TextView tvTotalMatched = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMatched == null) {
        break missingId;
      }

      id = R.id.tv_total_profit;
      TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfit == null) {
        break missingId;
      }

      // Checked last, so a missing list is reported only when all eight text views were found.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, which takes list last.
      return new FragmentWeldaNiaDetailCompletedBinding((LinearLayout) rootView, tv24hMatched, tvBuyQty, tvEmpty, tvEntryPrice, tvProfitsTitle, tvStartPrice, tvTotalMatched, tvTotalProfit, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
