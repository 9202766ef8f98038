package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * Binding for layout_trade_order_limit_tip, rooted in a NestedScrollView. It exposes the buy and
 * sell checkboxes, the chart image and the example text.
 */
public final class LayoutTradeOrderLimitTipBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final CheckBox buyCheckBox;

  @NonNull
  public final CheckBox sellCheckBox;

  @NonNull
  public final ImageView chartImage;

  @NonNull
  public final TextView example;

  public LayoutTradeOrderLimitTipBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox cbBuy, @NonNull CheckBox cbSell, @NonNull ImageView ivChart,
      @NonNull TextView tvExample) {
    this.root = rootView;
    this.buyCheckBox = cbBuy;
    this.sellCheckBox = cbSell;
    this.chartImage = ivChart;
    this.example = tvExample;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Inflates without attaching to parent, then verifies every required child. The caller must add
   * the returned root itself.
   */
  @NonNull
  public static LayoutTradeOrderLimitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.layout_trade_order_limit_tip, parent, false);

    // Holds the last id tried, so when a lookup fails it identifies the missing view for the error
    // message.
    int id;
    missingId: {
      id = R.id.cb_buy;
      CheckBox cbBuy = ViewBindings.findChildViewById(root, id);
      if (cbBuy == null) {
        break missingId;
      }

      id = R.id.cb_sell;
      CheckBox cbSell = ViewBindings.findChildViewById(root, id);
      if (cbSell == null) {
        break missingId;
      }

      id = R.id.iv_chart;
      ImageView ivChart = ViewBindings.findChildViewById(root, id);
      if (ivChart == null) {
        break missingId;
      }

      // point_1 to point_3, tv_chart and tv_tip are checked for presence but not kept in the
      // binding. A missing one still aborts.
      id = R.id.point_1;
      TextView point1 = ViewBindings.findChildViewById(root, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point_2;
      TextView point2 = ViewBindings.findChildViewById(root, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point_3;
      TextView point3 = ViewBindings.findChildViewById(root, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.tv_chart;
      TextView tvChart = ViewBindings.findChildViewById(root, id);
      if (tvChart == null) {
        break missingId;
      }

      id = R.id.tv_example;
      TextView tvExample = ViewBindings.findChildViewById(root, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(root, id);
      if (tvTip == null) {
        break missingId;
      }

      // This cast assumes the layout root is a NestedScrollView, or ClassCastException is thrown.
      return new LayoutTradeOrderLimitTipBinding((NestedScrollView) root, cbBuy, cbSell, ivChart,
          tvExample);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
