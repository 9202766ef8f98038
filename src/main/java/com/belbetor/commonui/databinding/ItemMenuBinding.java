/*
 * Binds the item_menu layout, whose root is itself a TextView, so there are no children to look up
 * and the binding exposes only that root.
 */
package com.belbetor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belbetor.commonui.R;

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  public ItemMenuBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException named rootView before the cast. A non-null
    // root that is not a TextView fails the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemMenuBinding((TextView) rootView);
  }
}
