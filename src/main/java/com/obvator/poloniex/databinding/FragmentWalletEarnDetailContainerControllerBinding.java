package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Root and container are both FragmentContainerView; getRoot returns rootView, and nothing here
 * checks that the two are different views.
 */
public final class FragmentWalletEarnDetailContainerControllerBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  public FragmentWalletEarnDetailContainerControllerBinding(
      @NonNull FragmentContainerView rootView, @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
