/*
 * Binds the dialog_content_input_nickname layout, which holds a MaxInputWidget input and an error
 * text under a LinearLayout root. Inflation goes through bind, which resolves input first and
 * tv_error second and throws naming whichever is missing.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.inputs.MaxInputWidget;

public final class DialogContentInputNicknameBinding implements ViewBinding {
  /**
   * Public in addition to getRoot; the same object is returned by both.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The declared type is MaxInputWidget, so the view under R.id.input must be that class or a
   * subclass, or bind fails with a cast error.
   */
  @NonNull
  public final MaxInputWidget input;

  @NonNull
  public final TextView tvError;

  private DialogContentInputNicknameBinding(@NonNull LinearLayout rootView, @NonNull MaxInputWidget input, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.input = input;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentInputNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentInputNicknameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the layout root is returned, then adds it to parent only on
    // request.
    View root = inflater.inflate(R.layout.dialog_content_input_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentInputNicknameBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups, at most one error is raised: input is reported when it is missing,
    // otherwise tv_error.
    missingId:
    {
      id = R.id.input;
      MaxInputWidget input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new DialogContentInputNicknameBinding((LinearLayout) rootView, input, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
