/*
 * Inflates the auth input widget layout into a given parent and binds its flag text, its AuthInput
 * and its error text, keeping the parent as root. Lookups run in a fixed order, flag, input,
 * error, and the first miss ends binding with a NullPointerException.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.design.R;
import com.velrivex.design.view.inputs.AuthInput;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DesignAuthInputWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final AuthInput authInput;

  @NonNull
  public final TextView tvError;

  private DesignAuthInputWidgetBinding(@NonNull View rootView, @NonNull TextView tvFlag, @NonNull AuthInput authInput, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.tvFlag = tvFlag;
    this.authInput = authInput;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignAuthInputWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views are added into parent rather than returned as a separate root, so getRoot later gives
    // back the same parent object.
    inflater.inflate(R.layout.design_auth_input_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static DesignAuthInputWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out of this block, skipping the return and reaching the throw below with id
    // set to the missing view.
    missingId: {
      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.auth_input;
      AuthInput authInput = ViewBindings.findChildViewById(rootView, id);
      if (authInput == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new DesignAuthInputWidgetBinding(rootView, tvFlag, authInput, tvError);
    }
    // getResourceName turns the int id into its resource name for the message, e.g. a missing
    // error text yields a name ending in tv_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
