/*
 * Gives typed access to the views of the controller_future_market_controller layout, including its
 * RecyclerView and PullToRefreshLayout. Both inflate overloads end in bind, which looks up nine
 * child ids one at a time and constructs the binding only once every one is found; otherwise it
 * throws, naming the first id that failed. The root LinearLayout is not found by id but taken from
 * the view passed to bind.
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

/**
 * Carries the same label, hint, list and refresh fields as ControllerFavoriteFutureMarketBinding
 * but none of its emptyImage, emptyLayout, emptyText, loadingLayout or subscribe views, so this
 * layout need not contain those ids.
 */
public final class ControllerFutureMarketControllerBinding implements ViewBinding {
  /**
   * Public, so callers can read the root here or via getRoot; both give the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView changeLabelTextview;

  @NonNull
  public final TextView coinLabelTextview;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final LinearLayout llHintContainer;

  @NonNull
  public final RecyclerView marketsList;

  @NonNull
  public final TextView priceLabelTextview;

  @NonNull
  public final PullToRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView volumeLabelTextview;

  private ControllerFutureMarketControllerBinding(@NonNull LinearLayout rootView, @NonNull TextView changeLabelTextview, @NonNull TextView coinLabelTextview, @NonNull ImageView ivHint, @NonNull LinearLayout llHintContainer, @NonNull RecyclerView marketsList, @NonNull TextView priceLabelTextview, @NonNull PullToRefreshLayout refreshLayout, @NonNull TextView tvHint, @NonNull TextView volumeLabelTextview) {
    this.rootView = rootView;
    this.changeLabelTextview = changeLabelTextview;
    this.coinLabelTextview = coinLabelTextview;
    this.ivHint = ivHint;
    this.llHintContainer = llHintContainer;
    this.marketsList = marketsList;
    this.priceLabelTextview = priceLabelTextview;
    this.refreshLayout = refreshLayout;
    this.tvHint = tvHint;
    this.volumeLabelTextview = volumeLabelTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerFutureMarketControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and its root has no
    // LayoutParams until added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerFutureMarketControllerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument stays false so inflate returns the new root rather than parent; attaching
    // happens in the next step, after which bind sees the same tree either way.
    View root = inflater.inflate(R.layout.controller_future_market_controller, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerFutureMarketControllerBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out here; id then names the view that was absent, and lookups
    // after it are skipped.
    missingId:
    {
      id = R.id.change_label_textview;
      TextView changeLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (changeLabelTextview == null) {
        break missingId;
      }

      id = R.id.coin_label_textview;
      TextView coinLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (coinLabelTextview == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.ll_hint_container;
      LinearLayout llHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHintContainer == null) {
        break missingId;
      }

      id = R.id.markets_list;
      RecyclerView marketsList = ViewBindings.findChildViewById(rootView, id);
      if (marketsList == null) {
        break missingId;
      }

      id = R.id.price_label_textview;
      TextView priceLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelTextview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullToRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.volume_label_textview;
      TextView volumeLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (volumeLabelTextview == null) {
        break missingId;
      }

      // Every argument is non-null at this point; the cast fails with ClassCastException if the
      // inflated root is some other view type.
      return new ControllerFutureMarketControllerBinding((LinearLayout) rootView, changeLabelTextview, coinLabelTextview, ivHint, llHintContainer, marketsList, priceLabelTextview, refreshLayout, tvHint, volumeLabelTextview);
    }
    // Only reachable via break; the resource name in the message tells which required id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
