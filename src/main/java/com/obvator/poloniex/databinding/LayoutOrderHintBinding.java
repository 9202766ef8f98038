/*
 * Wraps the layout_order_hint layout, whose root is a LinearLayout with no children bound by id,
 * so the binding exposes only that root. inflate creates the view and passes it to bind, which
 * only checks the root for null and casts it.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.obvator.poloniex.R;

public final class LayoutOrderHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutOrderHintBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the view is attached through
   * addView.
   */
  @NonNull
  public static LayoutOrderHintBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderHintBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation, and it makes a null root fail
    // with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires a LinearLayout root; any other view type throws ClassCastException.
    return new LayoutOrderHintBinding((LinearLayout) rootView);
  }
}
