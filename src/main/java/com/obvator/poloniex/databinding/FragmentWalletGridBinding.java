package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * rootView and list are both RecyclerViews; getRoot returns rootView, whatever the caller passed
 * for it.
 */
public final class FragmentWalletGridBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  public FragmentWalletGridBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
