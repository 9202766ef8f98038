/*
 * Wraps the futures_position_controller layout, whose root is a RecyclerView. inflate builds it
 * and bind only casts, with no child lookups and so no missing-ID error.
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
public final class FuturesPositionControllerBinding implements ViewBinding {
    public final RecyclerView rootView;

    /**
     * Setting an adapter through list or rootView changes the one underlying view.
     */
    public final RecyclerView list;

    public FuturesPositionControllerBinding(RecyclerView rootView, RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FuturesPositionControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuturesPositionControllerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the RecyclerView rather than parent, which
    // bind's cast needs.
    View root = inflater.inflate(R.layout.futures_position_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuturesPositionControllerBinding bind(@NonNull View rootView) {
    // Any root that is not a RecyclerView throws ClassCastException; nothing else is checked.
    return new FuturesPositionControllerBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
