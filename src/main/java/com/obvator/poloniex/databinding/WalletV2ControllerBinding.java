/*
 * Holds the root FrameLayout of the wallet screen together with its two required children: a
 * fragment container and a sign-in container. inflate creates the layout, optionally attaches it
 * to a parent, and passes the new root to bind. bind finds the fragment container first and the
 * sign-in container second, returning a binding only when both exist.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.obvator.poloniex.R;

/** The view binding for the R.layout.wallet_v2_controller resource. */
public final class WalletV2ControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentWalletContainer;

  @NonNull
  public final ChangeHandlerFrameLayout signInContainer;

  private WalletV2ControllerBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentWalletContainer,
      @NonNull ChangeHandlerFrameLayout signInContainer) {
    this.rootView = rootView;
    this.fragmentWalletContainer = fragmentWalletContainer;
    this.signInContainer = signInContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletV2ControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, while addView performs the actual attach. This keeps the
    // root given to bind as the inflated view, not the parent.
    View root = inflater.inflate(R.layout.wallet_v2_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming fragment_wallet_container or sign_in_container when the
   * layout lacks it.
   */
  @NonNull
  public static WalletV2ControllerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the error message built after the block names the one that
    // returned null. For example, a missing fragment_wallet_container stops the search before
    // sign_in_container is tried.
    missingId: {
      id = R.id.fragment_wallet_container;
      FragmentContainerView fragmentWalletContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWalletContainer == null) {
        break missingId;
      }

      id = R.id.sign_in_container;
      ChangeHandlerFrameLayout signInContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which throws ClassCastException if the given root has
      // another type.
      return new WalletV2ControllerBinding((FrameLayout) rootView, fragmentWalletContainer,
          signInContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
