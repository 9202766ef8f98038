/*
 * Gives typed access to the toolbar, photo view and download image of the view_image_controller
 * layout. Both inflate overloads build the layout and hand its root to bind, and callers that
 * already hold a root can call bind directly. bind looks up each required child by ID, in a fixed
 * order, and either returns a binding holding all three or throws a NullPointerException naming
 * the first child it could not find.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.chrisbanes.photoview.PhotoView;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ViewImageControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final PhotoView photo;
  @NonNull
  public final ImageView download;
  private ViewImageControllerBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull PhotoView photo, @NonNull ImageView download) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.photo = photo;
    this.download = download;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. Attaching is done separately, so bind always receives the
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.view_image_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageControllerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a failed lookup breaks out past the
    // constructor with id still naming that view. For example, a found toolbar and a missing photo
    // leave id at R.id.photo, and the exception reports photo.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.photo;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ViewImageControllerBinding((ConstraintLayout) rootView, toolbar, photo, download);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
