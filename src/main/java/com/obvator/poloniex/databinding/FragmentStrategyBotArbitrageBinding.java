/*
 * Binds the arbitrage bot screen, whose root is a pull-to-refresh layout holding nine text views
 * and a load-more list. The text views form four value and title pairs plus tvEmpty. Both inflate
 * overloads inflate the layout and pass its root to bind. bind resolves each child by id, text
 * views first and the list last, and builds the object only when all ten are found. If any is
 * missing, it throws with the first missing id's resource name. The fields are final, so the
 * references stay as bind found them.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;
import com.velrivex.design.view.PullToRefreshLayout;

public final class FragmentStrategyBotArbitrageBinding implements ViewBinding {
  /**
   * rootView is public here, so callers can read it directly as well as through getRoot, and both
   * give the same pull-to-refresh layout.
   */
  @NonNull
  public final PullToRefreshLayout rootView;

  /**
   * The list is declared first among the children but looked up and passed last; field order and
   * lookup order are independent.
   */
  @NonNull
  public final LoadMoreRecyclerView list;

  @NonNull
  public final TextView tvArbitrageCount;

  @NonNull
  public final TextView tvArbitrageCountTitle;

  @NonNull
  public final TextView tvArbitrageTotal;

  @NonNull
  public final TextView tvArbitrageTotalTitle;

  /**
   * tvEmpty is a required view like the others, so bind fails if the layout drops it, even though
   * it may be hidden at runtime.
   */
  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRealizedProfit;

  @NonNull
  public final TextView tvRealizedProfitTitle;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountTitle;

  /**
   * Parameters follow bind's lookup order, with list last, not the field order. Each is assigned
   * by name, so only agreement with the call in bind matters. Nine of them are text views, and a
   * swapped pair would still compile.
   */
  private FragmentStrategyBotArbitrageBinding(@NonNull PullToRefreshLayout rootView, @NonNull TextView tvArbitrageCount, @NonNull TextView tvArbitrageCountTitle, @NonNull TextView tvArbitrageTotal, @NonNull TextView tvArbitrageTotalTitle, @NonNull TextView tvEmpty, @NonNull TextView tvRealizedProfit, @NonNull TextView tvRealizedProfitTitle, @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalAmountTitle, @NonNull LoadMoreRecyclerView list) {
    this.list = list;
    this.rootView = rootView;
    this.tvArbitrageCount = tvArbitrageCount;
    this.tvArbitrageCountTitle = tvArbitrageCountTitle;
    this.tvArbitrageTotal = tvArbitrageTotal;
    this.tvArbitrageTotalTitle = tvArbitrageTotalTitle;
    this.tvEmpty = tvEmpty;
    this.tvRealizedProfit = tvRealizedProfit;
    this.tvRealizedProfitTitle = tvRealizedProfitTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountTitle = tvTotalAmountTitle;
  }

  /**
   * Returns the root as the pull-to-refresh type, so callers get its specific API without a cast.
   */
  @Override
  @NonNull
  public PullToRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment; the root has no layout params until a caller adds it
   * to a container.
   */
  @NonNull
  public static FragmentStrategyBotArbitrageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout root and not the parent.
   * Attaching is done here by hand when asked, which requires parent to be non-null in that case.
   */
  @NonNull
  public static FragmentStrategyBotArbitrageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_strategy_bot_arbitrage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step records the id, looks it up and breaks out of the labeled block on null. Falling off
   * the block's end is impossible, because it ends with a return.
   */
  @NonNull
  public static FragmentStrategyBotArbitrageBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.tv_arbitrage_count;
      TextView tvArbitrageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvArbitrageCount == null) {
        break missingId;
      }

      id = R.id.tv_arbitrage_count_title;
      TextView tvArbitrageCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArbitrageCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_arbitrage_total;
      TextView tvArbitrageTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvArbitrageTotal == null) {
        break missingId;
      }

      id = R.id.tv_arbitrage_total_title;
      TextView tvArbitrageTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArbitrageTotalTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_realized_profit;
      TextView tvRealizedProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvRealizedProfit == null) {
        break missingId;
      }

      id = R.id.tv_realized_profit_title;
      TextView tvRealizedProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealizedProfitTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_amount_title;
      TextView tvTotalAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountTitle == null) {
        break missingId;
      }

      // The list is looked up after all nine text views, so it is reported missing only when they
      // are all present.
      id = R.id.list;
      LoadMoreRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast requires the layout's root to be the pull-to-refresh type; a different root fails
      // here with ClassCastException even though every child was found.
      return new FragmentStrategyBotArbitrageBinding((PullToRefreshLayout) rootView, tvArbitrageCount, tvArbitrageCountTitle, tvArbitrageTotal, tvArbitrageTotalTitle, tvEmpty, tvRealizedProfit, tvRealizedProfitTitle, tvTotalAmount, tvTotalAmountTitle, list);
    }
    // Builds the message from the full resource name of the id that failed, for example the name
    // of R.id.list when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
