/*
 * Binds the icon, name label and direction icon of the Polo dropdown button layout, whose content
 * is inflated straight into a required parent. inflate attaches the content to parent and binds
 * parent itself, so the caller's ViewGroup is the root that getRoot returns.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.design.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DesignPoloDropdownButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView directionIcon;

  private DesignPoloDropdownButtonBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull TextView name, @NonNull ImageView directionIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.directionIcon = directionIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignPoloDropdownButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message "parent", before inflating, when the @NonNull
    // contract is broken.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.design_polo_dropdown_button, parent);
    return bind(parent);
  }

  @NonNull
  public static DesignPoloDropdownButtonBinding bind(@NonNull View rootView) {
    int id;
    // icon, name and direction_icon are checked in that order. If name is missing, id is R.id.name
    // when the block exits and the message names it.
    missingId: {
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

      id = R.id.direction_icon;
      ImageView directionIcon = ViewBindings.findChildViewById(rootView, id);
      if (directionIcon == null) {
        break missingId;
      }

      // Reached only when all three views were found. rootView is kept as a plain View with no
      // cast.
      return new DesignPoloDropdownButtonBinding(rootView, icon, name, directionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
