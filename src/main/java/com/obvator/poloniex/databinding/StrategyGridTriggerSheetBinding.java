/*
 * Binds the layout R.layout.strategy_grid_trigger_sheet to five typed child views beneath a
 * LinearLayout root. bind checks each id in order and throws a NullPointerException naming the
 * first one missing. inflate builds the tree and delegates to bind.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class StrategyGridTriggerSheetBinding implements ViewBinding {
  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnPrice;

  /**
   * Typed View, as is positiveButton, so any class of view under these ids passes bind.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final View positiveButton;

  @NonNull
  public final TextView tvErrorMessage;

  private StrategyGridTriggerSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPrice, @NonNull View closeButton, @NonNull EditText etPrice, @NonNull View positiveButton, @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.btnPrice = btnPrice;
    this.closeButton = closeButton;
    this.etPrice = etPrice;
    this.positiveButton = positiveButton;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrategyGridTriggerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes stay unused until it is added
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrategyGridTriggerSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is never attached by the inflater itself. This keeps the sheet root as the value
    // handed to bind.
    View root = inflater.inflate(R.layout.strategy_grid_trigger_sheet, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrategyGridTriggerSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.btn_price;
      // findChildViewById returns null when no descendant of rootView carries btn_price, and the
      // null causes the break to the error path.
      TextView btnPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnPrice == null) {
        break missingId;
      }

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.positive_button;
      View positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // The cast is reached only after all five lookups succeed.
      return new StrategyGridTriggerSheetBinding((LinearLayout) rootView, btnPrice, closeButton, etPrice, positiveButton, tvErrorMessage);
    }
    // With id still holding the failed lookup, a missing et_price, for example, gives a message
    // ending in id/et_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
