/*
 * Binds the controller_common layout, whose FrameLayout root must hold three children: a
 * FrameLayout container, a ConstraintLayout and a MaterialCardView. Instances come only from bind,
 * reached directly or through either inflate overload. The fields hold the very view objects bind
 * found, so changes made through them act on the live hierarchy.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ControllerCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final FrameLayout fragmentCommonContainer;
  @NonNull
  public final ConstraintLayout viewSlideContainer;
  @NonNull
  public final MaterialCardView viewSlideContent;
  private ControllerCommonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentCommonContainer, @NonNull ConstraintLayout viewSlideContainer, @NonNull MaterialCardView viewSlideContent) {
    this.rootView = rootView;
    this.fragmentCommonContainer = fragmentCommonContainer;
    this.viewSlideContainer = viewSlideContainer;
    this.viewSlideContent = viewSlideContent;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerCommonBinding bind(@NonNull View rootView) {
    // Each lookup below searches the descendants of rootView and not rootView itself, so an id
    // placed on the root would never be found here.
    int id;
    missingId: {
      id = R.id.fragment_common_container;
      FrameLayout fragmentCommonContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommonContainer == null) {
        break missingId;
      }

      id = R.id.view_slide_container;
      ConstraintLayout viewSlideContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewSlideContainer == null) {
        break missingId;
      }

      id = R.id.view_slide_content;
      // The card class comes from the Material components library, so the layout must declare that
      // class or a subclass under view_slide_content, or the typed assignment fails.
      MaterialCardView viewSlideContent = ViewBindings.findChildViewById(rootView, id);
      if (viewSlideContent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching the return type of getRoot(); a layout with a
      // different root class fails at this cast.
      return new ControllerCommonBinding((FrameLayout) rootView, fragmentCommonContainer, viewSlideContainer, viewSlideContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
