package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.DesignSeekBar;

public final class StrategyAdjustMarginSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final EditText etMargin;

  @NonNull
  public final View positiveButton;

  @NonNull
  public final View rb_increase;

  @NonNull
  public final CheckBox rgTab;

  @NonNull
  public final DesignSeekBar seekAmount;

  @NonNull
  public final TextView tvAfterLiqPrice;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvCurrentLiqPrice;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTagBuySell;

  @NonNull
  public final TextView tvTagMultiple;

  private StrategyAdjustMarginSheetBinding(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull EditText etMargin, @NonNull View positiveButton, @NonNull View rb_increase, @NonNull CheckBox rgTab, @NonNull DesignSeekBar seekAmount, @NonNull TextView tvAfterLiqPrice, @NonNull TextView tvAvailable, @NonNull TextView tvCurrentLiqPrice, @NonNull TextView tvErrorMessage, @NonNull TextView tvName, @NonNull TextView tvTagBuySell, @NonNull TextView tvTagMultiple) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.etMargin = etMargin;
    this.positiveButton = positiveButton;
    this.rb_increase = rb_increase;
    this.rgTab = rgTab;
    this.seekAmount = seekAmount;
    this.tvAfterLiqPrice = tvAfterLiqPrice;
    this.tvAvailable = tvAvailable;
    this.tvCurrentLiqPrice = tvCurrentLiqPrice;
    this.tvErrorMessage = tvErrorMessage;
    this.tvName = tvName;
    this.tvTagBuySell = tvTagBuySell;
    this.tvTagMultiple = tvTagMultiple;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrategyAdjustMarginSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrategyAdjustMarginSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.strategy_adjust_margin_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrategyAdjustMarginSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.et_margin;
      EditText etMargin = ViewBindings.findChildViewById(rootView, id);
      if (etMargin == null) {
        break missingId;
      }

      id = R.id.positive_button;
      View positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.rb_increase;
      View rb_increase = ViewBindings.findChildViewById(rootView, id);
      if (rb_increase == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      CheckBox rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.seek_amount;
      DesignSeekBar seekAmount = ViewBindings.findChildViewById(rootView, id);
      if (seekAmount == null) {
        break missingId;
      }

      id = R.id.tv_after_liq_price;
      TextView tvAfterLiqPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterLiqPrice == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_current_liq_price;
      TextView tvCurrentLiqPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLiqPrice == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag_buy_sell;
      TextView tvTagBuySell = ViewBindings.findChildViewById(rootView, id);
      if (tvTagBuySell == null) {
        break missingId;
      }

      id = R.id.tv_tag_multiple;
      TextView tvTagMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvTagMultiple == null) {
        break missingId;
      }

      return new StrategyAdjustMarginSheetBinding((LinearLayout) rootView, closeButton, etMargin, positiveButton, rb_increase, rgTab, seekAmount, tvAfterLiqPrice, tvAvailable, tvCurrentLiqPrice, tvErrorMessage, tvName, tvTagBuySell, tvTagMultiple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
