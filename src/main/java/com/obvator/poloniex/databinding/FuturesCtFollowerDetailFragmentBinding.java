/*
 * Binds the views of the futures_ct_follower_detail_fragment layout to typed final fields, so
 * callers reach each view through one object instead of repeated lookups. Control runs from
 * inflate to bind to the private constructor. inflate builds the view tree, bind finds each
 * required child by its R.id in a fixed order, and the constructor only stores the results. A
 * lookup that comes back null stops binding at once with a NullPointerException naming the missing
 * id, so a returned binding has every field filled. The root must itself be a PullToRefreshLayout,
 * because bind casts it.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PullToRefreshLayout;

/**
 * Holds one reference per bound view; every field is final, so the references stay the same for as
 * long as the binding is held.
 */
public final class FuturesCtFollowerDetailFragmentBinding implements ViewBinding {
  /**
   * The inflated layout's top view, cast to PullToRefreshLayout in bind; getRoot returns it, and
   * it is the view inflate adds to the parent when asked.
   */
  @NonNull
  public final PullToRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHistoryProfit;

  @NonNull
  public final TextView tvHistoryProfitTitle;

  @NonNull
  public final TextView tvOutstandingProfit;

  @NonNull
  public final TextView tvOutstandingProfitTitle;

  @NonNull
  public final TextView tvSettledProfit;

  @NonNull
  public final TextView tvSettledProfitTitle;

  @NonNull
  public final TextView tvTodayProfit;

  @NonNull
  public final TextView tvTodayProfitTitle;

  @NonNull
  public final TextView tvTotalAssets;

  @NonNull
  public final TextView tvTotalAssetsTitle;

  @NonNull
  public final TextView tvTotalTrade;

  @NonNull
  public final TextView tvTotalTradeTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the body just copies the arguments into the fields.
   */
  private FuturesCtFollowerDetailFragmentBinding(@NonNull PullToRefreshLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageView ivBg, @NonNull ImageView ivEye, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvHistoryProfit, @NonNull TextView tvHistoryProfitTitle, @NonNull TextView tvOutstandingProfit, @NonNull TextView tvOutstandingProfitTitle, @NonNull TextView tvSettledProfit, @NonNull TextView tvSettledProfitTitle, @NonNull TextView tvTodayProfit, @NonNull TextView tvTodayProfitTitle, @NonNull TextView tvTotalAssets, @NonNull TextView tvTotalAssetsTitle, @NonNull TextView tvTotalTrade, @NonNull TextView tvTotalTradeTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivBg = ivBg;
    this.ivEye = ivEye;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvHistoryProfit = tvHistoryProfit;
    this.tvHistoryProfitTitle = tvHistoryProfitTitle;
    this.tvOutstandingProfit = tvOutstandingProfit;
    this.tvOutstandingProfitTitle = tvOutstandingProfitTitle;
    this.tvSettledProfit = tvSettledProfit;
    this.tvSettledProfitTitle = tvSettledProfitTitle;
    this.tvTodayProfit = tvTodayProfit;
    this.tvTodayProfitTitle = tvTodayProfitTitle;
    this.tvTotalAssets = tvTotalAssets;
    this.tvTotalAssetsTitle = tvTotalAssetsTitle;
    this.tvTotalTrade = tvTotalTrade;
    this.tvTotalTradeTitle = tvTotalTradeTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root with its concrete type, so callers can use PullToRefreshLayout members
   * without a cast.
   */
  @Override
  @NonNull
  public PullToRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent, the root's layout_ attributes from the
   * XML are not turned into layout params.
   */
  @NonNull
  public static FuturesCtFollowerDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the true branch calls
   * parent.addView.
   */
  @NonNull
  public static FuturesCtFollowerDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes parent so layout params are built for it, but always passes false for attach, so the
    // inflater returns the layout root itself rather than parent; attaching is done by hand below,
    // which keeps root as the value bind expects.
    View root = inflater.inflate(R.layout.futures_ct_follower_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuturesCtFollowerDetailFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it still names the one that
    // failed.
    int id;
    // Labelled block: break missingId skips the return and falls through to the throw, giving one
    // error path for every lookup.
    missingId:
    {
      // Lookups run in this order and stop at the first null, so only the earliest missing id is
      // reported; if both iv_eye and view_pager were absent, the message would name iv_eye and
      // view_pager would never be searched.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_history_profit;
      TextView tvHistoryProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryProfit == null) {
        break missingId;
      }

      id = R.id.tv_history_profit_title;
      TextView tvHistoryProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryProfitTitle == null) {
        break missingId;
      }

      id = R.id.tv_outstanding_profit;
      TextView tvOutstandingProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvOutstandingProfit == null) {
        break missingId;
      }

      id = R.id.tv_outstanding_profit_title;
      TextView tvOutstandingProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOutstandingProfitTitle == null) {
        break missingId;
      }

      id = R.id.tv_settled_profit;
      TextView tvSettledProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvSettledProfit == null) {
        break missingId;
      }

      id = R.id.tv_settled_profit_title;
      TextView tvSettledProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettledProfitTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_profit;
      TextView tvTodayProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayProfit == null) {
        break missingId;
      }

      id = R.id.tv_today_profit_title;
      TextView tvTodayProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayProfitTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_assets;
      TextView tvTotalAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAssets == null) {
        break missingId;
      }

      id = R.id.tv_total_assets_title;
      TextView tvTotalAssetsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAssetsTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_trade;
      TextView tvTotalTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTrade == null) {
        break missingId;
      }

      id = R.id.tv_total_trade_title;
      TextView tvTotalTradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTradeTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast throws ClassCastException if the
      // root is not a PullToRefreshLayout.
      return new FuturesCtFollowerDetailFragmentBinding((PullToRefreshLayout) rootView, appBar, ivBg, ivEye, tabLayout, toolbar, tvHistoryProfit, tvHistoryProfitTitle, tvOutstandingProfit, tvOutstandingProfitTitle, tvSettledProfit, tvSettledProfitTitle, tvTodayProfit, tvTodayProfitTitle, tvTotalAssets, tvTotalAssetsTitle, tvTotalTrade, tvTotalTradeTitle, viewPager);
    }
    // Resolved only on failure, giving the package:type/entry form, so a missing tab layout yields
    // a name ending in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
