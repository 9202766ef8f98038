/*
 * Binds a security item row: a ConstraintLayout root with ImageViews arrow_icon, icon and
 * state_icon, and a TextView text. There is no separate bind method. inflate builds the row,
 * attaches it if asked, performs the four lookups itself, and either constructs the binding or
 * throws NullPointerException naming the first missing id.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignSecurityItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView text;

  public DesignSecurityItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull ImageView icon, @NonNull ImageView stateIcon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.icon = icon;
    this.stateIcon = stateIcon;
    this.text = text;
  }

  @NonNull
  public static DesignSecurityItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the row's own ConstraintLayout. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.design_security_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    int id;
    // Each lookup stores id first. For example, with arrow_icon found but icon missing, the break
    // leaves id on icon, the message names it, and state_icon and text are not searched.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(root, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(root, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(root, id);
      if (text == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; root must be a ConstraintLayout for this
      // cast.
      return new DesignSecurityItemViewBinding((ConstraintLayout) root, arrowIcon, icon,
          stateIcon, text);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
