/*
 * Gives typed access to the views of the fragment_future_calculator_target_price layout: a side
 * RadioGroup, a leverage field with a SeekBar and two progress labels, three FutureInputEditText
 * inputs, a calculate control, and result and label TextViews. inflate builds the tree and passes
 * its root to bind. bind resolves fourteen child views by ID in a fixed order and throws on the
 * first one it cannot find. An instance therefore exists only when every field is filled, and the
 * fields stay bound to the tree returned by getRoot for the whole lifetime of the instance.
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

public final class FragmentFutureCalculatorTargetPriceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btCalculate;

  @NonNull
  public final EditText etLeverage;

  /**
   * The three inputs share the custom FutureInputEditText type; bind assigns each lookup to that
   * type, so a layout that declares another class under these IDs fails with ClassCastException
   * rather than a missing-view error.
   */
  @NonNull
  public final FutureInputEditText inputEntryPrice;

  @NonNull
  public final FutureInputEditText inputOpenAmount;

  @NonNull
  public final FutureInputEditText inputPnlOrRatio;

  /**
   * Holds the side choice; callers read its checked child to tell which side is selected, since no
   * single RadioButton is bound here.
   */
  @NonNull
  public final RadioGroup rgSide;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvAmountSwitchTip;

  @NonNull
  public final TextView tvClosePrice;

  @NonNull
  public final TextView tvOpenAmountTitle;

  /**
   * One of two labels that sit beside the SeekBar; both are required, so removing either from the
   * layout makes bind throw.
   */
  @NonNull
  public final TextView tvProgress1;

  @NonNull
  public final TextView tvProgress2;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so the only path to an instance is bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentFutureCalculatorTargetPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView btCalculate, @NonNull EditText etLeverage, @NonNull FutureInputEditText inputEntryPrice, @NonNull FutureInputEditText inputOpenAmount, @NonNull FutureInputEditText inputPnlOrRatio, @NonNull RadioGroup rgSide, @NonNull SeekBar seekbar, @NonNull TextView tvAmountSwitchTip, @NonNull TextView tvClosePrice, @NonNull TextView tvOpenAmountTitle, @NonNull TextView tvProgress1, @NonNull TextView tvProgress2, @NonNull TextView tvSwitch, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btCalculate = btCalculate;
    this.etLeverage = etLeverage;
    this.inputEntryPrice = inputEntryPrice;
    this.inputOpenAmount = inputOpenAmount;
    this.inputPnlOrRatio = inputPnlOrRatio;
    this.rgSide = rgSide;
    this.seekbar = seekbar;
    this.tvAmountSwitchTip = tvAmountSwitchTip;
    this.tvClosePrice = tvClosePrice;
    this.tvOpenAmountTitle = tvOpenAmountTitle;
    this.tvProgress1 = tvProgress1;
    this.tvProgress2 = tvProgress2;
    this.tvSwitch = tvSwitch;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFutureCalculatorTargetPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach; the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureCalculatorTargetPriceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_future_calculator_target_price, parent, false);
    if (attachToParent) {
      // Attaching is a separate addView call after inflation; when attachToParent is true, parent
      // must be non-null or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFutureCalculatorTargetPriceBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so on break id holds the first missing view in this
    // order, and views further down are never checked.
    missingId:
    {
      id = R.id.bt_calculate;
      TextView btCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btCalculate == null) {
        break missingId;
      }

      id = R.id.et_leverage;
      // The generic lookup result is cast to the declared local type; a view of a different class
      // under this ID throws ClassCastException instead of breaking to the missing-ID path.
      EditText etLeverage = ViewBindings.findChildViewById(rootView, id);
      if (etLeverage == null) {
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

      id = R.id.input_pnl_or_ratio;
      FutureInputEditText inputPnlOrRatio = ViewBindings.findChildViewById(rootView, id);
      if (inputPnlOrRatio == null) {
        break missingId;
      }

      id = R.id.rg_side;
      RadioGroup rgSide = ViewBindings.findChildViewById(rootView, id);
      if (rgSide == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // The SeekBar is bound next to etLeverage; any syncing between the two is left to the
      // caller, since no listeners are wired here.
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_amount_switch_tip;
      TextView tvAmountSwitchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSwitchTip == null) {
        break missingId;
      }

      id = R.id.tv_close_price;
      TextView tvClosePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePrice == null) {
        break missingId;
      }

      id = R.id.tv_open_amount_title;
      TextView tvOpenAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAmountTitle == null) {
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

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentFutureCalculatorTargetPriceBinding((LinearLayout) rootView, btCalculate, etLeverage, inputEntryPrice, inputOpenAmount, inputPnlOrRatio, rgSide, seekbar, tvAmountSwitchTip, tvClosePrice, tvOpenAmountTitle, tvProgress1, tvProgress2, tvSwitch, tvUnit);
    }
    // Converts the stored integer ID into its full resource name, so the exception message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
