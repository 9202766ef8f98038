/*
 * Binds a larger fragment layout holding action labels, a background image, two header containers,
 * a pull-to-refresh container, a nested scroll view, tabs, a toolbar, name labels and a list.
 * inflate creates the root, optionally attaches it, and passes it to bind. bind resolves every id
 * in a fixed order, stopping with a NullPointerException that names the first one missing, and
 * only then builds the binding around the root cast to LinearLayout.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;
import androidx.recyclerview.widget.RecyclerView;
import com.velrivex.design.view.PullToRefreshLayout;

public final class FuturesCtFollowerCenterFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * list is looked up last in bind but assigned first in the constructor. Each final field is set
   * exactly once, so the assignment order has no effect.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView btnBecomeTrader;

  @NonNull
  public final TextView btnCurrentTrade;

  @NonNull
  public final TextView btnMyAssets;

  @NonNull
  public final TextView btnMyFollowers;

  @NonNull
  public final TextView btnMyTrade;

  @NonNull
  public final TextView btnMyTrader;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final ImageView ivBg;

  /**
   * The two header containers are separate fields, so callers can show or hide each one
   * independently through its reference.
   */
  @NonNull
  public final LinearLayout layoutFollowerHeader;

  @NonNull
  public final LinearLayout layoutTraderHeader;

  /**
   * The view under pull_to_refresh must be this library class or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final PullToRefreshLayout pullToRefresh;

  /**
   * The scroll container and tab bar are exposed directly, so callers attach their own listeners
   * and tabs to these instances.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFollower;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTradeCenter;

  /**
   * The constructor is private and takes list as its last argument, matching its last position in
   * bind's lookups. Only bind calls it, after every reference has been checked non-null.
   */
  private FuturesCtFollowerCenterFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBecomeTrader, @NonNull TextView btnCurrentTrade, @NonNull TextView btnMyAssets, @NonNull TextView btnMyFollowers, @NonNull TextView btnMyTrade, @NonNull TextView btnMyTrader, @NonNull TextView btnSearch, @NonNull ImageView ivBg, @NonNull LinearLayout layoutFollowerHeader, @NonNull LinearLayout layoutTraderHeader, @NonNull PullToRefreshLayout pullToRefresh, @NonNull NestedScrollView scrollView, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvFollower, @NonNull TextView tvNickname, @NonNull TextView tvTradeCenter, @NonNull RecyclerView list) {
    this.list = list;
    this.rootView = rootView;
    this.btnBecomeTrader = btnBecomeTrader;
    this.btnCurrentTrade = btnCurrentTrade;
    this.btnMyAssets = btnMyAssets;
    this.btnMyFollowers = btnMyFollowers;
    this.btnMyTrade = btnMyTrade;
    this.btnMyTrader = btnMyTrader;
    this.btnSearch = btnSearch;
    this.ivBg = ivBg;
    this.layoutFollowerHeader = layoutFollowerHeader;
    this.layoutTraderHeader = layoutTraderHeader;
    this.pullToRefresh = pullToRefresh;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvFollower = tvFollower;
    this.tvNickname = tvNickname;
    this.tvTradeCenter = tvTradeCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuturesCtFollowerCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuturesCtFollowerCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply. attachToParent set to
    // true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.futures_ct_follower_center_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuturesCtFollowerCenterFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so when the block is left early, id names the first
    // missing view. For example, if the seven btn_ ids and iv_bg are found but
    // layout_follower_header is not, the message names layout_follower_header and the rest are
    // skipped.
    missingId:
    {
      id = R.id.btn_become_trader;
      TextView btnBecomeTrader = ViewBindings.findChildViewById(rootView, id);
      if (btnBecomeTrader == null) {
        break missingId;
      }

      id = R.id.btn_current_trade;
      TextView btnCurrentTrade = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrentTrade == null) {
        break missingId;
      }

      id = R.id.btn_my_assets;
      TextView btnMyAssets = ViewBindings.findChildViewById(rootView, id);
      if (btnMyAssets == null) {
        break missingId;
      }

      id = R.id.btn_my_followers;
      TextView btnMyFollowers = ViewBindings.findChildViewById(rootView, id);
      if (btnMyFollowers == null) {
        break missingId;
      }

      id = R.id.btn_my_trade;
      TextView btnMyTrade = ViewBindings.findChildViewById(rootView, id);
      if (btnMyTrade == null) {
        break missingId;
      }

      id = R.id.btn_my_trader;
      TextView btnMyTrader = ViewBindings.findChildViewById(rootView, id);
      if (btnMyTrader == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_follower_header;
      LinearLayout layoutFollowerHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowerHeader == null) {
        break missingId;
      }

      id = R.id.layout_trader_header;
      LinearLayout layoutTraderHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTraderHeader == null) {
        break missingId;
      }

      // Because the lookup searches the root's descendants, views nested inside this container are
      // found the same way as direct children.
      id = R.id.pull_to_refresh;
      PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.tv_follower;
      TextView tvFollower = ViewBindings.findChildViewById(rootView, id);
      if (tvFollower == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_trade_center;
      TextView tvTradeCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCenter == null) {
        break missingId;
      }

      // list is resolved after every other view, so a missing list id is reported only when all
      // earlier ids exist.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new FuturesCtFollowerCenterFragmentBinding((LinearLayout) rootView, btnBecomeTrader, btnCurrentTrade, btnMyAssets, btnMyFollowers, btnMyTrade, btnMyTrader, btnSearch, ivBg, layoutFollowerHeader, layoutTraderHeader, pullToRefresh, scrollView, tabLayout, toolbar, tvFollower, tvNickname, tvTradeCenter, list);
    }
    // The resource name of the failing id goes into the message, which is more readable than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
