package com.velrivex.design.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps the header's root LinearLayout. getRoot hands back that same instance.
 */
public final class DesignBottomSheetListViewHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DesignBottomSheetListViewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
