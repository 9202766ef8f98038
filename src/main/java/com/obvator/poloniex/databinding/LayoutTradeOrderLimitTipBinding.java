/*
 * Binds the layout_trade_order_limit_tip layout: a NestedScrollView root holding two CheckBoxes,
 * two SwitchCompats, two ImageViews and two TextViews. The constructor is private, so instances
 * come only through inflate or bind; the one-argument inflate passes a null parent and no
 * attaching. bind finds the eight children in alphabetical ID order and constructs the binding
 * only when every one is present, reporting the first missing ID otherwise.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutTradeOrderLimitTipBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;
  @NonNull
  public final CheckBox buyCheckBox;
  @NonNull
  public final SwitchCompat cbBuy;
  @NonNull
  public final SwitchCompat cbSell;
  @NonNull
  public final ImageView chartImage;
  @NonNull
  public final TextView example;
  @NonNull
  public final ImageView ivChart;
  @NonNull
  public final CheckBox sellCheckBox;
  @NonNull
  public final TextView tvExample;
  /**
   * Arguments follow the same order as bind's lookups, with the root first.
   */
  private LayoutTradeOrderLimitTipBinding(@NonNull NestedScrollView rootView, @NonNull CheckBox buyCheckBox, @NonNull SwitchCompat cbBuy, @NonNull SwitchCompat cbSell, @NonNull ImageView chartImage, @NonNull TextView example, @NonNull ImageView ivChart, @NonNull CheckBox sellCheckBox, @NonNull TextView tvExample) {
    this.rootView = rootView;
    this.buyCheckBox = buyCheckBox;
    this.cbBuy = cbBuy;
    this.cbSell = cbSell;
    this.chartImage = chartImage;
    this.example = example;
    this.ivChart = ivChart;
    this.sellCheckBox = sellCheckBox;
    this.tvExample = tvExample;
  }
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTradeOrderLimitTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTradeOrderLimitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; attaching, if requested, happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_trade_order_limit_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTradeOrderLimitTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buy_check_box;
      CheckBox buyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (buyCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_buy;
      // cb_buy and cb_sell must be SwitchCompat, while buy_check_box and sell_check_box must be
      // CheckBox; a view of another class under one of these IDs fails the cast at its assignment.
      SwitchCompat cbBuy = ViewBindings.findChildViewById(rootView, id);
      if (cbBuy == null) {
        break missingId;
      }

      id = R.id.cb_sell;
      SwitchCompat cbSell = ViewBindings.findChildViewById(rootView, id);
      if (cbSell == null) {
        break missingId;
      }

      id = R.id.chart_image;
      ImageView chartImage = ViewBindings.findChildViewById(rootView, id);
      if (chartImage == null) {
        break missingId;
      }

      id = R.id.example;
      TextView example = ViewBindings.findChildViewById(rootView, id);
      if (example == null) {
        break missingId;
      }

      id = R.id.iv_chart;
      ImageView ivChart = ViewBindings.findChildViewById(rootView, id);
      if (ivChart == null) {
        break missingId;
      }

      id = R.id.sell_check_box;
      CheckBox sellCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sellCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_example;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a NestedScrollView.
      return new LayoutTradeOrderLimitTipBinding((NestedScrollView) rootView, buyCheckBox, cbBuy, cbSell, chartImage, example, ivChart, sellCheckBox, tvExample);
    }
    // E.g. if only sell_check_box is absent, the first six lookups pass, id is
    // R.id.sell_check_box, and tv_example is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
