/*
 * Binds the main activity layout, whose root is a ChangeHandlerFrameLayout, and exposes that view
 * both as root and as controllerContainer. inflate creates the tree detached, optionally attaches
 * it, and delegates to bind. bind casts the root and passes it twice to the constructor.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.obvator.poloniex.R;

/**
 * Binding whose root is a Conductor ChangeHandlerFrameLayout; the root itself is the controller
 * container (R.id.controller_container).
 */
public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final ChangeHandlerFrameLayout root;

  @NonNull
  public final ChangeHandlerFrameLayout controllerContainer;

  /**
   * A null rootId makes controllerContainer fall back to root, so the field is never null; bind
   * always passes the same view for both arguments.
   */
  public MainActivityBinding(@NonNull final ChangeHandlerFrameLayout root,
      @Nullable final ChangeHandlerFrameLayout rootId) {
    this.root = root;
    this.controllerContainer = rootId != null ? rootId : root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is handled by the flag below.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check is what rejects a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup is needed because the root itself is the container; the cast throws
    // ClassCastException for any other root type.
    ChangeHandlerFrameLayout controllerContainer = (ChangeHandlerFrameLayout) rootView;
    return new MainActivityBinding(controllerContainer, controllerContainer);
  }
}
