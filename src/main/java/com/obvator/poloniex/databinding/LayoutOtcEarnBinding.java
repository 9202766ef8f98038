package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Keeps only the root ConstraintLayout. The icon, tag, desc and name arguments are taken by the
 * constructor but not stored.
 */
public final class LayoutOtcEarnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public LayoutOtcEarnBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView icon,
                               @NonNull TextView tag, @NonNull TextView desc, @NonNull TextView name) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
