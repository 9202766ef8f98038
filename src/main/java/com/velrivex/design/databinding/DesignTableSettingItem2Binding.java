/*
 * Holds the views of a settings row that has a title, a description, a message line with its own
 * icon, a trailing icon, and dividers above and below. inflate builds the layout and hands its
 * root to bind. bind looks up all eight children and fails at the first one absent, so callers can
 * show, hide or fill any part without null checks. The two dividers are kept as plain Views
 * because only their visibility or size is set, never their content. getRoot returns the
 * LinearLayout to place in a list or parent.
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

public final class DesignTableSettingItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final View dividerBottom;

  private DesignTableSettingItem2Binding(@NonNull LinearLayout rootView, @NonNull View dividerTop, @NonNull TextView title, @NonNull TextView description, @NonNull LinearLayout messageContainer, @NonNull ImageView messageIcon, @NonNull TextView message, @NonNull ImageView rightIcon, @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.title = title;
    this.description = description;
    this.messageContainer = messageContainer;
    this.messageIcon = messageIcon;
    this.message = message;
    this.rightIcon = rightIcon;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached row; nothing is added to a parent until the caller does it.
   */
  @NonNull
  public static DesignTableSettingItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignTableSettingItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only lends layout params; addView below attaches the
    // row when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.design_table_setting_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignTableSettingItem2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the first missing view in the order
    // listed: divider_top, title, description, message_container, message_icon, message,
    // right_icon, divider_bottom. A layout without message_icon and right_icon reports
    // message_icon.
    missingId: {
      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.message_container;
      // Found as a LinearLayout so callers can toggle the whole message line, icon and text
      // together, with one visibility change.
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.message_icon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here.
      return new DesignTableSettingItem2Binding((LinearLayout) rootView, dividerTop, title, description, messageContainer, messageIcon, message, rightIcon, dividerBottom);
    }
    // Converts the id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
