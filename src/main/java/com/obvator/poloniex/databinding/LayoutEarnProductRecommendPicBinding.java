package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Root ConstraintLayout with a single ShapeableImageView for the picture. Both references are set
 * once in the constructor.
 */
public final class LayoutEarnProductRecommendPicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView pic;

  public LayoutEarnProductRecommendPicBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView pic) {
    this.root = root;
    this.pic = pic;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
