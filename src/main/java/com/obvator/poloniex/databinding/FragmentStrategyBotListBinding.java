/*
 * Binds fragment_strategy_bot_list, whose root is a PullToRefreshLayout holding a load-more list
 * and an empty-state text view. inflate looks up list and then tv_empty, throwing
 * NullPointerException with the resource name of the first one missing; otherwise it casts the
 * root and builds the binding. getRoot returns the root already typed as PullToRefreshLayout.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.view.PullToRefreshLayout;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;

public final class FragmentStrategyBotListBinding implements ViewBinding {
  @NonNull
  public final PullToRefreshLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView list;

  @NonNull
  public final TextView tvEmpty;

  public FragmentStrategyBotListBinding(@NonNull PullToRefreshLayout rootView,
      @NonNull LoadMoreRecyclerView list, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.list = list;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public PullToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStrategyBotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_strategy_bot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id is assigned before each lookup, so on a break it holds the id of the view that was
    // missing.
    missingId: {
      id = R.id.list;
      LoadMoreRecyclerView list = ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(root, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a PullToRefreshLayout.
      return new FragmentStrategyBotListBinding((PullToRefreshLayout) root, list, tvEmpty);
    }
    // If both children are missing, only list is named, because it is looked up first.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
