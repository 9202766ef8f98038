package com.belbetor.securitycenter.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps the result screen's root layout and its action button.
 */
public final class FragmentChangePasswordResultBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button actionButton;

  public FragmentChangePasswordResultBinding(ConstraintLayout rootView,
      Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
