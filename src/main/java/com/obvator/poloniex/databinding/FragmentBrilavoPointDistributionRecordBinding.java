/*
 * Wraps the views of the fragment_brilavo_point_distribution_record layout. inflate builds the
 * view tree, looks up each required child by id in a fixed order, and hands the children with the
 * ConstraintLayout root to the constructor, whose public fields then give callers typed access
 * without further lookups. The caller keeps the binding for as long as the tree lives and uses
 * getRoot() wherever the content view is needed. If any lookup returns null, inflate throws
 * instead of returning a partial binding.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.view.PullToRefreshLayout;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;

public final class FragmentBrilavoPointDistributionRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView dataList;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final LinearLayout llErrorContainer;

  @NonNull
  public final LinearLayout llFilters;

  @NonNull
  public final PullToRefreshLayout pullToRefresh;

  @NonNull
  public final TextView tvErrorHint;

  /**
   * Stores the views as given, with no lookup or null check of its own; inflate is the path here
   * that proves each view exists before calling it.
   */
  public FragmentBrilavoPointDistributionRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadMoreRecyclerView dataList, @NonNull ImageView ivError,
      @NonNull LinearLayout llErrorContainer, @NonNull LinearLayout llFilters,
      @NonNull PullToRefreshLayout pullToRefresh, @NonNull TextView tvErrorHint) {
    this.rootView = rootView;
    this.dataList = dataList;
    this.ivError = ivError;
    this.llErrorContainer = llErrorContainer;
    this.llFilters = llFilters;
    this.pullToRefresh = pullToRefresh;
    this.tvErrorHint = tvErrorHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not applied and the root
   * is returned detached.
   */
  @NonNull
  public static FragmentBrilavoPointDistributionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrilavoPointDistributionRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build the root's layout params and
    // returns the root itself rather than the parent; attaching, when asked for, is done
    // separately on the next line.
    View root = inflater.inflate(R.layout.fragment_brilavo_point_distribution_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id is reassigned before each lookup, so when a lookup breaks out of this block id still
    // names the view that was missing; because lookups run in order, only the first missing view
    // is reported.
    missingId: {
      id = R.id.data_list;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the id.
      LoadMoreRecyclerView dataList = ViewBindings.findChildViewById(root, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.filter_container;
      HorizontalScrollView filterContainer = ViewBindings.findChildViewById(root, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(root, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ll_error_container;
      LinearLayout llErrorContainer = ViewBindings.findChildViewById(root, id);
      if (llErrorContainer == null) {
        break missingId;
      }

      id = R.id.ll_filters;
      LinearLayout llFilters = ViewBindings.findChildViewById(root, id);
      if (llFilters == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(root, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(root, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentBrilavoPointDistributionRecordBinding((ConstraintLayout) root,
          dataList, ivError, llErrorContainer, llFilters, pullToRefresh, tvErrorHint);
    }
    // Converts the int id into its full resource name, so a missing iv_error yields a message
    // ending in id/iv_error rather than a bare number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
