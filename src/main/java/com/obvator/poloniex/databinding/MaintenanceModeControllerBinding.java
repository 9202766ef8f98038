package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Root container plus its text view; callers construct it directly, and no lookup or null check is
 * done here.
 */
public final class MaintenanceModeControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView text;

  public MaintenanceModeControllerBinding(@NonNull final ConstraintLayout root,
      @NonNull final TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
