/*
 * Connects the views of the about_controller layout to typed fields. inflate creates the layout
 * and passes it to bind. bind looks up each of the six required children by ID in a fixed order,
 * and it either builds the binding from all of them or throws at the first one that is missing.
 * The root must be a LinearLayout because bind casts it.
 */
package com.obvator.poloniex.databinding;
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
import com.obvator.poloniex.R;
import com.velrivex.design.view.TableSettingItem;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class AboutControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final View privacy;
  @NonNull
  public final View shareApp;
  @NonNull
  public final View termsOfService;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView tvVersion;
  @NonNull
  public final TableSettingItem versionUpdate;
  /**
   * The constructor is private, so bind is the only way to get an instance, and bind has already
   * checked that every view is present.
   */
  private AboutControllerBinding(@NonNull LinearLayout rootView, @NonNull View privacy, @NonNull View shareApp, @NonNull View termsOfService, @NonNull Toolbar toolbar, @NonNull TextView tvVersion, @NonNull TableSettingItem versionUpdate) {
    this.rootView = rootView;
    this.privacy = privacy;
    this.shareApp = shareApp;
    this.termsOfService = termsOfService;
    this.toolbar = toolbar;
    this.tvVersion = tvVersion;
    this.versionUpdate = versionUpdate;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root itself, so bind receives the inflated
    // view rather than the parent. parent must be non-null when attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.about_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutControllerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the failing ID, so the code
    // after the block reports exactly the first missing view.
    missingId: {
      id = R.id.privacy;
      View privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.share_app;
      View shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.terms_of_service;
      View termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The assignment casts the found view to Toolbar, so a view of another type with this ID
      // throws ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.version_update;
      TableSettingItem versionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdate == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new AboutControllerBinding((LinearLayout) rootView, privacy, shareApp, termsOfService, toolbar, tvVersion, versionUpdate);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
