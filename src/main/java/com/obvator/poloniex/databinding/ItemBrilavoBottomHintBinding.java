/*
 * Wraps the item_brilavo_bottom_hint layout, whose root is the only bound view. inflate creates it
 * unattached, optionally adds it to parent, and delegates to bind, which just casts the root.
 */
package com.obvator.poloniex.databinding;

import com.obvator.poloniex.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemBrilavoBottomHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemBrilavoBottomHintBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   * Inflating with attachToRoot false first keeps the attach step explicit.
   */
  @NonNull
  public static ItemBrilavoBottomHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_brilavo_bottom_hint, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * No children are looked up, so this never throws for a missing id. A root that is not a
   * ConstraintLayout fails the cast.
   */
  @NonNull
  public static ItemBrilavoBottomHintBinding bind(@NonNull View rootView) {
    return new ItemBrilavoBottomHintBinding((ConstraintLayout) rootView);
  }
}
