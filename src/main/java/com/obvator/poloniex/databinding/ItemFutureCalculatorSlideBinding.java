/*
 * Binds a layout whose root is a TextView and which needs no child lookups. The one-argument
 * inflate delegates with no parent. The three-argument form inflates, attaches if asked, then
 * calls bind.
 */
package com.obvator.poloniex.databinding;

import com.obvator.poloniex.R;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemFutureCalculatorSlideBinding implements ViewBinding {
    public final TextView rootView;

    public ItemFutureCalculatorSlideBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final TextView getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ItemFutureCalculatorSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFutureCalculatorSlideBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_future_calculator_slide, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument inflate never takes this
    // branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No ID lookup happens here. The cast throws ClassCastException when the view is not a TextView.
   */
  @NonNull
  public static ItemFutureCalculatorSlideBinding bind(@NonNull View rootView) {
    return new ItemFutureCalculatorSlideBinding((TextView) rootView);
  }
}
