/*
 * Gives typed access to the title, message and two buttons of the design_simple_bottom_sheet_view
 * layout under a LinearLayout root. Both inflate overloads end in bind, which can also be used on
 * an existing tree. bind looks up the four ids in turn, remembers the one it is checking, and
 * throws with that id's resource name on the first miss.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignSimpleBottomSheetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negButton;

  @NonNull
  public final Button posButton;

  private DesignSimpleBottomSheetViewBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView message, @NonNull Button negButton, @NonNull Button posButton) {
    this.rootView = rootView;
    this.title = title;
    this.message = message;
    this.negButton = negButton;
    this.posButton = posButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignSimpleBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes are not converted into layout
    // params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignSimpleBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and only then optionally added, so bind receives the
    // LinearLayout root; a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.design_simple_bottom_sheet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignSimpleBottomSheetViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id variable is updated before each search, so a break out of the labelled block
      // carries the id of the view that was not found; a later lookup is never tried once one
      // fails.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.neg_button;
      Button negButton = ViewBindings.findChildViewById(rootView, id);
      if (negButton == null) {
        break missingId;
      }

      id = R.id.pos_button;
      Button posButton = ViewBindings.findChildViewById(rootView, id);
      if (posButton == null) {
        break missingId;
      }

      // All four views were found; the cast assumes the layout root is a LinearLayout and throws
      // otherwise.
      return new DesignSimpleBottomSheetViewBinding((LinearLayout) rootView, title, message, negButton, posButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
