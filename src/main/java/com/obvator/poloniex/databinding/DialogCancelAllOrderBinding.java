/*
 * Inflates the cancel-all-orders layout and wraps its LinearLayout root without binding any
 * children; inflate hands the root to bind.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.R;

/**
 * Content of the cancel-all-orders bottom sheet; it binds no child views.
 */
public final class DialogCancelAllOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogCancelAllOrderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelAllOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelAllOrderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the LinearLayout itself; addView runs only when
    // requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cancel_all_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelAllOrderBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException with the message rootView before the
    // cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout fails here with ClassCastException.
    return new DialogCancelAllOrderBinding((LinearLayout) rootView);
  }
}
