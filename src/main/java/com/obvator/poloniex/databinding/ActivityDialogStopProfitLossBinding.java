/*
 * Connects the views of the activity_dialog_stop_profit_loss layout to typed fields: the cancel
 * and confirm buttons, separate input and percent views for stop loss and stop profit, the percent
 * choices, the hints and the symbol and entry price texts. inflate creates the layout and passes
 * it to bind. bind looks up all seventeen required children by ID and either returns a binding
 * that holds every one of them or throws for the first one that is missing. The root is cast to
 * LinearLayout, so the layout must have one at its root.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.FutureStopProfitLossInputView;
import com.obvator.poloniex.main.futures.trade.widget.PercentProgressView;

public final class ActivityDialogStopProfitLossBinding implements ViewBinding {
  /**
   * rootView is a public field here, so callers can reach it directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * stop is held as a plain View, so a view of any type with that ID binds.
   */
  @NonNull
  public final View stop;

  /**
   * The loss side and the profit side each use the same input view type and the same
   * PercentProgressView type, held in separate fields.
   */
  @NonNull
  public final FutureStopProfitLossInputView stopLossInput;

  @NonNull
  public final PercentProgressView stopLossPercentView;

  @NonNull
  public final FutureStopProfitLossInputView stopProfitInput;

  @NonNull
  public final PercentProgressView stopProfitPercentView;

  @NonNull
  public final TextView tvCancelStopLoss;

  @NonNull
  public final TextView tvCancelStopProfit;

  @NonNull
  public final TextView tvEntryPrice;

  @NonNull
  public final TextView tvPercent100;

  @NonNull
  public final TextView tvPercent150;

  @NonNull
  public final TextView tvPercent200;

  @NonNull
  public final TextView tvPercent50;

  @NonNull
  public final TextView tvStopLossHint;

  @NonNull
  public final TextView tvStopProfitHint;

  @NonNull
  public final TextView tvSymbol;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field it
   * receives has passed bind's null check.
   */
  private ActivityDialogStopProfitLossBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull View stop, @NonNull FutureStopProfitLossInputView stopLossInput, @NonNull PercentProgressView stopLossPercentView, @NonNull FutureStopProfitLossInputView stopProfitInput, @NonNull PercentProgressView stopProfitPercentView, @NonNull TextView tvCancelStopLoss, @NonNull TextView tvCancelStopProfit, @NonNull TextView tvEntryPrice, @NonNull TextView tvPercent100, @NonNull TextView tvPercent150, @NonNull TextView tvPercent200, @NonNull TextView tvPercent50, @NonNull TextView tvStopLossHint, @NonNull TextView tvStopProfitHint, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.stop = stop;
    this.stopLossInput = stopLossInput;
    this.stopLossPercentView = stopLossPercentView;
    this.stopProfitInput = stopProfitInput;
    this.stopProfitPercentView = stopProfitPercentView;
    this.tvCancelStopLoss = tvCancelStopLoss;
    this.tvCancelStopProfit = tvCancelStopProfit;
    this.tvEntryPrice = tvEntryPrice;
    this.tvPercent100 = tvPercent100;
    this.tvPercent150 = tvPercent150;
    this.tvPercent200 = tvPercent200;
    this.tvPercent50 = tvPercent50;
    this.tvStopLossHint = tvStopLossHint;
    this.tvStopProfitHint = tvStopProfitHint;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogStopProfitLossBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogStopProfitLossBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the root itself, so bind always gets the inflated view. With
    // attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_dialog_stop_profit_loss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogStopProfitLossBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set, so the error names the first
    // missing view in this order.
    missingId:
    {
      // The lookups follow the text order of the IDs, not the order of the views on screen.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.stop;
      View stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.stop_loss_input;
      // The assignment casts the found view to the custom input type, so a different view type
      // under this ID throws ClassCastException.
      FutureStopProfitLossInputView stopLossInput = ViewBindings.findChildViewById(rootView, id);
      if (stopLossInput == null) {
        break missingId;
      }

      id = R.id.stop_loss_percent_view;
      // The same cast rule applies here and to the other PercentProgressView lookup.
      PercentProgressView stopLossPercentView = ViewBindings.findChildViewById(rootView, id);
      if (stopLossPercentView == null) {
        break missingId;
      }

      id = R.id.stop_profit_input;
      FutureStopProfitLossInputView stopProfitInput = ViewBindings.findChildViewById(rootView, id);
      if (stopProfitInput == null) {
        break missingId;
      }

      id = R.id.stop_profit_percent_view;
      PercentProgressView stopProfitPercentView = ViewBindings.findChildViewById(rootView, id);
      if (stopProfitPercentView == null) {
        break missingId;
      }

      id = R.id.tv_cancel_stop_loss;
      TextView tvCancelStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelStopLoss == null) {
        break missingId;
      }

      id = R.id.tv_cancel_stop_profit;
      TextView tvCancelStopProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelStopProfit == null) {
        break missingId;
      }

      id = R.id.tv_entry_price;
      TextView tvEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPrice == null) {
        break missingId;
      }

      // The percent IDs are checked in text order, so tv_percent50 is checked after tv_percent200.
      id = R.id.tv_percent100;
      TextView tvPercent100 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent100 == null) {
        break missingId;
      }

      id = R.id.tv_percent150;
      TextView tvPercent150 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent150 == null) {
        break missingId;
      }

      id = R.id.tv_percent200;
      TextView tvPercent200 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent200 == null) {
        break missingId;
      }

      // tv_percent50 is the last of the four percent lookups, following the text order noted
      // above.
      id = R.id.tv_percent50;
      TextView tvPercent50 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent50 == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_hint;
      TextView tvStopLossHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossHint == null) {
        break missingId;
      }

      id = R.id.tv_stop_profit_hint;
      TextView tvStopProfitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStopProfitHint == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; swapping two views of the
      // same type would still compile but would bind the wrong fields. The cast fails when the
      // root is not a LinearLayout.
      return new ActivityDialogStopProfitLossBinding((LinearLayout) rootView, btnCancel, btnConfirm, stop, stopLossInput, stopLossPercentView, stopProfitInput, stopProfitPercentView, tvCancelStopLoss, tvCancelStopProfit, tvEntryPrice, tvPercent100, tvPercent150, tvPercent200, tvPercent50, tvStopLossHint, tvStopProfitHint, tvSymbol);
    }
    // The message gives the resource name of the first missing view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
