/*
 * Binds the layout R.layout.strategy_grid_tp_sl_sheet to typed fields. inflate builds the tree and
 * hands its root to bind. bind looks up eleven children by id below the LinearLayout root and
 * either builds the binding or throws a NullPointerException that names the first id not found.
 * Instances hold only these final view references and no other state.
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

public final class StrategyGridTpSlSheetBinding implements ViewBinding {
  /**
   * Also returned by getRoot. Both give the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * btnSlPrice and btnTpPrice are typed TextView. The views found under btn_sl_price and
   * btn_tp_price must be TextView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnSlPrice;

  @NonNull
  public final TextView btnTpPrice;

  /**
   * closeButton and positiveButton are typed View. Any class under those ids is accepted, and
   * callers get only View methods.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final EditText etStopLoss;

  @NonNull
  public final EditText etTakeProfit;

  @NonNull
  public final View positiveButton;

  @NonNull
  public final TextView tvSlErrorMessage;

  @NonNull
  public final TextView tvStopLossTitle;

  @NonNull
  public final TextView tvTakeProfitTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTpErrorMessage;

  /**
   * Parameter order here must match the single call in bind, argument for argument. Most
   * parameters are TextView, so a swap would not be caught at compile time.
   */
  private StrategyGridTpSlSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSlPrice, @NonNull TextView btnTpPrice, @NonNull View closeButton, @NonNull EditText etStopLoss, @NonNull EditText etTakeProfit, @NonNull View positiveButton, @NonNull TextView tvSlErrorMessage, @NonNull TextView tvStopLossTitle, @NonNull TextView tvTakeProfitTitle, @NonNull TextView tvTitle, @NonNull TextView tvTpErrorMessage) {
    this.rootView = rootView;
    this.btnSlPrice = btnSlPrice;
    this.btnTpPrice = btnTpPrice;
    this.closeButton = closeButton;
    this.etStopLoss = etStopLoss;
    this.etTakeProfit = etTakeProfit;
    this.positiveButton = positiveButton;
    this.tvSlErrorMessage = tvSlErrorMessage;
    this.tvStopLossTitle = tvStopLossTitle;
    this.tvTakeProfitTitle = tvTakeProfitTitle;
    this.tvTitle = tvTitle;
    this.tvTpErrorMessage = tvTpErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrategyGridTpSlSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrategyGridTpSlSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the sheet root. With true, the parent
    // would be returned instead and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.strategy_grid_tp_sl_sheet, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrategyGridTpSlSheetBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it names the missing view when the block is exited early.
    int id;
    missingId:
    {
      id = R.id.btn_sl_price;
      // findChildViewById searches below rootView, not rootView itself. It returns null when no
      // descendant has the id, which triggers the break.
      TextView btnSlPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnSlPrice == null) {
        break missingId;
      }

      id = R.id.btn_tp_price;
      TextView btnTpPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnTpPrice == null) {
        break missingId;
      }

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.et_stop_loss;
      EditText etStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (etStopLoss == null) {
        break missingId;
      }

      id = R.id.et_take_profit;
      EditText etTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (etTakeProfit == null) {
        break missingId;
      }

      id = R.id.positive_button;
      View positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.tv_sl_error_message;
      TextView tvSlErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSlErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_title;
      TextView tvStopLossTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossTitle == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_title;
      TextView tvTakeProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is searched after the error and title ids before it. Lookups run in this fixed
      // order, so with tv_title and tv_tp_error_message both absent, only tv_title is reported.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tp_error_message;
      TextView tvTpErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTpErrorMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all eleven children are found.
      return new StrategyGridTpSlSheetBinding((LinearLayout) rootView, btnSlPrice, btnTpPrice, closeButton, etStopLoss, etTakeProfit, positiveButton, tvSlErrorMessage, tvStopLossTitle, tvTakeProfitTitle, tvTitle, tvTpErrorMessage);
    }
    // For example, a missing et_stop_loss produces a message ending in id/et_stop_loss, built from
    // getResourceName's package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
