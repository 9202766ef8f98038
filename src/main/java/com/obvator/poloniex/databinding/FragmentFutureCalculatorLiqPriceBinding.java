/*
 * Gives typed access to the fourteen views of the liq price calculator layout. These include three
 * FutureInputEditText fields, an EditText for leverage, a RadioGroup, a SeekBar and several
 * TextViews. inflate builds R.layout.fragment_future_calculator_liq_price and passes its root to
 * bind, and bind may also be called on an existing root. bind looks up the ids in a fixed order
 * and throws a NullPointerException naming the first one not found, so a returned binding has
 * every field set. The class holds references only and attaches no listeners.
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

public final class FragmentFutureCalculatorLiqPriceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btCalculate;

  /**
   * A plain EditText, unlike the three FutureInputEditText inputs below.
   */
  @NonNull
  public final EditText etLeverage;

  /**
   * FutureInputEditText is the app's own widget class; this binding only stores the reference and
   * calls nothing on it.
   */
  @NonNull
  public final FutureInputEditText inputEntryPrice;

  @NonNull
  public final FutureInputEditText inputMargin;

  @NonNull
  public final FutureInputEditText inputOpenAmount;

  /**
   * RadioGroup bound as a whole; its individual buttons are not fields of this binding.
   */
  @NonNull
  public final RadioGroup rgSide;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvAmountSwitchTip;

  @NonNull
  public final TextView tvAvailableMarginTitle;

  @NonNull
  public final TextView tvLiqPrice;

  @NonNull
  public final TextView tvPositionMode;

  @NonNull
  public final TextView tvProgress1;

  @NonNull
  public final TextView tvProgress2;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so the only way to build an instance is through bind after all fourteen lookups have
   * succeeded.
   */
  private FragmentFutureCalculatorLiqPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView btCalculate, @NonNull EditText etLeverage, @NonNull FutureInputEditText inputEntryPrice, @NonNull FutureInputEditText inputMargin, @NonNull FutureInputEditText inputOpenAmount, @NonNull RadioGroup rgSide, @NonNull SeekBar seekbar, @NonNull TextView tvAmountSwitchTip, @NonNull TextView tvAvailableMarginTitle, @NonNull TextView tvLiqPrice, @NonNull TextView tvPositionMode, @NonNull TextView tvProgress1, @NonNull TextView tvProgress2, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btCalculate = btCalculate;
    this.etLeverage = etLeverage;
    this.inputEntryPrice = inputEntryPrice;
    this.inputMargin = inputMargin;
    this.inputOpenAmount = inputOpenAmount;
    this.rgSide = rgSide;
    this.seekbar = seekbar;
    this.tvAmountSwitchTip = tvAmountSwitchTip;
    this.tvAvailableMarginTitle = tvAvailableMarginTitle;
    this.tvLiqPrice = tvLiqPrice;
    this.tvPositionMode = tvPositionMode;
    this.tvProgress1 = tvProgress1;
    this.tvProgress2 = tvProgress2;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFutureCalculatorLiqPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is unannotated, but with attachToParent true it must be non-null because addView is
   * called on it.
   */
  @NonNull
  public static FragmentFutureCalculatorLiqPriceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root, which bind expects, while
    // still giving it layout params from parent.
    View root = inflater.inflate(R.layout.fragment_future_calculator_liq_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFutureCalculatorLiqPriceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break always leaves id naming the view that was
    // not found.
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

      id = R.id.input_entry_price;
      // findChildViewById is generic, and its result is cast to FutureInputEditText on assignment.
      // A view with this id of another class therefore throws ClassCastException instead of null.
      FutureInputEditText inputEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (inputEntryPrice == null) {
        break missingId;
      }

      id = R.id.input_margin;
      FutureInputEditText inputMargin = ViewBindings.findChildViewById(rootView, id);
      if (inputMargin == null) {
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

      id = R.id.tv_available_margin_title;
      TextView tvAvailableMarginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableMarginTitle == null) {
        break missingId;
      }

      id = R.id.tv_liq_price;
      TextView tvLiqPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLiqPrice == null) {
        break missingId;
      }

      id = R.id.tv_position_mode;
      TextView tvPositionMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionMode == null) {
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

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root. The fourteen views are passed in constructor
      // parameter order, which differs from neither the field order nor the lookup order.
      return new FragmentFutureCalculatorLiqPriceBinding((LinearLayout) rootView, btCalculate, etLeverage, inputEntryPrice, inputMargin, inputOpenAmount, rgSide, seekbar, tvAmountSwitchTip, tvAvailableMarginTitle, tvLiqPrice, tvPositionMode, tvProgress1, tvProgress2, tvUnit);
    }
    // Example: if rg_side is absent, the five lookups before it succeed and id stays R.id.rg_side.
    // The exception names that id, and seekbar through tv_unit are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
