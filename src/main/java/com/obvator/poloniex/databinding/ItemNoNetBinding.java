/*
 * All inflation goes through one path. The one-argument inflate passes a null parent and no
 * attaching, the three-argument form optionally adds the root to parent, and bind wraps the root
 * after a cast.
 */
package com.obvator.poloniex.databinding;

import com.obvator.poloniex.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The no-network state layout is a ConstraintLayout with no bound children.
 */
public final class ItemNoNetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemNoNetBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to derive layout parameters from for the root.
   */
  @NonNull
  public static ItemNoNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is unannotated, but it must be non-null whenever attachToParent is true because addView
   * is called on it.
   */
  @NonNull
  public static ItemNoNetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_no_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ItemNoNetBinding bind(@NonNull View rootView) {
    return new ItemNoNetBinding((ConstraintLayout) rootView);
  }
}
