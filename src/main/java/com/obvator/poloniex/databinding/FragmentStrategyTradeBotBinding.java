/*
 * Wraps the fragment_strategy_trade_bot layout, whose root is a PullToRefreshLayout, and exposes
 * as final fields a plain View, two ImageViews, three LinearLayouts, five TextViews and a
 * RecyclerView. inflate creates the tree and calls bind. bind performs twelve ID lookups in a
 * fixed order and constructs the binding only when all of them succeed. The constructor stores
 * every reference in a final field, so any field read after bind returns stays non-null for the
 * binding's lifetime.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PullToRefreshLayout;

public final class FragmentStrategyTradeBotBinding implements ViewBinding {
  @NonNull
  public final PullToRefreshLayout rootView;

  /**
   * Typed only as View, so callers get no subclass methods, and bind accepts whatever view carries
   * group_balance.
   */
  @NonNull
  public final View groupBalance;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout layoutFuturesGrid;

  @NonNull
  public final LinearLayout layoutWeldaNia;

  @NonNull
  public final LinearLayout llCurrencySelector;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTodayProfit;

  @NonNull
  public final TextView tvTodayProfitTitle;

  @NonNull
  public final TextView tvTotalAssets;

  /**
   * Assigned first in the constructor but looked up last in bind, so a layout lacking every ID
   * reports group_balance, not list.
   */
  @NonNull
  public final RecyclerView list;

  private FragmentStrategyTradeBotBinding(@NonNull PullToRefreshLayout rootView, @NonNull View groupBalance, @NonNull ImageView ivEye, @NonNull ImageView ivSort, @NonNull LinearLayout layoutFuturesGrid, @NonNull LinearLayout layoutWeldaNia, @NonNull LinearLayout llCurrencySelector, @NonNull TextView tvEmpty, @NonNull TextView tvSort, @NonNull TextView tvTodayProfit, @NonNull TextView tvTodayProfitTitle, @NonNull TextView tvTotalAssets, @NonNull RecyclerView list) {
    this.list = list;
    this.rootView = rootView;
    this.groupBalance = groupBalance;
    this.ivEye = ivEye;
    this.ivSort = ivSort;
    this.layoutFuturesGrid = layoutFuturesGrid;
    this.layoutWeldaNia = layoutWeldaNia;
    this.llCurrencySelector = llCurrencySelector;
    this.tvEmpty = tvEmpty;
    this.tvSort = tvSort;
    this.tvTodayProfit = tvTodayProfit;
    this.tvTodayProfitTitle = tvTodayProfitTitle;
    this.tvTotalAssets = tvTotalAssets;
  }

  @Override
  @NonNull
  public PullToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStrategyTradeBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStrategyTradeBotBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params, while false defers
    // attaching to addView; attachToParent true therefore requires a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_strategy_trade_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStrategyTradeBotBinding bind(@NonNull View rootView) {
    // Tracks the ID being checked so the failure path can name it.
    int id;
    missingId:
    {
      id = R.id.group_balance;
      View groupBalance = ViewBindings.findChildViewById(rootView, id);
      if (groupBalance == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.layout_futures_grid;
      LinearLayout layoutFuturesGrid = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuturesGrid == null) {
        break missingId;
      }

      id = R.id.layout_welda_nia;
      LinearLayout layoutWeldaNia = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeldaNia == null) {
        break missingId;
      }

      id = R.id.ll_currency_selector;
      LinearLayout llCurrencySelector = ViewBindings.findChildViewById(rootView, id);
      if (llCurrencySelector == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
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

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // This cast requires the root of the bound tree to be a PullToRefreshLayout; a tree rooted
      // in another type throws ClassCastException here even after all twelve lookups succeed.
      return new FragmentStrategyTradeBotBinding((PullToRefreshLayout) rootView, groupBalance, ivEye, ivSort, layoutFuturesGrid, layoutWeldaNia, llCurrencySelector, tvEmpty, tvSort, tvTodayProfit, tvTodayProfitTitle, tvTotalAssets, list);
    }
    // getResourceName turns the numeric ID back into package:id/name form; for example, a tree
    // missing only tv_sort passes the seven earlier lookups and reports package:id/tv_sort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
