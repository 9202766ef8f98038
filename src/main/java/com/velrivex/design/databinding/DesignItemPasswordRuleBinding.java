/*
 * Inflates one password rule row and binds its icon and text to a LinearLayout root. inflate
 * either returns the row detached or adds it to parent, and bind checks the icon first, then the
 * text, throwing a NullPointerException naming the first absent view.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignItemPasswordRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final TextView viewText;

  private DesignItemPasswordRuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView viewIcon, @NonNull TextView viewText) {
    this.rootView = rootView;
    this.viewIcon = viewIcon;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignItemPasswordRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignItemPasswordRuleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; it returns the row root, and parent, when given, only sets
    // layout params.
    View root = inflater.inflate(R.layout.design_item_password_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignItemPasswordRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_icon;
      // view_icon is checked first, so a row missing both views reports view_icon.
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_text;
      TextView viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // getRoot is typed LinearLayout, so the row's root must be one or this cast throws.
      return new DesignItemPasswordRuleBinding((LinearLayout) rootView, viewIcon, viewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
