/*
 * Holds typed references to the views of the fragment_future_calculator_slide layout: a search
 * field with a clear icon, a pull-to-refresh layout wrapping a RecyclerView, a main LinearLayout,
 * and a status header exposed as a nested binding. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up each required child by ID and throws on the first one
 * missing, so every field of a returned instance is non-null. Callers reach the tree through
 * getRoot and the public final fields, which never change after construction.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PullToRefreshLayout;

public final class FragmentFutureCalculatorSlideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding rather than a View: bind hands the found header view to
   * RecyclerStatusHeadBinding.bind, so the header's own children are reached through this object.
   */
  @NonNull
  public final RecyclerStatusHeadBinding errorContainer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClearIcon;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PullToRefreshLayout refreshLayout;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentFutureCalculatorSlideBinding(@NonNull LinearLayout rootView, @NonNull RecyclerStatusHeadBinding errorContainer, @NonNull EditText etSearch, @NonNull ImageView ivClearIcon, @NonNull LinearLayout layoutMain, @NonNull RecyclerView recyclerView, @NonNull PullToRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.etSearch = etSearch;
    this.ivClearIcon = ivClearIcon;
    this.layoutMain = layoutMain;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFutureCalculatorSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // until some other code adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureCalculatorSlideBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching happens
    // below through addView, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_future_calculator_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFutureCalculatorSlideBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the first missing
    // view in the order checked here; with several views absent, only the earliest is reported.
    missingId:
    {
      id = R.id.error_container;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it is reached only when the header
      // view exists.
      RecyclerStatusHeadBinding binding_errorContainer = RecyclerStatusHeadBinding.bind(errorContainer);

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_icon;
      ImageView ivClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClearIcon == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullToRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentFutureCalculatorSlideBinding((LinearLayout) rootView, binding_errorContainer, etSearch, ivClearIcon, layoutMain, recyclerView, refreshLayout);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
