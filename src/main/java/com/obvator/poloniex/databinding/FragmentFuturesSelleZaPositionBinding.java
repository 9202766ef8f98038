/*
 * Binds the fragment_futures_selle_za_position layout, a ConstraintLayout root holding one
 * RecyclerView. inflate builds the tree and delegates to bind, which finds recycler_view among the
 * root's descendants and throws NullPointerException naming that id when it is absent. A returned
 * binding therefore always has both fields set.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

/**
 * Holds the views of one inflated layout.
 */
public final class FragmentFuturesSelleZaPositionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentFuturesSelleZaPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuturesSelleZaPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuturesSelleZaPositionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; the root is attached separately below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_futures_selle_za_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Keeping the lookup in bind lets a tree that is already inflated be bound without inflating
    // it again.
    return bind(root);
  }

  @NonNull
  public static FragmentFuturesSelleZaPositionBinding bind(@NonNull View rootView) {
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      // getResourceName turns the numeric id into its resource name so the message names
      // recycler_view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
    return new FragmentFuturesSelleZaPositionBinding((ConstraintLayout) rootView, recyclerView);
  }
}
