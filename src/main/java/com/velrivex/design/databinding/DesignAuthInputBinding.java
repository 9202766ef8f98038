/*
 * Binds an auth input layout's text field and dropdown icon after inflating the layout into a
 * given parent, which then serves as the binding's root. bind fails with a NullPointerException
 * naming the first required view it cannot find.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DesignAuthInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivDropdown;

  private DesignAuthInputBinding(@NonNull View rootView, @NonNull EditText etInput, @NonNull ImageView ivDropdown) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivDropdown = ivDropdown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignAuthInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here, before any inflation,
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and bind then looks them up under
    // parent.
    inflater.inflate(R.layout.design_auth_input, parent);
    return bind(parent);
  }

  @NonNull
  public static DesignAuthInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_dropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      return new DesignAuthInputBinding(rootView, etInput, ivDropdown);
    }
    // id still holds the lookup that failed, e.g. R.id.iv_dropdown when only the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
