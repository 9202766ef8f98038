package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.widget.OrderCenterDropdownNts;

/**
 * View binding whose root is the OrderCenterDropdownNts widget itself, with title as the one child
 * it keeps.
 */
public final class OrderCenterDropdownNtsBinding implements ViewBinding {
  @NonNull
  public final OrderCenterDropdownNts rootView;

  @NonNull
  public final TextView title;

  public OrderCenterDropdownNtsBinding(@NonNull OrderCenterDropdownNts rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
