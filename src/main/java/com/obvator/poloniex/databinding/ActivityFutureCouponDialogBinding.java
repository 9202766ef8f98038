/*
 * Wraps the activity_future_coupon_dialog layout, a LinearLayout holding two ImageViews, two
 * FrameLayouts and a ProgressBar, in a holder with one final field per view. inflate builds the
 * view tree and delegates to bind. bind resolves all five views by ID and throws with the resource
 * name of the first one it cannot find, so a returned holder never has a null field.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityFutureCouponDialogBinding implements ViewBinding {
  /**
   * Kept private, unlike the other fields, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final FrameLayout fragmentContainer;
  @NonNull
  public final FrameLayout flContentContainer;
  @NonNull
  public final ProgressBar loadingView;
  private ActivityFutureCouponDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout flContentContainer, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.fragmentContainer = fragmentContainer;
    this.flContentContainer = flContentContainer;
    this.loadingView = loadingView;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFutureCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is marked nullable because it is only dereferenced when attachToParent is true; passing
   * null together with true fails in addView after inflation.
   */
  @NonNull
  public static ActivityFutureCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so the returned view is the layout
    // root that bind expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_future_coupon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFutureCouponDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches the descendants of rootView, and the result is cast to
      // ImageView on assignment, so a view of another class under this ID throws
      // ClassCastException rather than counting as missing.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fl_content_container;
      FrameLayout flContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new ActivityFutureCouponDialogBinding((LinearLayout) rootView, ivBack, ivClose, fragmentContainer, flContentContainer, loadingView);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
