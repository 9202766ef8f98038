/*
 * Binds five views that the design_selection_input_widget layout adds into a caller's container: a
 * flag container with its name text, a drop-down icon, an edit field and a clear icon. inflate
 * insists on a parent, inflates the layout into it, and binds the parent, so the container passed
 * in becomes the root. bind checks each id in a fixed order and throws on the first absent one.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignSelectionInputWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llFlagContainer;

  @NonNull
  public final TextView tvFlagName;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClearContent;

  private DesignSelectionInputWidgetBinding(@NonNull View rootView, @NonNull LinearLayout llFlagContainer, @NonNull TextView tvFlagName, @NonNull ImageView ivDropDown, @NonNull EditText etInput, @NonNull ImageView ivClearContent) {
    this.rootView = rootView;
    this.llFlagContainer = llFlagContainer;
    this.tvFlagName = tvFlagName;
    this.ivDropDown = ivDropDown;
    this.etInput = etInput;
    this.ivClearContent = ivClearContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignSelectionInputWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time; this check makes a null parent fail
    // with a NullPointerException naming "parent" instead of failing later inside the inflater or
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent, and bind is then run on parent, so the lookups
    // search the caller's container and will also see any views it already held.
    inflater.inflate(R.layout.design_selection_input_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static DesignSelectionInputWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start with the flag container and end with the clear icon; when several views are
      // missing, only the first in this order is reported.
      id = R.id.ll_flag_container;
      LinearLayout llFlagContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFlagContainer == null) {
        break missingId;
      }

      id = R.id.tv_flag_name;
      TextView tvFlagName = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagName == null) {
        break missingId;
      }

      id = R.id.iv_drop_down;
      ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clear_content;
      ImageView ivClearContent = ViewBindings.findChildViewById(rootView, id);
      if (ivClearContent == null) {
        break missingId;
      }

      // No cast is applied because the root stays a plain View, matching whatever container the
      // caller supplied.
      return new DesignSelectionInputWidgetBinding(rootView, llFlagContainer, tvFlagName, ivDropDown, etInput, ivClearContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
