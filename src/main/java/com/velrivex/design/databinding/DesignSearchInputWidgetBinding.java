/*
 * Binds an edit field and a clear icon that the design_search_input_widget layout places directly
 * inside a caller-supplied container. Unlike the detached bindings, inflate here needs a parent,
 * inflates into it and then binds the parent itself. That makes the caller's container the
 * binding's root.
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

public final class DesignSearchInputWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClearContent;

  private DesignSearchInputWidgetBinding(@NonNull View rootView, @NonNull EditText etInput, @NonNull ImageView ivClearContent) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClearContent = ivClearContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignSearchInputWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a
    // NullPointerException whose message is just "parent", before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated layout to parent, and the binding is built on
    // parent, so getRoot returns the caller's container, not a view this layout created.
    inflater.inflate(R.layout.design_search_input_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static DesignSearchInputWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // No cast is needed because the root is kept as a plain View, so any container type works as
      // parent.
      return new DesignSearchInputWidgetBinding(rootView, etInput, ivClearContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
