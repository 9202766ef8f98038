/*
 * Gives typed, non-null handles to the views of the fragment_strategy_bot_info layout, so callers
 * don't repeat id lookups. The inflate overloads build the view tree and hand its root to bind.
 * bind resolves nine children by id in a fixed order, then passes them and the root to the private
 * constructor. The root itself acts as the refresh layout, so rootView and refreshLayout point at
 * one object. If any required child is absent, bind throws a NullPointerException that names the
 * first missing id, and no partly filled binding is ever returned.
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
import com.velrivex.design.view.PullToRefreshLayout;
import com.velrivex.design.view.DesignTradeSlideView;

public final class FragmentStrategyBotInfoBinding implements ViewBinding {
  /**
   * The same object as refreshLayout, since bind casts the root view once and passes it for both
   * fields.
   */
  @NonNull
  public final PullToRefreshLayout rootView;

  @NonNull
  public final PullToRefreshLayout refreshLayout;

  @NonNull
  public final DesignTradeSlideView runningView;

  @NonNull
  public final TextView tvAvgPrice;

  @NonNull
  public final TextView tvCurrentPosition;

  @NonNull
  public final TextView tvEstPrice;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvPositionMargin;

  @NonNull
  public final TextView tvPriceRange;

  @NonNull
  public final TextView tvRadio;

  @NonNull
  public final TextView tvUnrealisedPl;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field stays non-null for the
   * life of the binding.
   */
  private FragmentStrategyBotInfoBinding(@NonNull PullToRefreshLayout rootView, @NonNull PullToRefreshLayout refreshLayout, @NonNull DesignTradeSlideView runningView, @NonNull TextView tvAvgPrice, @NonNull TextView tvCurrentPosition, @NonNull TextView tvEstPrice, @NonNull TextView tvLastPrice, @NonNull TextView tvPositionMargin, @NonNull TextView tvPriceRange, @NonNull TextView tvRadio, @NonNull TextView tvUnrealisedPl) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.runningView = runningView;
    this.tvAvgPrice = tvAvgPrice;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvEstPrice = tvEstPrice;
    this.tvLastPrice = tvLastPrice;
    this.tvPositionMargin = tvPositionMargin;
    this.tvPriceRange = tvPriceRange;
    this.tvRadio = tvRadio;
    this.tvUnrealisedPl = tvUnrealisedPl;
  }

  @Override
  @NonNull
  public PullToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStrategyBotInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the layout_*
    // attributes on the XML root are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStrategyBotInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the inflater only uses parent to build layout params and
    // returns the layout's own root rather than parent. Attaching is done by hand below, and a
    // true attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_strategy_bot_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStrategyBotInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The cast runs before any lookup, so a root that is not a PullToRefreshLayout fails with
      // ClassCastException instead of the missing-id error.
      PullToRefreshLayout refreshLayout = (PullToRefreshLayout) rootView;

      // id is set before each lookup so that, once a break leaves the labelled block, it still
      // holds the id that came back null.
      id = R.id.running_view;
      // The generic result is assigned to the declared type, so a view with this id but an
      // incompatible class throws ClassCastException here rather than being reported as missing.
      DesignTradeSlideView runningView = ViewBindings.findChildViewById(rootView, id);
      if (runningView == null) {
        break missingId;
      }

      id = R.id.tv_avg_price;
      TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_current_position;
      TextView tvCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tv_est_price;
      TextView tvEstPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEstPrice == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_position_margin;
      TextView tvPositionMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionMargin == null) {
        break missingId;
      }

      id = R.id.tv_price_range;
      TextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
        break missingId;
      }

      id = R.id.tv_radio;
      TextView tvRadio = ViewBindings.findChildViewById(rootView, id);
      if (tvRadio == null) {
        break missingId;
      }

      id = R.id.tv_unrealised_pl;
      TextView tvUnrealisedPl = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealisedPl == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups broke out, so every argument is non-null.
      return new FragmentStrategyBotInfoBinding((PullToRefreshLayout) rootView, refreshLayout, runningView, tvAvgPrice, tvCurrentPosition, tvEstPrice, tvLastPrice, tvPositionMargin, tvPriceRange, tvRadio, tvUnrealisedPl);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, a missing tv_radio gives a name ending in id/tv_radio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
