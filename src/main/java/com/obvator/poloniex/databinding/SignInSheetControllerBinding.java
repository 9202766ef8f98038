/*
 * Binds a small layout of a plain View and two Buttons under a LinearLayout root. The inflate
 * overloads inflate it and call bind. bind finds the three children by ID in order and returns a
 * binding, or throws naming the first absent one.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class SignInSheetControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Typed as plain View, so only View methods are reachable through this field; bind accepts any
   * view class under its ID.
   */
  @NonNull
  public final View binding;
  @NonNull
  public final Button logInButton;
  @NonNull
  public final Button signUpButton;
  private SignInSheetControllerBinding(@NonNull LinearLayout rootView, @NonNull View binding, @NonNull Button logInButton, @NonNull Button signUpButton) {
    this.rootView = rootView;
    this.binding = binding;
    this.logInButton = logInButton;
    this.signUpButton = signUpButton;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static SignInSheetControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to parent when attachToParent is true; that path needs a
   * non-null parent.
   */
  @NonNull
  public static SignInSheetControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_in_sheet_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInSheetControllerBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the failure path can name it.
    int id;
    missingId: {
      id = R.id.binding;
      View binding = ViewBindings.findChildViewById(rootView, id);
      if (binding == null) {
        break missingId;
      }

      id = R.id.log_in_button;
      Button logInButton = ViewBindings.findChildViewById(rootView, id);
      if (logInButton == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root type throws ClassCastException.
      return new SignInSheetControllerBinding((LinearLayout) rootView, binding, logInButton, signUpButton);
    }
    // Example: if sign_up_button is absent, binding and log_in_button resolve, id stays
    // R.id.sign_up_button, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
