/*
 * Gives typed access to the toolbar, image pager and download image of the view_images_controller
 * layout. Both inflate overloads end in bind, which checks the three children in order and stops
 * at the first one missing. On success, the root and children are stored in final fields and are
 * read directly by callers. On failure, a NullPointerException whose message carries the resource
 * name of the missing ID replaces a half-built binding.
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
import androidx.viewpager2.widget.ViewPager2;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ViewImagesControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final ViewPager2 imageViewpager;
  @NonNull
  public final ImageView download;
  private ViewImagesControllerBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull ViewPager2 imageViewpager, @NonNull ImageView download) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.imageViewpager = imageViewpager;
    this.download = download;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImagesControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImagesControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. The optional addView attaches the root,
    // and bind still works on the inflated root rather than on the parent.
    View root = inflater.inflate(R.layout.view_images_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImagesControllerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left early by break when a lookup returns null. The code after it then
    // reads id, which still holds the ID that failed, such as R.id.image_viewpager when the
    // toolbar was found but the pager was not.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.image_viewpager;
      ViewPager2 imageViewpager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewpager == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new ViewImagesControllerBinding((ConstraintLayout) rootView, toolbar, imageViewpager, download);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
