/*
 * Wraps the layout_strategy_filter_item layout, whose root is a lone TextView. The one-argument
 * inflate passes a null parent without attaching; the three-argument inflate builds the view, adds
 * it to parent on request and wraps it through bind.
 */
package com.obvator.poloniex.databinding;

import com.obvator.poloniex.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutStrategyFilterItemBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  public LayoutStrategyFilterItemBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutStrategyFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStrategyFilterItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_strategy_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStrategyFilterItemBinding bind(@NonNull View rootView) {
    // bind does no lookups; a root that is not a TextView throws ClassCastException.
    return new LayoutStrategyFilterItemBinding((TextView) rootView);
  }
}
