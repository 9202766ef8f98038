/*
 * Finds the layout's five required children in a fixed order and stores each in a public field
 * next to the ConstraintLayout root. inflate only builds the view and optionally attaches it; all
 * lookup and checking happen in bind, so a view inflated elsewhere can be bound the same way.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

import com.obvator.poloniex.main.register.RegisterButtonView;

/**
 * View binding for R.layout.sign_in_view: title, subtitle, the primary and secondary buttons and
 * the combined register / sign-in button.
 */
public final class SignInViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final RegisterButtonView registerButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor is public and does no checks, so views passed to it directly are not validated
   * against the layout.
   */
  public SignInViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitleText,
      @NonNull Button primaryButton, @NonNull RegisterButtonView registerButton,
      @NonNull Button secondaryButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.primaryButton = primaryButton;
    this.registerButton = registerButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false; the root is attached with addView only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.sign_in_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup, so the first missing child stops the chain with id on it;
      // for example, with no registerButton the exception names registerButton, and
      // secondaryButton and titleText are not searched.
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.registerButton;
      // registerButton must be a RegisterButtonView; the generic result of findChildViewById is
      // cast to that type on assignment.
      RegisterButtonView registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }
      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      return new SignInViewBinding((ConstraintLayout) rootView, subtitleText, primaryButton,
          registerButton, secondaryButton, titleText);
    }
    // getResourceName turns the recorded ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
