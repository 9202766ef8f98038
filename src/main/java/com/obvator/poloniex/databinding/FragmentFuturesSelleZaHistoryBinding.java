package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;

/**
 * Holds the root layout and a LoadMoreRecyclerView list, both stored as passed to the constructor.
 */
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
}
