package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the LinearLayout root and the tile image; there is no factory, so callers supply both
 * views.
 */
public final class PromoTileItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView tileImage;

  public PromoTileItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView tileImage) {
    this.rootView = rootView;
    this.tileImage = tileImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
