/*
 * Gives typed access to the fourteen views of the profit calculator layout. These include close,
 * entry and open-amount FutureInputEditText fields, a leverage EditText, a RadioGroup, a SeekBar,
 * and result TextViews such as tvProfit and tvRoe. inflate builds
 * R.layout.fragment_future_calculator_profit and hands its root to bind. bind resolves each id in
 * order and throws a NullPointerException naming the first missing one. The class keeps references
 * only; it computes nothing and attaches no listeners.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.FutureInputEditText;

public final class FragmentFutureCalculatorProfitBinding implements ViewBinding {
  /**
   * Public here, so callers can read the root directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btCalculate;

  @NonNull
  public final EditText etLeverage;

  /**
   * Looked up before inputEntryPrice because bind searches in alphabetical id order, close before
   * entry.
   */
  @NonNull
  public final FutureInputEditText inputClosePrice;

  @NonNull
  public final FutureInputEditText inputEntryPrice;

  @NonNull
  public final FutureInputEditText inputOpenAmount;

  @NonNull
  public final RadioGroup rgSide;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvAmountSwitchTip;

  /**
   * tvMargin, tvProfit and tvRoe are plain TextViews; this binding sets no text on them.
   */
  @NonNull
  public final TextView tvMargin;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvProgress1;

  @NonNull
  public final TextView tvProgress2;

  @NonNull
  public final TextView tvRoe;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has found its
   * view.
   */
  private FragmentFutureCalculatorProfitBinding(@NonNull LinearLayout rootView, @NonNull TextView btCalculate, @NonNull EditText etLeverage, @NonNull FutureInputEditText inputClosePrice, @NonNull FutureInputEditText inputEntryPrice, @NonNull FutureInputEditText inputOpenAmount, @NonNull RadioGroup rgSide, @NonNull SeekBar seekbar, @NonNull TextView tvAmountSwitchTip, @NonNull TextView tvMargin, @NonNull TextView tvProfit, @NonNull TextView tvProgress1, @NonNull TextView tvProgress2, @NonNull TextView tvRoe, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btCalculate = btCalculate;
    this.etLeverage = etLeverage;
    this.inputClosePrice = inputClosePrice;
    this.inputEntryPrice = inputEntryPrice;
    this.inputOpenAmount = inputOpenAmount;
    this.rgSide = rgSide;
    this.seekbar = seekbar;
    this.tvAmountSwitchTip = tvAmountSwitchTip;
    this.tvMargin = tvMargin;
    this.tvProfit = tvProfit;
    this.tvProgress1 = tvProgress1;
    this.tvProgress2 = tvProgress2;
    this.tvRoe = tvRoe;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFutureCalculatorProfitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentFutureCalculatorProfitBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind, while parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_future_calculator_profit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFutureCalculatorProfitBinding bind(@NonNull View rootView) {
    int id;
    // The block ends in the only return. Any failed lookup breaks past it to the throw, with id
    // holding the id that failed.
    missingId:
    {
      id = R.id.bt_calculate;
      TextView btCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btCalculate == null) {
        break missingId;
      }

      id = R.id.et_leverage;
      EditText etLeverage = ViewBindings.findChildViewById(rootView, id);
      if (etLeverage == null) {
        break missingId;
      }

      id = R.id.input_close_price;
      // The generic lookup result is cast to FutureInputEditText on assignment, so a view of
      // another class under this id throws ClassCastException rather than yielding null.
      FutureInputEditText inputClosePrice = ViewBindings.findChildViewById(rootView, id);
      if (inputClosePrice == null) {
        break missingId;
      }

      id = R.id.input_entry_price;
      FutureInputEditText inputEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (inputEntryPrice == null) {
        break missingId;
      }

      id = R.id.input_open_amount;
      FutureInputEditText inputOpenAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputOpenAmount == null) {
        break missingId;
      }

      id = R.id.rg_side;
      RadioGroup rgSide = ViewBindings.findChildViewById(rootView, id);
      if (rgSide == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_amount_switch_tip;
      TextView tvAmountSwitchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSwitchTip == null) {
        break missingId;
      }

      id = R.id.tv_margin;
      TextView tvMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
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

      id = R.id.tv_roe;
      TextView tvRoe = ViewBindings.findChildViewById(rootView, id);
      if (tvRoe == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast. Arguments follow the constructor's parameter
      // order.
      return new FragmentFutureCalculatorProfitBinding((LinearLayout) rootView, btCalculate, etLeverage, inputClosePrice, inputEntryPrice, inputOpenAmount, rgSide, seekbar, tvAmountSwitchTip, tvMargin, tvProfit, tvProgress1, tvProgress2, tvRoe, tvUnit);
    }
    // Example: if tv_roe is absent, the twelve earlier lookups succeed, id stays R.id.tv_roe, and
    // tv_unit is never searched. The message then ends with the full resource name of tv_roe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
