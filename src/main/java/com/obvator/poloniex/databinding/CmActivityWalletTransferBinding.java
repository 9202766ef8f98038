/*
 * Binds a transfer history screen with two horizontal filter strips, coin and time filter buttons,
 * a refreshable load-more list and an empty-state container. The two inflate overloads inflate the
 * layout and hand the root to bind. bind resolves eight children in a fixed order and builds the
 * holder only if every one exists. Any missing child aborts with a NullPointerException naming
 * that child's resource, so a partly bound object is never returned.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;
import com.velrivex.design.view.PullToRefreshLayout;

public final class CmActivityWalletTransferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * filterView and coinFilterView use different ids and both must be present; bind treats neither
   * as optional.
   */
  @NonNull
  public final HorizontalScrollView filterView;

  @NonNull
  public final HorizontalScrollView coinFilterView;

  @NonNull
  public final TextView coinFilterButton;

  @NonNull
  public final TextView timeFilterButton;

  @NonNull
  public final PullToRefreshLayout refreshLayout;

  @NonNull
  public final LoadMoreRecyclerView recycler;

  @NonNull
  public final LinearLayout emptyContainer;

  /**
   * Parameter order mirrors the lookup order in bind. Pairs of the same type, such as the two
   * HorizontalScrollViews, the two TextViews or the two LinearLayouts, would compile if swapped
   * but bind the wrong views.
   */
  private CmActivityWalletTransferBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutMain, @NonNull HorizontalScrollView filterView, @NonNull HorizontalScrollView coinFilterView, @NonNull TextView coinFilterButton, @NonNull TextView timeFilterButton, @NonNull PullToRefreshLayout refreshLayout, @NonNull LoadMoreRecyclerView recycler, @NonNull LinearLayout emptyContainer) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.filterView = filterView;
    this.coinFilterView = coinFilterView;
    this.coinFilterButton = coinFilterButton;
    this.timeFilterButton = timeFilterButton;
    this.refreshLayout = refreshLayout;
    this.recycler = recycler;
    this.emptyContainer = emptyContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmActivityWalletTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmActivityWalletTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false argument makes inflate return the layout root rather than the parent, so addView
    // below is the only place attaching happens.
    View root = inflater.inflate(R.layout.cm_activity_wallet_transfer, parent, false);
    // true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmActivityWalletTransferBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives the break and can be
    // reported.
    int id;
    missingId:
    {
      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // From here each lookup runs only if every earlier one succeeded; the first miss ends the
      // search.
      id = R.id.filter_view;
      HorizontalScrollView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.coin_filter_view;
      HorizontalScrollView coinFilterView = ViewBindings.findChildViewById(rootView, id);
      if (coinFilterView == null) {
        break missingId;
      }

      id = R.id.coin_filter_button;
      TextView coinFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (coinFilterButton == null) {
        break missingId;
      }

      id = R.id.time_filter_button;
      TextView timeFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (timeFilterButton == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullToRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      LoadMoreRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, which is the type getRoot returns.
      return new CmActivityWalletTransferBinding((FrameLayout) rootView, layoutMain, filterView, coinFilterView, coinFilterButton, timeFilterButton, refreshLayout, recycler, emptyContainer);
    }
    // Example: if coin_filter_view is absent, id is R.id.coin_filter_view here and the message
    // ends with "<package>:id/coin_filter_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
