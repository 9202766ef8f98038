/*
 * Binds a layout consisting of a single FragmentContainerView and exposes that one view under
 * three fields: rootView, container and fragmentWalletEarnDetailContainer. bind does no id lookup,
 * so it accepts any FragmentContainerView root, and a root of any other type fails the cast with
 * ClassCastException.
 */
package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentWalletEarnDetailContainerControllerBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  /**
   * The root itself, which carries the id fragment_wallet_earn_detail_container.
   */
  @NonNull
  public final FragmentContainerView fragmentWalletEarnDetailContainer;

  /**
   * fragmentWalletEarnDetailContainer is copied from rootView rather than from a parameter, so it
   * equals rootView even if a different container is passed.
   */
  public FragmentWalletEarnDetailContainerControllerBinding(
      @NonNull FragmentContainerView rootView, @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentWalletEarnDetailContainer = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletEarnDetailContainerControllerBinding bind(@NonNull View rootView) {
    // The layout is a single FragmentContainerView, so the root is also the container.
    FragmentContainerView container = (FragmentContainerView) rootView;
    // Passing the same view twice makes rootView, container and fragmentWalletEarnDetailContainer
    // identical.
    return new FragmentWalletEarnDetailContainerControllerBinding(container, container);
  }
}
