/*
 * Provides the LinearLayout root of activity_security_center together with its gradient background
 * view and its AppCompat Toolbar. Both inflate overloads end in bind. bind resolves the two
 * children or throws NullPointerException naming the first absent id.
 */
package com.belbetor.securitycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.securitycenter.R;

/**
 * Binding for activity_security_center.
 */
public final class ActivitySecurityCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View gradientBackground;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySecurityCenterBinding(@NonNull LinearLayout rootView, @NonNull View gradientBackground,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.gradientBackground = gradientBackground;
    this.toolbar = toolbar;
  }

  /**
   * Returns LinearLayout instead of View, so callers can use the root as a LinearLayout without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attachToRoot false keeps the layout params but skips the
   * attachment. The root is added afterwards only when attachToParent is true, and that case needs
   * a non-null parent.
   */
  @NonNull
  public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_security_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if gradientBackground is present but toolbar is not, id holds R.id.toolbar when
   * the block is left, and getResourceName turns it into the name shown in the message.
   */
  @NonNull
  public static ActivitySecurityCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gradientBackground;
      View gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySecurityCenterBinding((LinearLayout) rootView, gradientBackground, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
