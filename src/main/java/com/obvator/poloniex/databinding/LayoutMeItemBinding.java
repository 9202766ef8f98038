package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutMeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  /**
   * Parameter order is icon, root, textView, with root second, unlike the other bindings here.
   * textView is not stored.
   */
  public LayoutMeItemBinding(@NonNull ImageView icon, @NonNull LinearLayout root,
      @NonNull TextView textView) {
    this.root = root;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
