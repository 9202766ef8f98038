/*
 * Binds the fragment_trade_positions layout and exposes, as public final fields, its LinearLayout
 * root, an ImageView, a TextView, two LinearLayouts, a PullToRefreshLayout and a RecyclerView.
 * inflate builds the tree and hands it to bind. bind checks the six IDs in a fixed order and
 * throws on the first absent one, so a constructed binding has every field set.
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

public final class FragmentTradePositionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivHint;

  /**
   * Holds the view with ID layout_manager, typed LinearLayout; this class does not connect it to
   * recycler.
   */
  @NonNull
  public final LinearLayout layoutManager;

  @NonNull
  public final LinearLayout llHintContainer;

  /**
   * pullToRefresh and recycler are each looked up from the root, so bind needs both IDs somewhere
   * beneath it, however they nest.
   */
  @NonNull
  public final PullToRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvHint;

  private FragmentTradePositionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHint, @NonNull LinearLayout layoutManager, @NonNull LinearLayout llHintContainer, @NonNull PullToRefreshLayout pullToRefresh, @NonNull RecyclerView recycler, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.layoutManager = layoutManager;
    this.llHintContainer = llHintContainer;
    this.pullToRefresh = pullToRefresh;
    this.recycler = recycler;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradePositionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradePositionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since the root is added by hand after
    // inflating against it.
    View root = inflater.inflate(R.layout.fragment_trade_positions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradePositionsBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.layout_manager;
      LinearLayout layoutManager = ViewBindings.findChildViewById(rootView, id);
      if (layoutManager == null) {
        break missingId;
      }

      id = R.id.ll_hint_container;
      LinearLayout llHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHintContainer == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, or the cast throws ClassCastException after all
      // lookups succeed.
      return new FragmentTradePositionsBinding((LinearLayout) rootView, ivHint, layoutManager, llHintContainer, pullToRefresh, recycler, tvHint);
    }
    // If pull_to_refresh is missing, the first three checks pass and the message is built from
    // package:id/pull_to_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
