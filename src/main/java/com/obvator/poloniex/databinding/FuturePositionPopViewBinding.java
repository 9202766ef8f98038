/*
 * Binds future_position_pop_view. inflate builds the tree and calls bind, which finds the
 * RecyclerView under the FrameLayout root and throws naming the ID if it is absent.
 */
package com.obvator.poloniex.databinding;

import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The FrameLayout root holds the list of options; getRoot returns the frame.
 */
public final class FuturePositionPopViewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;

    /**
     * The parameter named list is stored in recyclerView.
     */
    public FuturePositionPopViewBinding(FrameLayout rootView,
            RecyclerView list) {
        this.rootView = rootView;
        this.recyclerView = list;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FuturePositionPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuturePositionPopViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the FrameLayout as the returned view. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.future_position_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuturePositionPopViewBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup needs no labelled block; the miss throws in place.
    id = R.id.recycler_view;
    RecyclerView list = ViewBindings.findChildViewById(rootView, id);
    if (list == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root of another type throws ClassCastException here, after the lookup has succeeded.
    return new FuturePositionPopViewBinding((FrameLayout) rootView, list);
  }
}
