/*
 * Wraps the futures_order_controller layout, whose root is a RecyclerView. inflate builds it and
 * bind only casts, so there is no missing-ID error.
 */
package com.obvator.poloniex.databinding;

import com.obvator.poloniex.R;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The layout's root is the list itself; bind passes the same view as rootView and list.
 */
public final class FuturesOrderControllerBinding implements ViewBinding {
    public final RecyclerView rootView;

    /**
     * An adapter or listener set through list or rootView applies to the one view.
     */
    public final RecyclerView list;

    public FuturesOrderControllerBinding(RecyclerView rootView, RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FuturesOrderControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuturesOrderControllerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the RecyclerView as the returned view. With true, inflate would
    // return parent and bind's cast would fail.
    View root = inflater.inflate(R.layout.futures_order_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuturesOrderControllerBinding bind(@NonNull View rootView) {
    // Throws ClassCastException for any view that is not a RecyclerView; no other check runs.
    return new FuturesOrderControllerBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
