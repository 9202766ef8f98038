/*
 * Inflates the buy/sell bar layout and wraps only its LinearLayout root; no child views are looked
 * up, so binding cannot fail on a missing ID.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velrivex.design.R;

public final class DesignBuySellBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DesignBuySellBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignBuySellBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignBuySellBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent only for layout params; addView below
    // attaches when requested.
    View root = inflater.inflate(R.layout.design_buy_sell_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignBuySellBarBinding bind(@NonNull View rootView) {
    // The only check made: a null root is rejected by name instead of surfacing from the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DesignBuySellBarBinding((LinearLayout) rootView);
  }
}
