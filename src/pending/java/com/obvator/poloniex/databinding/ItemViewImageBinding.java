package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Root ConstraintLayout plus a PhotoView for the shown image. Both are required non-null.
 */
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

}
