/*
 * Inflates a cleanable input widget into a given parent and binds its edit text and clear-content
 * icon, keeping the parent as root. A missing view ends bind with a NullPointerException whose
 * message carries that view's resource name.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignCleanableInputWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText cleanableEditText;

  @NonNull
  public final ImageView ivClearContent;

  private DesignCleanableInputWidgetBinding(@NonNull View rootView, @NonNull EditText cleanableEditText, @NonNull ImageView ivClearContent) {
    this.rootView = rootView;
    this.cleanableEditText = cleanableEditText;
    this.ivClearContent = ivClearContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignCleanableInputWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; bind then finds them beneath parent, which becomes
    // getRoot.
    inflater.inflate(R.layout.design_cleanable_input_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static DesignCleanableInputWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go edit text first, then icon; a break on either skips the constructor and leaves id
    // pointing at the absent view.
    missingId: {
      id = R.id.cleanable_edit_text;
      EditText cleanableEditText = ViewBindings.findChildViewById(rootView, id);
      if (cleanableEditText == null) {
        break missingId;
      }

      id = R.id.iv_clear_content;
      ImageView ivClearContent = ViewBindings.findChildViewById(rootView, id);
      if (ivClearContent == null) {
        break missingId;
      }

      return new DesignCleanableInputWidgetBinding(rootView, cleanableEditText, ivClearContent);
    }
    // For example, if only cleanable_edit_text is absent, the message names that ID and the icon
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
