package com.velrivex.design.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a RecyclerView, so getRoot returns the list view directly.
 */
public final class DesignDialogContentListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public DesignDialogContentListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
