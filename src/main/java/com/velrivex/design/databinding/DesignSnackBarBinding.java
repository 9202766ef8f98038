/*
 * Binds a container, an icon and a message text that the design_snack_bar layout inflates into a
 * caller's ViewGroup. inflate requires that parent, attaches the layout to it and binds the
 * parent, so the caller's view becomes the root. bind checks three ids and throws on the first
 * missing one, naming it by resource name.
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

public final class DesignSnackBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  private DesignSnackBarBinding(@NonNull View rootView, @NonNull LinearLayout container, @NonNull ImageView iconImage, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.container = container;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignSnackBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull does not stop a null at run time; this explicit check makes a null parent fail at
    // once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout to parent, and bind then runs on parent, so
    // container is a LinearLayout found inside the caller's view, separate from the root.
    inflater.inflate(R.layout.design_snack_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static DesignSnackBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container must be a LinearLayout; any other class under this id throws ClassCastException
      // at this assignment rather than being reported as missing.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast is made and any ViewGroup passed to inflate
      // is accepted.
      return new DesignSnackBarBinding(rootView, container, iconImage, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
