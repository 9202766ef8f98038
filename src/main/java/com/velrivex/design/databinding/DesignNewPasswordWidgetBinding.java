/*
 * Binds the eight named views of the new-password widget layout under a LinearLayout root. These
 * are the password InputWidgetContainer, the PasswordInputWidget, a strength container, three
 * strength views, a rules container and a RecyclerView rule list. inflate inflates detached and
 * passes the root to bind. bind resolves all eight IDs in declaration order and returns the holder
 * only when every one is found; otherwise it throws naming the first missing ID. Every field is
 * final and set once by the private constructor, so the references stay fixed for the life of the
 * binding.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;
import com.velrivex.design.view.inputs.InputWidgetContainer;
import com.velrivex.design.view.inputs.PasswordInputWidget;

public final class DesignNewPasswordWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputWidgetContainer passwordInputContainer;

  @NonNull
  public final PasswordInputWidget passwordInput;

  @NonNull
  public final LinearLayoutCompat passwordStrengthContainer;

  /**
   * The three strength views are typed only as View, so the layout may use any view class for them
   * and callers get just the View API.
   */
  @NonNull
  public final View passwordStrength1;

  @NonNull
  public final View passwordStrength2;

  @NonNull
  public final View passwordStrength3;

  @NonNull
  public final LinearLayoutCompat passwordRulesContainer;

  /**
   * Nothing here sets an adapter or layout manager on the list; that is left to the code using the
   * binding.
   */
  @NonNull
  public final RecyclerView passwordRuleList;

  private DesignNewPasswordWidgetBinding(@NonNull LinearLayout rootView, @NonNull InputWidgetContainer passwordInputContainer, @NonNull PasswordInputWidget passwordInput, @NonNull LinearLayoutCompat passwordStrengthContainer, @NonNull View passwordStrength1, @NonNull View passwordStrength2, @NonNull View passwordStrength3, @NonNull LinearLayoutCompat passwordRulesContainer, @NonNull RecyclerView passwordRuleList) {
    this.rootView = rootView;
    this.passwordInputContainer = passwordInputContainer;
    this.passwordInput = passwordInput;
    this.passwordStrengthContainer = passwordStrengthContainer;
    this.passwordStrength1 = passwordStrength1;
    this.passwordStrength2 = passwordStrength2;
    this.passwordStrength3 = passwordStrength3;
    this.passwordRulesContainer = passwordRulesContainer;
    this.passwordRuleList = passwordRuleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignNewPasswordWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignNewPasswordWidgetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation followed by addView keeps bind working on the layout root. With
    // attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.design_new_password_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignNewPasswordWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow declaration order. If password_strength2 is absent, the first four lookups
    // succeed, the fifth breaks out with id equal to R.id.password_strength2, and the message
    // names that resource.
    missingId: {
      id = R.id.password_input_container;
      InputWidgetContainer passwordInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputContainer == null) {
        break missingId;
      }

      id = R.id.password_input;
      PasswordInputWidget passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_strength_container;
      LinearLayoutCompat passwordStrengthContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthContainer == null) {
        break missingId;
      }

      id = R.id.password_strength1;
      View passwordStrength1 = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrength1 == null) {
        break missingId;
      }

      id = R.id.password_strength2;
      View passwordStrength2 = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrength2 == null) {
        break missingId;
      }

      id = R.id.password_strength3;
      View passwordStrength3 = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrength3 == null) {
        break missingId;
      }

      id = R.id.password_rules_container;
      LinearLayoutCompat passwordRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordRulesContainer == null) {
        break missingId;
      }

      id = R.id.password_rule_list;
      RecyclerView passwordRuleList = ViewBindings.findChildViewById(rootView, id);
      if (passwordRuleList == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast rejects a root that is not a
      // LinearLayout with ClassCastException.
      return new DesignNewPasswordWidgetBinding((LinearLayout) rootView, passwordInputContainer, passwordInput, passwordStrengthContainer, passwordStrength1, passwordStrength2, passwordStrength3, passwordRulesContainer, passwordRuleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
