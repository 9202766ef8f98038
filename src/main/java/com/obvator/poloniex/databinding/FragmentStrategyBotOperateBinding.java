package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velrivex.design.view.PullToRefreshLayout;
import com.obvator.poloniex.widget.ProgressListView;

/**
 * The root is a PullToRefreshLayout holding a ProgressListView. There is no inflate method here,
 * so the caller supplies both views.
 */
public final class FragmentStrategyBotOperateBinding implements ViewBinding {
  @NonNull
  public final PullToRefreshLayout rootView;

  @NonNull
  public final ProgressListView list;

  public FragmentStrategyBotOperateBinding(@NonNull PullToRefreshLayout rootView,
      @NonNull ProgressListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
