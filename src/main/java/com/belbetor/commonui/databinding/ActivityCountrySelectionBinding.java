package com.belbetor.commonui.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is the ConstraintLayout passed in; it exposes no child views.
 */
public final class ActivityCountrySelectionBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public ActivityCountrySelectionBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
