/*
 * Binds a list layout with a loading animation view, two separate pull-to-refresh layouts, a
 * load-more list and a ViewPager2. Both inflate overloads inflate the layout and hand the root to
 * bind. bind resolves five children in a fixed order and constructs the holder only if every one
 * exists. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PullToRefreshLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ControllerC2cListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LottieAnimationView loadingView;
  /**
   * pullToRefresh and refreshLayout are distinct views with different ids, and both are required
   * by bind.
   */
  @NonNull
  public final PullToRefreshLayout pullToRefresh;
  @NonNull
  public final LoadMoreRecyclerView recyclerView;
  @NonNull
  public final PullToRefreshLayout refreshLayout;
  @NonNull
  public final ViewPager2 viewPager;
  /**
   * The two PullToRefreshLayout parameters share a type, so their order must match bind or the
   * fields would be swapped without a compile error.
   */
  private ControllerC2cListBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView loadingView, @NonNull PullToRefreshLayout pullToRefresh, @NonNull LoadMoreRecyclerView recyclerView, @NonNull PullToRefreshLayout refreshLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.pullToRefresh = pullToRefresh;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerC2cListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerC2cListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching, so it returns the LinearLayout root; attaching
    // happens only in addView below.
    View root = inflater.inflate(R.layout.controller_c2c_list, parent, false);
    // true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerC2cListBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last attempted id, so after a break the message reports the first view not
    // found.
    missingId: {
      id = R.id.loading_view;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The first refresh wrapper is searched by pull_to_refresh and the second by refresh_layout
      // below, so one being present does not satisfy the other.
      id = R.id.pull_to_refresh;
      PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullToRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The view under view_pager must be a ViewPager2; another pager type with this id fails with
      // ClassCastException.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups return a view; the root must be a LinearLayout.
      return new ControllerC2cListBinding((LinearLayout) rootView, loadingView, pullToRefresh, recyclerView, refreshLayout, viewPager);
    }
    // Example: if only refresh_layout is missing, the first three lookups pass, id is
    // R.id.refresh_layout, and view_pager is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
