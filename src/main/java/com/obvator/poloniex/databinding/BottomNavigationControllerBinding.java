/*
 * Gives typed access to a bottom navigation screen: an animated bottom navigation view, a custom
 * view pager and a sliding container holding a card, all under a ConstraintLayout root. inflate
 * always passes the new tree to bind, which resolves the four children in order. Each field is
 * final and set once, so later code can rely on these references staying the same.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.MyViewPager;
import com.velrivex.design.view.AnimBottomNavigationView;

/** The view binding for the R.layout.bottom_navigation_controller resource. */
public final class BottomNavigationControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimBottomNavigationView navigation;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * viewSlideContainer and viewSlideContent are looked up on their own, each from the root's
   * children, so bind does not check that the card sits inside the container.
   */
  @NonNull
  public final ConstraintLayout viewSlideContainer;

  @NonNull
  public final MaterialCardView viewSlideContent;

  /**
   * Private so that bind is the only way to build a binding, which keeps every field non-null.
   */
  private BottomNavigationControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimBottomNavigationView navigation, @NonNull MyViewPager viewPager,
      @NonNull ConstraintLayout viewSlideContainer, @NonNull MaterialCardView viewSlideContent) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.viewPager = viewPager;
    this.viewSlideContainer = viewSlideContainer;
    this.viewSlideContent = viewSlideContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout params from parent without attaching. attachToParent then decides
    // whether addView runs, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_navigation_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first of navigation, view_pager, view_slide_container
   * or view_slide_content that the layout lacks.
   */
  @NonNull
  public static BottomNavigationControllerBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.navigation;
      AnimBottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.view_pager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_slide_container;
      ConstraintLayout viewSlideContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewSlideContainer == null) {
        break missingId;
      }

      id = R.id.view_slide_content;
      MaterialCardView viewSlideContent = ViewBindings.findChildViewById(rootView, id);
      if (viewSlideContent == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another type throws ClassCastException here, after all
      // four lookups succeed.
      return new BottomNavigationControllerBinding((ConstraintLayout) rootView, navigation,
          viewPager, viewSlideContainer, viewSlideContent);
    }
    // Example: with navigation present but view_pager missing, id holds R.id.view_pager and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
