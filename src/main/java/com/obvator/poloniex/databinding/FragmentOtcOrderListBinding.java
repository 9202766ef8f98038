/*
 * Binds the fragment_otc_order_list layout to six typed child views and its LinearLayout root. The
 * inflate overloads create the tree and delegate to bind; bind can also wrap an existing tree.
 * Lookups run in a fixed order, and the first missing ID stops construction with a
 * NullPointerException naming that resource. Every field of a returned instance is therefore
 * non-null.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;
import com.velrivex.design.view.PullToRefreshLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentOtcOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ConstraintLayout clTopContainer;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivFilter;
  @NonNull
  public final PullToRefreshLayout pullToRefresh;
  @NonNull
  public final LoadMoreRecyclerView recyclerViewOrder;
  @NonNull
  public final TabLayout sideTablayout;
  /**
   * Only bind calls this, after all six lookups have returned views, so no argument can be null
   * here.
   */
  private FragmentOtcOrderListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTopContainer, @NonNull ImageView ivBack, @NonNull ImageView ivFilter, @NonNull PullToRefreshLayout pullToRefresh, @NonNull LoadMoreRecyclerView recyclerViewOrder, @NonNull TabLayout sideTablayout) {
    this.rootView = rootView;
    this.clTopContainer = clTopContainer;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.pullToRefresh = pullToRefresh;
    this.recyclerViewOrder = recyclerViewOrder;
    this.sideTablayout = sideTablayout;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtcOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtcOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root receives LayoutParams suited to parent. It is then
    // added manually only when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_otc_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtcOrderListBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block leaves id set to the failing lookup's ID, so the code after
    // the block knows which view was absent.
    missingId: {
      id = R.id.cl_top_container;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view_order;
      LoadMoreRecyclerView recyclerViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrder == null) {
        break missingId;
      }

      id = R.id.side_tablayout;
      TabLayout sideTablayout = ViewBindings.findChildViewById(rootView, id);
      if (sideTablayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws a ClassCastException here, after the children were found.
      return new FragmentOtcOrderListBinding((LinearLayout) rootView, clTopContainer, ivBack, ivFilter, pullToRefresh, recyclerViewOrder, sideTablayout);
    }
    // getResourceName turns the integer ID into a readable package:type/entry name for the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
