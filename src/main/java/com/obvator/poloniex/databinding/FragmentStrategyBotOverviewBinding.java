/*
 * Binds the fragment_strategy_bot_overview layout, whose root is a LinearLayout holding a
 * PullToRefreshLayout and thirteen TextViews. The inflate overloads build the tree and pass it to
 * bind. bind resolves the fourteen children by id one after another, and only then casts the root
 * and calls the private constructor. A null lookup leaves the labelled block early and becomes a
 * NullPointerException naming that id.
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
import com.velrivex.design.view.PullToRefreshLayout;

public final class FragmentStrategyBotOverviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Here the refresh layout is a child found by id rather than the root, so it is a different
   * object from rootView.
   */
  @NonNull
  public final PullToRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvArbitrageCount;

  @NonNull
  public final TextView tvArbitrageCountTitle;

  @NonNull
  public final TextView tvGridApy;

  @NonNull
  public final TextView tvGridApyTitle;

  @NonNull
  public final TextView tvRealizedProfit;

  @NonNull
  public final TextView tvRealizedProfitTitle;

  @NonNull
  public final TextView tvTotalInvestment;

  @NonNull
  public final TextView tvTotalInvestmentTitle;

  @NonNull
  public final TextView tvTotalProfit;

  @NonNull
  public final TextView tvTotalProfitTitle;

  /**
   * The one value view in this binding with no matching ...Title view.
   */
  @NonNull
  public final TextView tvTotalRate;

  @NonNull
  public final TextView tvUnrealizedProfit;

  @NonNull
  public final TextView tvUnrealizedProfitTitle;

  /**
   * Called only from bind after all fourteen lookups returned views, so no field is ever null.
   */
  private FragmentStrategyBotOverviewBinding(@NonNull LinearLayout rootView, @NonNull PullToRefreshLayout refreshLayout, @NonNull TextView tvArbitrageCount, @NonNull TextView tvArbitrageCountTitle, @NonNull TextView tvGridApy, @NonNull TextView tvGridApyTitle, @NonNull TextView tvRealizedProfit, @NonNull TextView tvRealizedProfitTitle, @NonNull TextView tvTotalInvestment, @NonNull TextView tvTotalInvestmentTitle, @NonNull TextView tvTotalProfit, @NonNull TextView tvTotalProfitTitle, @NonNull TextView tvTotalRate, @NonNull TextView tvUnrealizedProfit, @NonNull TextView tvUnrealizedProfitTitle) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tvArbitrageCount = tvArbitrageCount;
    this.tvArbitrageCountTitle = tvArbitrageCountTitle;
    this.tvGridApy = tvGridApy;
    this.tvGridApyTitle = tvGridApyTitle;
    this.tvRealizedProfit = tvRealizedProfit;
    this.tvRealizedProfitTitle = tvRealizedProfitTitle;
    this.tvTotalInvestment = tvTotalInvestment;
    this.tvTotalInvestmentTitle = tvTotalInvestmentTitle;
    this.tvTotalProfit = tvTotalProfit;
    this.tvTotalProfitTitle = tvTotalProfitTitle;
    this.tvTotalRate = tvTotalRate;
    this.tvUnrealizedProfit = tvUnrealizedProfit;
    this.tvUnrealizedProfitTitle = tvUnrealizedProfitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStrategyBotOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStrategyBotOverviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs, while parent
    // still supplies layout params when given.
    View root = inflater.inflate(R.layout.fragment_strategy_bot_overview, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated layout root, because lookups search beneath it and the result is
   * cast to LinearLayout. Any other view either fails a lookup or fails the cast.
   */
  @NonNull
  public static FragmentStrategyBotOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Checked first, so refresh_layout is the id reported whenever it is missing, whatever else
      // is missing too.
      id = R.id.refresh_layout;
      PullToRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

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

      id = R.id.tv_grid_apy;
      TextView tvGridApy = ViewBindings.findChildViewById(rootView, id);
      if (tvGridApy == null) {
        break missingId;
      }

      id = R.id.tv_grid_apy_title;
      TextView tvGridApyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGridApyTitle == null) {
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

      id = R.id.tv_total_investment;
      TextView tvTotalInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvestment == null) {
        break missingId;
      }

      id = R.id.tv_total_investment_title;
      TextView tvTotalInvestmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvestmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_profit;
      TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfit == null) {
        break missingId;
      }

      id = R.id.tv_total_profit_title;
      TextView tvTotalProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfitTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_rate;
      TextView tvTotalRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRate == null) {
        break missingId;
      }

      id = R.id.tv_unrealized_profit;
      TextView tvUnrealizedProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedProfit == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, all fourteen children are known to be present.
      id = R.id.tv_unrealized_profit_title;
      TextView tvUnrealizedProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedProfitTitle == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when every child was found.
      return new FragmentStrategyBotOverviewBinding((LinearLayout) rootView, refreshLayout, tvArbitrageCount, tvArbitrageCountTitle, tvGridApy, tvGridApyTitle, tvRealizedProfit, tvRealizedProfitTitle, tvTotalInvestment, tvTotalInvestmentTitle, tvTotalProfit, tvTotalProfitTitle, tvTotalRate, tvUnrealizedProfit, tvUnrealizedProfitTitle);
    }
    // The id still holds the value set just before the failed lookup, so this names exactly the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
