/*
 * Binds the design_sidebar layout under a FrameLayout root, including a custom DesignSideBarView.
 * inflate builds the tree without attaching it, adds it to a parent on request, then hands the
 * root to bind. bind resolves all three ids and throws as soon as one is missing, so callers never
 * see a partly set binding.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;
import com.velrivex.design.view.DesignSideBarView;

/**
 * View binding for R.layout.design_sidebar: the index bar, the bubble showing the selected letter
 * and the hint behind it.
 */
public final class DesignSidebarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView selectedLetter;

  @NonNull
  public final DesignSideBarView sideBar;

  @NonNull
  public final View sideHint;

  private DesignSidebarBinding(@NonNull FrameLayout rootView, @NonNull TextView selectedLetter,
      @NonNull DesignSideBarView sideBar, @NonNull View sideHint) {
    this.rootView = rootView;
    this.selectedLetter = selectedLetter;
    this.sideBar = sideBar;
    this.sideHint = sideHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the FrameLayout root without layout params generated from its XML
    // attributes until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached so that bind gets the layout root; the manual addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.design_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignSidebarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectedLetter;
      TextView selectedLetter = ViewBindings.findChildViewById(rootView, id);
      if (selectedLetter == null) {
        break missingId;
      }
      id = R.id.sideBar;
      // sideBar is assigned to the custom DesignSideBarView type, so a view with this id of any
      // other class throws ClassCastException here instead of being reported as missing.
      DesignSideBarView sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }
      id = R.id.sideHint;
      View sideHint = ViewBindings.findChildViewById(rootView, id);
      if (sideHint == null) {
        break missingId;
      }
      // Reached only when all three views exist; the root must be a FrameLayout or this cast
      // throws.
      return new DesignSidebarBinding((FrameLayout) rootView, selectedLetter, sideBar, sideHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
