/*
 * Binding for a layout whose root is a RecyclerView. bind uses that single view as both rootView
 * and list, so no child lookup happens.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.velrivex.design.R;

public final class DesignDialogContentListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  public DesignDialogContentListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.list = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignDialogContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the RecyclerView itself. A true attachToParent still requires a
    // non-null parent despite the Nullable annotation.
    View root = inflater.inflate(R.layout.design_dialog_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignDialogContentListBinding bind(@NonNull View rootView) {
    // Any root other than a RecyclerView throws ClassCastException here.
    RecyclerView list = (RecyclerView) rootView;
    return new DesignDialogContentListBinding(list, list);
  }
}
