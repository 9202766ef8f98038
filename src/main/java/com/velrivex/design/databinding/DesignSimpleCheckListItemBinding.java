/*
 * Binding for a layout whose root is itself a CheckedTextView, so there are no children to find.
 * bind checks for null and casts the root.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velrivex.design.R;

public final class DesignSimpleCheckListItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  public DesignSimpleCheckListItemBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignSimpleCheckListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignSimpleCheckListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the CheckedTextView itself. With attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.design_simple_check_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignSimpleCheckListItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException carrying the message rootView, before the
    // cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any other view class throws ClassCastException here.
    return new DesignSimpleCheckListItemBinding((CheckedTextView) rootView);
  }
}
