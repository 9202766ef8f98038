/*
 * Binding for a layout whose root is itself a TextView, so there are no child views to look up.
 * bind only checks for null and casts.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velrivex.design.R;

public final class DesignBubbleItemViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  public DesignBubbleItemViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignBubbleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignBubbleItemViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes root the TextView itself. Attaching it by hand when attachToParent
    // is true requires a non-null parent.
    View root = inflater.inflate(R.layout.design_bubble_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignBubbleItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView fails here with ClassCastException.
    return new DesignBubbleItemViewBinding((TextView) rootView);
  }
}
