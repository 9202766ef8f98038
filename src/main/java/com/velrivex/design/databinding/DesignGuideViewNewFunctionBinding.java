/*
 * Binds the new-function guide layout: a ConstraintLayout root holding one GuideForNewFunctionView
 * with id guideView. inflate builds the tree and attaches it if asked. bind then finds the guide
 * view or throws naming the missing id.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

import com.velrivex.design.view.GuideForNewFunctionView;

public final class DesignGuideViewNewFunctionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GuideForNewFunctionView guideView;

  public DesignGuideViewNewFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuideForNewFunctionView guideView) {
    this.rootView = rootView;
    this.guideView = guideView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignGuideViewNewFunctionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes root the layout's own ConstraintLayout. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.design_guide_view_new_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignGuideViewNewFunctionBinding bind(@NonNull View rootView) {
    int id = R.id.guideView;
    // The lookup covers views below rootView only. A match of another class fails the assignment
    // with ClassCastException.
    GuideForNewFunctionView guideView = ViewBindings.findChildViewById(rootView, id);
    if (guideView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout or this cast throws.
    return new DesignGuideViewNewFunctionBinding((ConstraintLayout) rootView, guideView);
  }
}
