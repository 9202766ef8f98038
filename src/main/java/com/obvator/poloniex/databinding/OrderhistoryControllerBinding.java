/*
 * Inflates the orderhistory_controller layout, whose root is a PullToRefreshLayout, and collects
 * its filter views, dividers, list, bottom hint and nested status header into one binding. There
 * is no bind method. inflate creates the root without attaching it, optionally adds it to parent,
 * then looks up each required child by id in a fixed order, throwing a NullPointerException that
 * names the first one missing. The error_container child is wrapped by
 * RecyclerStatusHeadBinding.bind partway through. The root is stored twice, as rootView and as
 * pullToRefreshLayout.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.view.BasicSwitchView;
import com.velrivex.design.view.PullToRefreshLayout;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;

public final class OrderhistoryControllerBinding implements ViewBinding {
  @NonNull
  public final PullToRefreshLayout rootView;

  @NonNull
  public final BasicSwitchView cbHideOther;

  /**
   * A nested binding over the error_container child, held instead of the plain view.
   */
  @NonNull
  public final RecyclerStatusHeadBinding errorContainer;

  @NonNull
  public final ImageView ivDateFilter;

  @NonNull
  public final View lineTopDivide;

  @NonNull
  public final View lineTopDivide2;

  /**
   * The same object as rootView; the constructor receives the root in both positions.
   */
  @NonNull
  public final PullToRefreshLayout pullToRefreshLayout;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  /**
   * A ConstraintLayout child found under R.id.root_view, distinct from the PullToRefreshLayout
   * root.
   */
  @NonNull
  public final ConstraintLayout rootView1;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final TextView tvOrdertypeFilter;

  @NonNull
  public final TextView tvPairFilter;

  @NonNull
  public final TextView tvSideFilter;

  public OrderhistoryControllerBinding(@NonNull PullToRefreshLayout rootView,
      @NonNull BasicSwitchView cbHideOther, @NonNull RecyclerStatusHeadBinding errorContainer,
      @NonNull ImageView ivDateFilter, @NonNull View lineTopDivide,
      @NonNull View lineTopDivide2, @NonNull PullToRefreshLayout pullToRefreshLayout,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull ConstraintLayout rootView1,
      @NonNull TextView tvBottomHint, @NonNull TextView tvOrdertypeFilter,
      @NonNull TextView tvPairFilter, @NonNull TextView tvSideFilter) {
    this.rootView = rootView;
    this.cbHideOther = cbHideOther;
    this.errorContainer = errorContainer;
    this.ivDateFilter = ivDateFilter;
    this.lineTopDivide = lineTopDivide;
    this.lineTopDivide2 = lineTopDivide2;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.rootView1 = rootView1;
    this.tvBottomHint = tvBottomHint;
    this.tvOrdertypeFilter = tvOrdertypeFilter;
    this.tvPairFilter = tvPairFilter;
    this.tvSideFilter = tvSideFilter;
  }

  @Override
  @NonNull
  public PullToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderhistoryControllerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps rootView as the layout root rather than parent; parent
    // must be non-null when attachToParent is true.
    View rootView = inflater.inflate(R.layout.orderhistory_controller, parent, false);
    if (attachToParent) {
      // The root is added before any lookup, so a missing child throws after the root is already
      // in parent.
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb_hide_other;
      BasicSwitchView cbHideOther = ViewBindings.findChildViewById(rootView, id);
      if (cbHideOther == null) {
        break missingId;
      }

      id = R.id.error_container;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // Runs the nested binding's own lookups here, so any failure inside error_container surfaces
      // before iv_date_filter and the later ids are checked.
      RecyclerStatusHeadBinding binderrorContainer = RecyclerStatusHeadBinding.bind(errorContainer);

      id = R.id.iv_date_filter;
      ImageView ivDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivDateFilter == null) {
        break missingId;
      }

      id = R.id.line_top_divide;
      View lineTopDivide = ViewBindings.findChildViewById(rootView, id);
      if (lineTopDivide == null) {
        break missingId;
      }

      id = R.id.line_top_divide2;
      View lineTopDivide2 = ViewBindings.findChildViewById(rootView, id);
      if (lineTopDivide2 == null) {
        break missingId;
      }

      // This is not a lookup: the root itself is reused, so id still names line_top_divide2. The
      // cast throws ClassCastException if the root is another type.
      PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) rootView;

      id = R.id.recycler_view;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root_view;
      ConstraintLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_hint;
      TextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tv_ordertype_filter;
      TextView tvOrdertypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdertypeFilter == null) {
        break missingId;
      }

      id = R.id.tv_pair_filter;
      TextView tvPairFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvPairFilter == null) {
        break missingId;
      }

      id = R.id.tv_side_filter;
      TextView tvSideFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvSideFilter == null) {
        break missingId;
      }

      // The argument order must match the constructor; several neighbours share the TextView or
      // View type, so a swap would still compile but bind the wrong views.
      return new OrderhistoryControllerBinding((PullToRefreshLayout) rootView, cbHideOther,
          binderrorContainer, ivDateFilter, lineTopDivide, lineTopDivide2, pullToRefreshLayout,
          recyclerView, rootView1, tvBottomHint, tvOrdertypeFilter, tvPairFilter, tvSideFilter);
    }
    // For example, com.obvator.poloniex:id/tv_side_filter when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
