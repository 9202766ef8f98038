/*
 * Wraps the layout_earn_product_empty layout, whose root is a single TextView. The one-argument
 * inflate supplies no parent and no attaching; the three-argument inflate creates the view,
 * optionally attaches it, and passes it to bind, which rejects null and casts.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.R;

public final class LayoutEarnProductEmptyBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  public LayoutEarnProductEmptyBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutEarnProductEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEarnProductEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves attaching to the branch below, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_earn_product_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEarnProductEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutEarnProductEmptyBinding((TextView) rootView);
  }

}
