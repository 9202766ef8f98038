/*
 * Inflates pull_refresh_load_more_list_fragment and checks three required children in order (list,
 * scroll_view, tv_empty) before wrapping the PullToRefreshLayout root. Only list and scrollView
 * become fields; tv_empty must exist but is not kept. All of the work happens in the single
 * inflate method, with no separate bind for an existing view.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.view.PullToRefreshLayout;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;

public final class PullRefreshLoadMoreListFragmentBinding implements ViewBinding {
  @NonNull
  public final PullToRefreshLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView list;

  @NonNull
  public final NestedScrollView scrollView;

  public PullRefreshLoadMoreListFragmentBinding(@NonNull PullToRefreshLayout rootView,
      @NonNull LoadMoreRecyclerView list, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.list = list;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public PullToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullRefreshLoadMoreListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params, and attaching is done by
    // addView when requested.
    View root = inflater.inflate(R.layout.pull_refresh_load_more_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // Lookups run in order and stop at the first miss; for example, if scroll_view is absent, id
      // holds R.id.scroll_view and tv_empty is never checked.
      id = R.id.list;
      LoadMoreRecyclerView list = ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(root, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the layout root to be a PullToRefreshLayout.
      return new PullRefreshLoadMoreListFragmentBinding((PullToRefreshLayout) root, list,
          scrollView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
