/*
 * Inflates the guide overlay layout and binds its GuideView and its next, skip and step texts to a
 * ConstraintLayout root. inflate may use a parent for layout params, attaching only when
 * attachToParent is true, and bind checks the four views in order, throwing on the first one
 * missing.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;
import com.velrivex.design.view.GuideView;

/**
 * View binding for R.layout.design_guide_view: the guide overlay with its step count and its
 * skip and next buttons.
 */
public final class DesignGuideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GuideView guideView;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView step;

  private DesignGuideViewBinding(@NonNull ConstraintLayout rootView, @NonNull GuideView guideView,
      @NonNull TextView next, @NonNull TextView skip, @NonNull TextView step) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.next = next;
    this.skip = skip;
    this.step = step;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root itself; a
    // null parent, as in the one-argument form, gives no parent layout params.
    View root = inflater.inflate(R.layout.design_guide_view, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignGuideViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideView;
      GuideView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }
      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }
      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }
      id = R.id.step;
      TextView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout, matching the declared return
      // type of getRoot.
      return new DesignGuideViewBinding((ConstraintLayout) rootView, guideView, next, skip, step);
    }
    // Example: if guideView, next and skip are found but step is not, id is R.id.step and its
    // resource name goes in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
