/*
 * Binds the item_view_image layout: a ConstraintLayout root with a PhotoView of ID photo. inflate
 * creates the tree and hands it to bind, which requires photo to exist before wrapping both views.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

import com.github.chrisbanes.photoview.PhotoView;

public final class ItemViewImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PhotoView photo;

  public ItemViewImageBinding(@NonNull ConstraintLayout root, @NonNull PhotoView photo) {
    this.root = root;
    this.photo = photo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }


  @NonNull
  public static ItemViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the branch below.
    View root = inflater.inflate(R.layout.item_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewImageBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed; the missing-view exception is thrown
    // inline, naming photo's full resource name.
    int id = R.id.photo;
    PhotoView photo = ViewBindings.findChildViewById(rootView, id);
    if (photo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new ItemViewImageBinding((ConstraintLayout) rootView, photo);
  }
}
