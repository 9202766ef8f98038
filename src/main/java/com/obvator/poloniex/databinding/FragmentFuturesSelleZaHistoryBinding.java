/*
 * Binds a ConstraintLayout screen whose one child is a LoadMoreRecyclerView list. inflate creates
 * the view and may attach it. bind then finds the list and calls the public constructor.
 */
package com.obvator.poloniex.databinding;

import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;

public final class FragmentFuturesSelleZaHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LoadMoreRecyclerView list;

  public FragmentFuturesSelleZaHistoryBinding(@NonNull ConstraintLayout root,
      @NonNull LoadMoreRecyclerView list) {
    this.root = root;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFuturesSelleZaHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuturesSelleZaHistoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_futures_selle_za_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuturesSelleZaHistoryBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.list;
    // The found view is cast to LoadMoreRecyclerView at this assignment. So a plain RecyclerView
    // with the list id throws ClassCastException rather than giving null.
    LoadMoreRecyclerView list = ViewBindings.findChildViewById(rootView, id);
    if (list == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast fails with ClassCastException unless the root is a ConstraintLayout.
    return new FragmentFuturesSelleZaHistoryBinding((ConstraintLayout) rootView, list);
  }
}
