package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the ConstraintLayout, never the list. The caller supplies both views because
 * this class has no inflate method.
 */
public final class FragmentWeldaNiaRunningStrategyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  public FragmentWeldaNiaRunningStrategyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
