/*
 * Inflates a label info widget and binds six of its views, texts, images and an inner container,
 * under a LinearLayout root. inflate returns the widget root and adds it to parent only when
 * attachToParent is true. bind looks the views up in a fixed order and stops at the first missing
 * one with a NullPointerException that names it.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.design.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DesignLabelInfoWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final ImageView selector;

  private DesignLabelInfoWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull LinearLayout infoContainer, @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView fullName, @NonNull ImageView selector) {
    this.rootView = rootView;
    this.label = label;
    this.infoContainer = infoContainer;
    this.icon = icon;
    this.name = name;
    this.fullName = fullName;
    this.selector = selector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignLabelInfoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignLabelInfoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the widget root, not parent; a null parent, as
    // from the one-argument inflate, gives it no parent layout params.
    View root = inflater.inflate(R.layout.design_label_info_widget, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignLabelInfoWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups share one id variable; each break leaves it on the view that failed, so the
    // message after the block names the first missing view in lookup order.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.full_name;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.selector;
      ImageView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a LinearLayout for the cast.
      return new DesignLabelInfoWidgetBinding((LinearLayout) rootView, label, infoContainer, icon, name, fullName, selector);
    }
    // Example: if label and info_container are found but icon is missing, id stays at R.id.icon,
    // so the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
