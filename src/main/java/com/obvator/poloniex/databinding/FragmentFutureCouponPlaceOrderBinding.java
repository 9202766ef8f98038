/*
 * Binds the views of the fragment_future_coupon_place_order layout: a symbol selector, a
 * candlestick chart, a side RadioGroup, a leverage input, a confirm control, and TextViews for
 * face value, mark price, max leverage and position mode. inflate creates the tree and bind
 * resolves eleven required children by ID. bind stops with an exception at the first one absent,
 * so a returned instance never holds a null field. The instance and its fields are tied to the
 * single tree returned by getRoot.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.candlestick.chart.CandleStickChartView;
import com.obvator.poloniex.widget.CommonInputEditText;
import com.obvator.poloniex.widget.CommonSymbolSelectView;

public final class FragmentFutureCouponPlaceOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btConfirm;

  /**
   * Typed as the custom CandleStickChartView; bind casts the lookup result to it, so the layout
   * must use that class under this ID.
   */
  @NonNull
  public final CandleStickChartView candleStickChart;

  @NonNull
  public final CommonInputEditText inputLeverageAmount;

  /**
   * A nested LinearLayout separate from rootView; both are LinearLayouts, and the root is never
   * looked up by ID, only cast.
   */
  @NonNull
  public final LinearLayout layoutMain;

  /**
   * Stored as a plain View, so callers must cast it themselves to use anything more specific than
   * View methods.
   */
  @NonNull
  public final View leverage;

  @NonNull
  public final RadioGroup rgSide;

  @NonNull
  public final CommonSymbolSelectView symbolSelectView;

  @NonNull
  public final TextView tvFaceValue;

  @NonNull
  public final TextView tvMarkPrice;

  @NonNull
  public final TextView tvMaxLeverage;

  @NonNull
  public final TextView tvPositionMode;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * was found.
   */
  private FragmentFutureCouponPlaceOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView btConfirm, @NonNull CandleStickChartView candleStickChart, @NonNull CommonInputEditText inputLeverageAmount, @NonNull LinearLayout layoutMain, @NonNull View leverage, @NonNull RadioGroup rgSide, @NonNull CommonSymbolSelectView symbolSelectView, @NonNull TextView tvFaceValue, @NonNull TextView tvMarkPrice, @NonNull TextView tvMaxLeverage, @NonNull TextView tvPositionMode) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.candleStickChart = candleStickChart;
    this.inputLeverageAmount = inputLeverageAmount;
    this.layoutMain = layoutMain;
    this.leverage = leverage;
    this.rgSide = rgSide;
    this.symbolSelectView = symbolSelectView;
    this.tvFaceValue = tvFaceValue;
    this.tvMarkPrice = tvMarkPrice;
    this.tvMaxLeverage = tvMaxLeverage;
    this.tvPositionMode = tvPositionMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFutureCouponPlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach; the returned root has no container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureCouponPlaceOrderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the layout params; attaching is deferred to addView, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_future_coupon_place_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFutureCouponPlaceOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id, so if any lookup returns null the break leaves id
    // naming that view, and later views are not checked.
    missingId:
    {
      id = R.id.bt_confirm;
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.candle_stick_chart;
      // If the layout declares another class under this ID, the cast fails with ClassCastException
      // before the null check.
      CandleStickChartView candleStickChart = ViewBindings.findChildViewById(rootView, id);
      if (candleStickChart == null) {
        break missingId;
      }

      id = R.id.input_leverage_amount;
      CommonInputEditText inputLeverageAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputLeverageAmount == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // The lookup is typed View, so any view class under this ID passes; only its absence breaks
      // out.
      id = R.id.leverage;
      View leverage = ViewBindings.findChildViewById(rootView, id);
      if (leverage == null) {
        break missingId;
      }

      id = R.id.rg_side;
      RadioGroup rgSide = ViewBindings.findChildViewById(rootView, id);
      if (rgSide == null) {
        break missingId;
      }

      id = R.id.symbol_select_view;
      // Like the other custom widgets, the selector must be of exactly this class (or a subclass)
      // in the layout.
      CommonSymbolSelectView symbolSelectView = ViewBindings.findChildViewById(rootView, id);
      if (symbolSelectView == null) {
        break missingId;
      }

      id = R.id.tv_face_value;
      TextView tvFaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceValue == null) {
        break missingId;
      }

      id = R.id.tv_mark_price;
      TextView tvMarkPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPrice == null) {
        break missingId;
      }

      id = R.id.tv_max_leverage;
      TextView tvMaxLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLeverage == null) {
        break missingId;
      }

      id = R.id.tv_position_mode;
      TextView tvPositionMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionMode == null) {
        break missingId;
      }

      // Built only when all eleven lookups succeed; the cast needs the layout root to be a
      // LinearLayout.
      return new FragmentFutureCouponPlaceOrderBinding((LinearLayout) rootView, btConfirm, candleStickChart, inputLeverageAmount, layoutMain, leverage, rgSide, symbolSelectView, tvFaceValue, tvMarkPrice, tvMaxLeverage, tvPositionMode);
    }
    // getResourceName gives the package:type/entry name of the first missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
