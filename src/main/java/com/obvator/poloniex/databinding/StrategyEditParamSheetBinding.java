/*
 * Binds the layout R.layout.strategy_edit_param_sheet to typed fields. bind searches below the
 * LinearLayout root for fifteen child ids in a fixed order and passes the views to the private
 * constructor. The first id it cannot find aborts binding with a NullPointerException that carries
 * that id's resource name. inflate is a convenience that builds the tree and then calls bind, so
 * both paths share the same checks.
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

public final class StrategyEditParamSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLatestPrice;

  /**
   * Typed TextView, so any view found under btn_loss_price must be a TextView or a subclass (a
   * Button is one). The same holds for btnProfitPrice and btnTriggerPrice.
   */
  @NonNull
  public final TextView btnLossPrice;

  @NonNull
  public final TextView btnProfitPrice;

  @NonNull
  public final TextView btnTriggerPrice;

  /**
   * Typed plain View, so any view class under close_button passes bind. Callers only get View
   * methods without a cast of their own. positiveButton is declared the same way.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final EditText etLossPrice;

  @NonNull
  public final EditText etProfitPrice;

  @NonNull
  public final EditText etTriggerPrice;

  @NonNull
  public final View positiveButton;

  @NonNull
  public final TextView tvProfitRate;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvSlErrorMessage;

  @NonNull
  public final TextView tvStopLossTitle;

  @NonNull
  public final TextView tvTakeProfitTitle;

  @NonNull
  public final TextView tvTpErrorMessage;

  /**
   * Positional parameters, many of them TextView. The call in bind must list them in exactly this
   * order, or two fields receive each other's views without any compile error.
   */
  private StrategyEditParamSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLatestPrice, @NonNull TextView btnLossPrice, @NonNull TextView btnProfitPrice, @NonNull TextView btnTriggerPrice, @NonNull View closeButton, @NonNull EditText etLossPrice, @NonNull EditText etProfitPrice, @NonNull EditText etTriggerPrice, @NonNull View positiveButton, @NonNull TextView tvProfitRate, @NonNull TextView tvRange, @NonNull TextView tvSlErrorMessage, @NonNull TextView tvStopLossTitle, @NonNull TextView tvTakeProfitTitle, @NonNull TextView tvTpErrorMessage) {
    this.rootView = rootView;
    this.tvLatestPrice = tvLatestPrice;
    this.btnLossPrice = btnLossPrice;
    this.btnProfitPrice = btnProfitPrice;
    this.btnTriggerPrice = btnTriggerPrice;
    this.closeButton = closeButton;
    this.etLossPrice = etLossPrice;
    this.etProfitPrice = etProfitPrice;
    this.etTriggerPrice = etTriggerPrice;
    this.positiveButton = positiveButton;
    this.tvProfitRate = tvProfitRate;
    this.tvRange = tvRange;
    this.tvSlErrorMessage = tvSlErrorMessage;
    this.tvStopLossTitle = tvStopLossTitle;
    this.tvTakeProfitTitle = tvTakeProfitTitle;
    this.tvTpErrorMessage = tvTpErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrategyEditParamSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrategyEditParamSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the sheet root as the return value. The later
    // addView attaches it when asked, so bind always receives the sheet root.
    View root = inflater.inflate(R.layout.strategy_edit_param_sheet, parent, false);
    // parent may be null only while attachToParent is false. Otherwise addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrategyEditParamSheetBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so the error path below can name the one that failed.
    int id;
    // Breaking out of this block skips the return and falls through to the exception.
    missingId:
    {
      id = R.id.btn_loss_price;
      // Lookups run in a fixed order, and only the first missing id is reported. If both
      // btn_loss_price and tv_range were absent, the message would name btn_loss_price.
      TextView btnLossPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnLossPrice == null) {
        break missingId;
      }

      id = R.id.btn_profit_price;
      TextView btnProfitPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnProfitPrice == null) {
        break missingId;
      }

      id = R.id.btn_trigger_price;
      TextView btnTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnTriggerPrice == null) {
        break missingId;
      }

      id = R.id.close_button;
      // Assigning to View needs no narrowing check. This lookup can fail only by returning null,
      // never by a wrong view class.
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.et_loss_price;
      EditText etLossPrice = ViewBindings.findChildViewById(rootView, id);
      if (etLossPrice == null) {
        break missingId;
      }

      id = R.id.et_profit_price;
      EditText etProfitPrice = ViewBindings.findChildViewById(rootView, id);
      if (etProfitPrice == null) {
        break missingId;
      }

      id = R.id.et_trigger_price;
      EditText etTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (etTriggerPrice == null) {
        break missingId;
      }

      id = R.id.positive_button;
      View positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.tv_profit_rate;
      TextView tvProfitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitRate == null) {
        break missingId;
      }

      id = R.id.tv_range;
      TextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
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

      id = R.id.tv_tp_error_message;
      TextView tvTpErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTpErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_latest_price;
      // tv_latest_price is searched last, after every id in the alphabetical run above.
      TextView tvLatestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestPrice == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all fifteen views were found. A root of
      // another class therefore throws ClassCastException even when every child is present.
      return new StrategyEditParamSheetBinding((LinearLayout) rootView, tvLatestPrice, btnLossPrice, btnProfitPrice, btnTriggerPrice, closeButton, etLossPrice, etProfitPrice, etTriggerPrice, positiveButton, tvProfitRate, tvRange, tvSlErrorMessage, tvStopLossTitle, tvTakeProfitTitle, tvTpErrorMessage);
    }
    // getResourceName yields a package:id/entry name. A missing tv_range, for example, gives a
    // message ending in id/tv_range.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
