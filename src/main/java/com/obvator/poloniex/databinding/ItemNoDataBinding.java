/*
 * Binds a layout whose root is a ConstraintLayout and which has no children to resolve. The
 * one-argument inflate delegates with no parent. The three-argument form inflates detached,
 * attaches if asked, and calls bind, which only casts.
 */
package com.obvator.poloniex.databinding;

import com.obvator.poloniex.R;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemNoDataBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ItemNoDataBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ItemNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoDataBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_no_data, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoDataBinding bind(@NonNull View rootView) {
    // No lookup is done; this throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemNoDataBinding((ConstraintLayout) rootView);
  }
}
