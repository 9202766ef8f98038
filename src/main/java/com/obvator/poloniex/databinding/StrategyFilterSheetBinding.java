package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Only rootView and titleText are kept. The buttons, xImage and the three recycler views are
 * accepted but not stored.
 */
public final class StrategyFilterSheetBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView titleText;

  public StrategyFilterSheetBinding(ConstraintLayout rootView,
      Button confirmButton, Button resetButton, ImageButton xImage,
      RecyclerView parametersRecyclerView,
      RecyclerView creatorRecyclerView,
      RecyclerView conditionRecyclerView,
      TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
