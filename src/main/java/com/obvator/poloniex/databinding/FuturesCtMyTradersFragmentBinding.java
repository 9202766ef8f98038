/*
 * Binds the futures_ct_my_traders_fragment layout. inflate builds it, and bind finds btn_discover,
 * scroll_view and list below the root in that order. The private constructor then stores them. A
 * missing view stops bind with a NullPointerException naming its id, and the root must be a
 * PullToRefreshLayout because of the cast.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;
import com.velrivex.design.view.PullToRefreshLayout;

public final class FuturesCtMyTradersFragmentBinding implements ViewBinding {
  @NonNull
  public final PullToRefreshLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView list;

  @NonNull
  public final TextView btnDiscover;

  /**
   * Typed as plain View, so only View members are available without a cast, and any view class
   * with this id binds.
   */
  @NonNull
  public final View scrollView;

  /**
   * The list is the last parameter but is assigned first; the order of assignments has no effect,
   * since each field is set once.
   */
  private FuturesCtMyTradersFragmentBinding(@NonNull PullToRefreshLayout rootView, @NonNull TextView btnDiscover, @NonNull View scrollView, @NonNull LoadMoreRecyclerView list) {
    this.list = list;
    this.rootView = rootView;
    this.btnDiscover = btnDiscover;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public PullToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuturesCtMyTradersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuturesCtMyTradersFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own top view; the optional addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.futures_ct_my_traders_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuturesCtMyTradersFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.btn_discover;
      TextView btnDiscover = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscover == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      View scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Checked last, so it is reported missing only after the button and the scroll view were
      // found.
      id = R.id.list;
      LoadMoreRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FuturesCtMyTradersFragmentBinding((PullToRefreshLayout) rootView, btnDiscover, scrollView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
