/*
 * Binds the fragment_part_position_tp_sl layout to thirteen typed child views and its LinearLayout
 * root. It follows the same pattern as the other binding classes: inflate delegates to bind, bind
 * checks each ID in order, and the first absent one raises a NullPointerException with its
 * resource name. Unlike its neighbours, the root is a public field here as well as being returned
 * by getRoot. Two of the views are the same custom widget class, distinguished only by ID.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.widget.FutureInputEditText;
import com.obvator.poloniex.R;
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FuturePartPositionTpSlWidget;
import com.velrivex.design.view.DesignMultiSegmentProgressView;

public final class FragmentPartPositionTpSlBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancelOrder;

  @NonNull
  public final TextView btnPlaceOrder;

  /**
   * Declared as plain View, so any widget type placed under cb_guide satisfies the lookup without
   * a cast failure. The same applies to noRecord below.
   */
  @NonNull
  public final View cbGuide;

  @NonNull
  public final DesignMultiSegmentProgressView etProportion;

  @NonNull
  public final FutureInputEditText etQty;

  @NonNull
  public final TextView makerRateText;

  @NonNull
  public final View noRecord;

  @NonNull
  public final RecyclerView rvTpSlInfo;

  /**
   * Shares its class with takeProfitView; the two are told apart only by their IDs, sl_view and
   * take_profit_view.
   */
  @NonNull
  public final FuturePartPositionTpSlWidget slView;

  @NonNull
  public final FuturePartPositionTpSlWidget takeProfitView;

  @NonNull
  public final TextView tvHoldQty;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvSetAll;

  /**
   * Private, and reached only from bind once every lookup has succeeded, so all thirteen fields
   * are non-null.
   */
  private FragmentPartPositionTpSlBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancelOrder, @NonNull TextView btnPlaceOrder, @NonNull View cbGuide, @NonNull DesignMultiSegmentProgressView etProportion, @NonNull FutureInputEditText etQty, @NonNull TextView makerRateText, @NonNull View noRecord, @NonNull RecyclerView rvTpSlInfo, @NonNull FuturePartPositionTpSlWidget slView, @NonNull FuturePartPositionTpSlWidget takeProfitView, @NonNull TextView tvHoldQty, @NonNull TextView tvPercent, @NonNull TextView tvSetAll) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.btnPlaceOrder = btnPlaceOrder;
    this.cbGuide = cbGuide;
    this.etProportion = etProportion;
    this.etQty = etQty;
    this.makerRateText = makerRateText;
    this.noRecord = noRecord;
    this.rvTpSlInfo = rvTpSlInfo;
    this.slView = slView;
    this.takeProfitView = takeProfitView;
    this.tvHoldQty = tvHoldQty;
    this.tvPercent = tvPercent;
    this.tvSetAll = tvSetAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartPositionTpSlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartPositionTpSlBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to derive LayoutParams during inflation; the actual attach happens
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_part_position_tp_sl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartPositionTpSlBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block used as an early exit. A break lands after it with id still set to the
    // failing ID, and the first missing one in this order is the one reported.
    missingId:
    {
      id = R.id.btn_cancel_order;
      TextView btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btn_place_order;
      TextView btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.cb_guide;
      View cbGuide = ViewBindings.findChildViewById(rootView, id);
      if (cbGuide == null) {
        break missingId;
      }

      id = R.id.et_proportion;
      // The assignment casts to the custom progress view class, so a different widget under
      // et_proportion throws a ClassCastException rather than returning null.
      DesignMultiSegmentProgressView etProportion = ViewBindings.findChildViewById(rootView, id);
      if (etProportion == null) {
        break missingId;
      }

      id = R.id.et_qty;
      FutureInputEditText etQty = ViewBindings.findChildViewById(rootView, id);
      if (etQty == null) {
        break missingId;
      }

      id = R.id.maker_rate_text;
      TextView makerRateText = ViewBindings.findChildViewById(rootView, id);
      if (makerRateText == null) {
        break missingId;
      }

      id = R.id.no_record;
      View noRecord = ViewBindings.findChildViewById(rootView, id);
      if (noRecord == null) {
        break missingId;
      }

      id = R.id.rv_tp_sl_info;
      RecyclerView rvTpSlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvTpSlInfo == null) {
        break missingId;
      }

      id = R.id.sl_view;
      FuturePartPositionTpSlWidget slView = ViewBindings.findChildViewById(rootView, id);
      if (slView == null) {
        break missingId;
      }

      id = R.id.take_profit_view;
      FuturePartPositionTpSlWidget takeProfitView = ViewBindings.findChildViewById(rootView, id);
      if (takeProfitView == null) {
        break missingId;
      }

      id = R.id.tv_hold_qty;
      TextView tvHoldQty = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldQty == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_set_all;
      TextView tvSetAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAll == null) {
        break missingId;
      }

      // All thirteen lookups passed to reach this line. The root is cast to LinearLayout here, so
      // a layout with another root type fails at this point.
      return new FragmentPartPositionTpSlBinding((LinearLayout) rootView, btnCancelOrder, btnPlaceOrder, cbGuide, etProportion, etQty, makerRateText, noRecord, rvTpSlInfo, slView, takeProfitView, tvHoldQty, tvPercent, tvSetAll);
    }
    // Reached only through a break; the message carries the package:type/entry name of the first
    // ID that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
