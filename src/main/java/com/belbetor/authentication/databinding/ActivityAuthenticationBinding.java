/*
 * Gives typed access to the gradient background, menu button and toolbar of the authentication
 * activity's layout, which has a LinearLayout root. The inflate overloads build the view tree and
 * pass it to bind. bind resolves each child by id in a fixed order and constructs the binding only
 * when all three are found; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.belbetor.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.authentication.R;

/**
 * Binding for activity_authentication.
 */
public final class ActivityAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View gradientBackground;

  @NonNull
  public final TextView menuButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull View gradientBackground, @NonNull TextView menuButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.gradientBackground = gradientBackground;
    this.menuButton = menuButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching happens below, and only when
    // asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after any break it still holds the id that was not
    // found.
    missingId: {
      id = R.id.gradientBackground;
      View gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.menuButton;
      TextView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAuthenticationBinding((LinearLayout) rootView, gradientBackground, menuButton,
          toolbar);
    }
    // getResourceName turns the int id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
