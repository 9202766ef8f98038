/*
 * Binds the edit text, clear button and count label of the max-input widget layout, whose content
 * is inflated straight into a caller-supplied parent. inflate attaches that content to parent and
 * then runs bind on parent itself, so parent becomes the binding root and getRoot returns it.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignMaxInputWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText cleanableEditText;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final TextView tvCount;

  private DesignMaxInputWidgetBinding(@NonNull View rootView, @NonNull EditText cleanableEditText, @NonNull ImageView btnClear, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.cleanableEditText = cleanableEditText;
    this.btnClear = btnClear;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignMaxInputWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the message "parent", before any inflation happens, when a caller breaks the
    // @NonNull contract.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.design_max_input_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static DesignMaxInputWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves the labeled block with id holding that ID. For example, if
    // the edit text is found but btn_clear is absent, the message ends in id/btn_clear.
    missingId: {
      id = R.id.cleanable_edit_text;
      EditText cleanableEditText = ViewBindings.findChildViewById(rootView, id);
      if (cleanableEditText == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // No cast is made, so rootView may be any View, which matches the View-typed root field.
      return new DesignMaxInputWidgetBinding(rootView, cleanableEditText, btnClear, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
