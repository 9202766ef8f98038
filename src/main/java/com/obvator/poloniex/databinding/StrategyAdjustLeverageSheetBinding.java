/*
 * Holds typed references to the nine child views of the strategy adjust leverage sheet layout,
 * whose root is a LinearLayout. inflate builds R.layout.strategy_adjust_leverage_sheet and passes
 * the root to bind. bind looks each child up by id in field order and either constructs the
 * binding or throws an exception naming the first id not found.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class StrategyAdjustLeverageSheetBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot; both give the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * closeButton and positiveButton are typed as plain View, so any view class at those ids binds.
   * No click handling is attached here.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final EditText etLeverage;

  @NonNull
  public final View positiveButton;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvProgress1;

  @NonNull
  public final TextView tvProgress2;

  @NonNull
  public final TextView tvProgress3;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null.
   */
  private StrategyAdjustLeverageSheetBinding(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull EditText etLeverage, @NonNull View positiveButton, @NonNull SeekBar seekbar, @NonNull TextView tvContent, @NonNull TextView tvProgress1, @NonNull TextView tvProgress2, @NonNull TextView tvProgress3, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.etLeverage = etLeverage;
    this.positiveButton = positiveButton;
    this.seekbar = seekbar;
    this.tvContent = tvContent;
    this.tvProgress1 = tvProgress1;
    this.tvProgress2 = tvProgress2;
    this.tvProgress3 = tvProgress3;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrategyAdjustLeverageSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrategyAdjustLeverageSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and passes parent so the root gets layout params from it. addView
    // follows only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.strategy_adjust_leverage_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrategyAdjustLeverageSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // id is set before each lookup, so a break leaves it holding the id just searched for. If
      // close_button is absent, no other lookup runs and its name goes into the message.
      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.et_leverage;
      EditText etLeverage = ViewBindings.findChildViewById(rootView, id);
      if (etLeverage == null) {
        break missingId;
      }

      id = R.id.positive_button;
      View positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_progress1;
      TextView tvProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress1 == null) {
        break missingId;
      }

      id = R.id.tv_progress2;
      TextView tvProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress2 == null) {
        break missingId;
      }

      id = R.id.tv_progress3;
      TextView tvProgress3 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress3 == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Casts to LinearLayout only after all nine children were found, so a different root type
      // throws ClassCastException here rather than a missing-id error.
      return new StrategyAdjustLeverageSheetBinding((LinearLayout) rootView, closeButton, etLeverage, positiveButton, seekbar, tvContent, tvProgress1, tvProgress2, tvProgress3, tvUnit);
    }
    // Converts the failing id to its resource name for the NullPointerException below, so bind
    // never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
