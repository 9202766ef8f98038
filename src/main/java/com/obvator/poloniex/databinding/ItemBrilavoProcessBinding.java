/*
 * Binds the item_brilavo_process layout, which exposes only its ConstraintLayout root and no child
 * views. inflate creates the tree, optionally adds it to parent, and passes it to bind.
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

public final class ItemBrilavoProcessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ItemBrilavoProcessBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemBrilavoProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_brilavo_process, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ItemBrilavoProcessBinding bind(@NonNull View rootView) {
    // No child lookups happen, so bind cannot report a missing ID; the only check is the cast,
    // which throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemBrilavoProcessBinding((ConstraintLayout) rootView);
  }
}
