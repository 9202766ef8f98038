/*
 * Binds the password input widget's EditText and its clear and action ImageViews, inflating the
 * layout's content directly into a required parent. inflate attaches the content and then binds
 * parent itself, so getRoot returns that parent rather than a separate layout root.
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

public final class DesignPasswordInputWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etInputPassword;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView btnAction;

  private DesignPasswordInputWidgetBinding(@NonNull View rootView, @NonNull EditText etInputPassword, @NonNull ImageView btnClear, @NonNull ImageView btnAction) {
    this.rootView = rootView;
    this.etInputPassword = etInputPassword;
    this.btnClear = btnClear;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignPasswordInputWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent"; without a parent the content could
    // not be attached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.design_password_input_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static DesignPasswordInputWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run et_input_password, btn_clear, btn_action. A missing btn_action, for example, is
    // reported only after the first two are found.
    missingId: {
      id = R.id.et_input_password;
      EditText etInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (etInputPassword == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_action;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // rootView is stored as a plain View, so any parent type can serve as the root.
      return new DesignPasswordInputWidgetBinding(rootView, etInputPassword, btnClear, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
