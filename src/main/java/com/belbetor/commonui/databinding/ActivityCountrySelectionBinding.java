/*
 * Wraps the root ConstraintLayout of the activity_country_selection layout and binds no child
 * views. Both inflate overloads end in bind, which only casts the root, so a layout whose root is
 * not a ConstraintLayout fails there with a ClassCastException.
 */
package com.belbetor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbetor.commonui.R;

public final class ActivityCountrySelectionBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public ActivityCountrySelectionBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }

  public static ActivityCountrySelectionBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated view is never attached and no parent is
    // touched.
    return inflate(inflater, null, false);
  }

  public static ActivityCountrySelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_country_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCountrySelectionBinding bind(View rootView) {
    return new ActivityCountrySelectionBinding((ConstraintLayout) rootView);
  }
}
