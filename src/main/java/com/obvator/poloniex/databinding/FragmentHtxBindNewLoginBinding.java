/*
 * Gives typed access to the fragment_htx_bind_new_login layout, whose root is a ConstraintLayout
 * holding a back icon, an account text, two AuthInputWidget inputs, a ConstraintLayout Group, a
 * PasswordInputWidget and a login Button. Callers either inflate the layout through one of the
 * inflate overloads or hand an existing root to bind. bind checks the seven children one by one in
 * declaration order, and the binding exists only if none are missing.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.inputs.PasswordInputWidget;
import com.velrivex.design.widgets.AuthInputWidget;

/**
 * Binding for fragment_htx_bind_new_login.
 */
public final class FragmentHtxBindNewLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvHtxAccount;

  /**
   * userInfoContainer and phoneNumberInput share the AuthInputWidget type and differ only by the
   * id each is found under, so swapping those ids in the layout would swap the fields without any
   * error.
   */
  @NonNull
  public final AuthInputWidget userInfoContainer;

  @NonNull
  public final AuthInputWidget phoneNumberInput;

  /**
   * A ConstraintLayout Group applies visibility to the views it references instead of holding them
   * as children; here it is looked up by id like any other view.
   */
  @NonNull
  public final Group groupPassword;

  @NonNull
  public final PasswordInputWidget passwordInput;

  @NonNull
  public final Button loginButton;

  private FragmentHtxBindNewLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvHtxAccount, @NonNull AuthInputWidget userInfoContainer, @NonNull AuthInputWidget phoneNumberInput, @NonNull Group groupPassword, @NonNull PasswordInputWidget passwordInput, @NonNull Button loginButton) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvHtxAccount = tvHtxAccount;
    this.userInfoContainer = userInfoContainer;
    this.phoneNumberInput = phoneNumberInput;
    this.groupPassword = groupPassword;
    this.passwordInput = passwordInput;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHtxBindNewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHtxBindNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create ConstraintLayout-independent layout parameters that
    // match the container, while false keeps it from attaching; addView below does that when
    // asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_htx_bind_new_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHtxBindNewLoginBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block either by the return at its end or by a break, which carries the
    // current id to the error path.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_htx_account;
      TextView tvHtxAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvHtxAccount == null) {
        break missingId;
      }

      id = R.id.user_info_container;
      AuthInputWidget userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.phone_number_input;
      AuthInputWidget phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.group_password;
      Group groupPassword = ViewBindings.findChildViewById(rootView, id);
      if (groupPassword == null) {
        break missingId;
      }

      // The password widget is checked after the Group, so a layout missing both reports
      // group_password.
      id = R.id.password_input;
      PasswordInputWidget passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; a root of another type fails this cast with
      // ClassCastException.
      return new FragmentHtxBindNewLoginBinding((ConstraintLayout) rootView, ivBack, tvHtxAccount, userInfoContainer, phoneNumberInput, groupPassword, passwordInput, loginButton);
    }
    // Example: if login_button is the only absent id, every earlier lookup succeeds, id ends as
    // R.id.login_button, and the message ends with id/login_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
