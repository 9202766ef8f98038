/*
 * Binds the futures_ct_search_trader_fragment layout. Its LinearLayout root holds a cancel view, a
 * SearchView, the FrameLayout around the search bar and a LoadMoreRecyclerView. bind finds those
 * four in that order and stops with a NullPointerException naming the first missing id. inflate
 * only builds the tree and hands it to bind.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;
import com.velrivex.design.view.SearchView;

public final class FuturesCtSearchTraderFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView list;

  /**
   * Typed as plain View, so any view class with the cancel_button id is accepted.
   */
  @NonNull
  public final View cancelButton;

  @NonNull
  public final SearchView search;

  @NonNull
  public final FrameLayout searchBarContainer;

  /**
   * Takes the list last but sets it first; each field is still written exactly once.
   */
  private FuturesCtSearchTraderFragmentBinding(@NonNull LinearLayout rootView, @NonNull View cancelButton, @NonNull SearchView search, @NonNull FrameLayout searchBarContainer, @NonNull LoadMoreRecyclerView list) {
    this.list = list;
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.search = search;
    this.searchBarContainer = searchBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuturesCtSearchTraderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuturesCtSearchTraderFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here, so root is the layout itself; a true attachToParent adds it afterwards
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.futures_ct_search_trader_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuturesCtSearchTraderFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.cancel_button;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_bar_container;
      FrameLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      // Looked up last, so a missing list is reported only when the cancel view, search view and
      // container were all found.
      id = R.id.list;
      LoadMoreRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's top view is
      // another type.
      return new FuturesCtSearchTraderFragmentBinding((LinearLayout) rootView, cancelButton, search, searchBarContainer, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
