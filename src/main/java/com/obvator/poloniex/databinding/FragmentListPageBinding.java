package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.view.PullToRefreshLayout;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;

/**
 * Binding whose root is a PullToRefreshLayout, and that same root also fills the pullToRefresh
 * field.
 */
public final class FragmentListPageBinding implements ViewBinding {
  @NonNull
  public final PullToRefreshLayout rootView;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final LinearLayout llHintContainer;

  @NonNull
  public final PullToRefreshLayout pullToRefresh;

  @NonNull
  public final LoadMoreRecyclerView recycler;

  @NonNull
  public final TextView tvHint;

  /**
   * The parameter order differs from the field order: rootView comes fourth, after tvHint, so
   * positional calls must follow this signature.
   */
  public FragmentListPageBinding(@NonNull ImageView ivHint, @NonNull LinearLayout llHintContainer,
      @NonNull TextView tvHint, @NonNull PullToRefreshLayout rootView,
      @NonNull PullToRefreshLayout pullToRefresh, @NonNull LoadMoreRecyclerView recycler) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.llHintContainer = llHintContainer;
    this.pullToRefresh = pullToRefresh;
    this.recycler = recycler;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListPageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent supplies layout params; it is attached to parent by hand
    // below only when requested.
    View root = inflater.inflate(R.layout.fragment_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id always holds the id just looked up, so the exception names the first missing view in this
    // order.
    missingId: {
      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(root, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.ll_hint_container;
      LinearLayout llHintContainer = ViewBindings.findChildViewById(root, id);
      if (llHintContainer == null) {
        break missingId;
      }

      // Assumes the layout root is a PullToRefreshLayout; any other root type throws
      // ClassCastException here.
      PullToRefreshLayout pullToRefresh = (PullToRefreshLayout) root;

      id = R.id.recycler;
      LoadMoreRecyclerView recycler = ViewBindings.findChildViewById(root, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(root, id);
      if (tvHint == null) {
        break missingId;
      }

      return new FragmentListPageBinding(ivHint, llHintContainer, tvHint, pullToRefresh,
          pullToRefresh, recycler);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
