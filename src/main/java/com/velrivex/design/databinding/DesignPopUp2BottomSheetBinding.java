/*
 * Collects the views of the design_pop_up2_bottom_sheet layout into one object of typed, final
 * references: a close button, an icon, two text views and two buttons under a LinearLayout root.
 * Both inflate overloads end in bind, and bind can also be called on a tree that is already
 * inflated. bind resolves each view once, so later code reads fields instead of repeating lookups,
 * and it fails fast with an exception naming the first view it cannot find.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignPopUp2BottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  private DesignPopUp2BottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull ImageView logoIcon, @NonNull TextView title, @NonNull TextView message, @NonNull Button positiveButton, @NonNull Button negativeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.logoIcon = logoIcon;
    this.title = title;
    this.message = message;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignPopUp2BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build layout params from, and the
    // root's layout_ attributes from the XML stay unapplied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignPopUp2BottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the returned view the
    // layout root rather than parent, so bind receives the right tree; a non-null parent still
    // supplies layout params. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.design_pop_up2_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignPopUp2BottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so when one fails the break leaves the id of the first
      // missing view for the message below; the order of these steps decides which view is named
      // when several are missing.
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.logo_icon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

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

      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DesignPopUp2BottomSheetBinding((LinearLayout) rootView, closeButton, logoIcon, title, message, positiveButton, negativeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
