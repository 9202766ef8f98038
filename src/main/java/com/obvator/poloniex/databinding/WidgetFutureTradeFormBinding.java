/*
 * Exposes 32 child views of a trade form, rooted at a LinearLayout, as typed fields, ending with
 * the buy and sell buttons. Unlike bindings that attach into a parent, inflate here creates the
 * form as its own view, optionally adds it to a parent, and binds against the inflated view
 * itself. bind resolves every id in field order before the private constructor runs, so a finished
 * instance holds no null view. The first missing id aborts the search with an exception naming it.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.obvator.poloniex.widget.CommonInputEditText;
import com.obvator.poloniex.widget.FutureAmountEditText;
import com.obvator.poloniex.widget.FuturePriceBBOEditText;
import com.velrivex.design.view.DesignSeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class WidgetFutureTradeFormBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return it without a cast by callers; bind enforces that
   * type with a cast at the end.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvSelectCrossOrIsolated;
  @NonNull
  public final TextView tvLeverage;
  @NonNull
  public final ConstraintLayout clStep4Container;
  /**
   * priceInput, etBbo and amountInput are app widget classes, and bind requires the view under
   * each id to be an instance of exactly the declared class or a subclass.
   */
  @NonNull
  public final CommonInputEditText priceInput;
  @NonNull
  public final FuturePriceBBOEditText etBbo;
  @NonNull
  public final FutureAmountEditText amountInput;
  @NonNull
  public final DesignSeekBar seekBar;
  @NonNull
  public final ConstraintLayout clContainerAvailable;
  @NonNull
  public final TextView tvAvailable;
  @NonNull
  public final ImageView ivTransfer;
  @NonNull
  public final TextView tvMaxBuy;
  @NonNull
  public final TextView tvMaxSell;
  @NonNull
  public final TextView tvCost;
  @NonNull
  public final ConstraintLayout clTpSlCheck;
  @NonNull
  public final TextView tvTpSlTitle;
  @NonNull
  public final ImageView ivTpSlTip;
  @NonNull
  public final ConstraintLayout clTpSlEdit;
  @NonNull
  public final TextView tvTpSlHint;
  @NonNull
  public final ConstraintLayout clTpSlInfo;
  @NonNull
  public final TextView tvTakeProfitLabel;
  @NonNull
  public final TextView tvTakeProfitTrigger;
  /**
   * dividerTakeProfit, viewTakeProfitSpace and their stop-loss counterparts are typed as plain
   * View, so a view of any class with those ids binds.
   */
  @NonNull
  public final View dividerTakeProfit;
  @NonNull
  public final TextView tvTakeProfitPrice;
  @NonNull
  public final View viewTakeProfitSpace;
  @NonNull
  public final TextView tvStopLossLabel;
  @NonNull
  public final TextView tvStopLossTrigger;
  @NonNull
  public final View dividerStopLoss;
  @NonNull
  public final TextView tvStopLossPrice;
  @NonNull
  public final View viewStopLossSpace;
  @NonNull
  public final ImageView ivEditTpSl;
  @NonNull
  public final AppCompatButton btnBuy;
  @NonNull
  public final AppCompatButton btnSell;
  private WidgetFutureTradeFormBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSelectCrossOrIsolated, @NonNull TextView tvLeverage, @NonNull ConstraintLayout clStep4Container, @NonNull CommonInputEditText priceInput, @NonNull FuturePriceBBOEditText etBbo, @NonNull FutureAmountEditText amountInput, @NonNull DesignSeekBar seekBar, @NonNull ConstraintLayout clContainerAvailable, @NonNull TextView tvAvailable, @NonNull ImageView ivTransfer, @NonNull TextView tvMaxBuy, @NonNull TextView tvMaxSell, @NonNull TextView tvCost, @NonNull ConstraintLayout clTpSlCheck, @NonNull TextView tvTpSlTitle, @NonNull ImageView ivTpSlTip, @NonNull ConstraintLayout clTpSlEdit, @NonNull TextView tvTpSlHint, @NonNull ConstraintLayout clTpSlInfo, @NonNull TextView tvTakeProfitLabel, @NonNull TextView tvTakeProfitTrigger, @NonNull View dividerTakeProfit, @NonNull TextView tvTakeProfitPrice, @NonNull View viewTakeProfitSpace, @NonNull TextView tvStopLossLabel, @NonNull TextView tvStopLossTrigger, @NonNull View dividerStopLoss, @NonNull TextView tvStopLossPrice, @NonNull View viewStopLossSpace, @NonNull ImageView ivEditTpSl, @NonNull AppCompatButton btnBuy, @NonNull AppCompatButton btnSell) {
    this.rootView = rootView;
    this.tvSelectCrossOrIsolated = tvSelectCrossOrIsolated;
    this.tvLeverage = tvLeverage;
    this.clStep4Container = clStep4Container;
    this.priceInput = priceInput;
    this.etBbo = etBbo;
    this.amountInput = amountInput;
    this.seekBar = seekBar;
    this.clContainerAvailable = clContainerAvailable;
    this.tvAvailable = tvAvailable;
    this.ivTransfer = ivTransfer;
    this.tvMaxBuy = tvMaxBuy;
    this.tvMaxSell = tvMaxSell;
    this.tvCost = tvCost;
    this.clTpSlCheck = clTpSlCheck;
    this.tvTpSlTitle = tvTpSlTitle;
    this.ivTpSlTip = ivTpSlTip;
    this.clTpSlEdit = clTpSlEdit;
    this.tvTpSlHint = tvTpSlHint;
    this.clTpSlInfo = clTpSlInfo;
    this.tvTakeProfitLabel = tvTakeProfitLabel;
    this.tvTakeProfitTrigger = tvTakeProfitTrigger;
    this.dividerTakeProfit = dividerTakeProfit;
    this.tvTakeProfitPrice = tvTakeProfitPrice;
    this.viewTakeProfitSpace = viewTakeProfitSpace;
    this.tvStopLossLabel = tvStopLossLabel;
    this.tvStopLossTrigger = tvStopLossTrigger;
    this.dividerStopLoss = dividerStopLoss;
    this.tvStopLossPrice = tvStopLossPrice;
    this.viewStopLossSpace = viewStopLossSpace;
    this.ivEditTpSl = ivEditTpSl;
    this.btnBuy = btnBuy;
    this.btnSell = btnSell;
  }
  /**
   * Narrows ViewBinding.getRoot's View return type to LinearLayout, which Java allows as a
   * covariant override.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFutureTradeFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached form: with a null parent no layout params come from a container and
    // nothing is attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFutureTradeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the form's own root instead of
    // parent. parent, when given, only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.widget_future_trade_form, parent, false);
    // Attaching happens by hand after inflation. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds against the inflated root, not parent, so the lookups stay within the form's own views
    // even after it joins a larger container.
    return bind(root);
  }

  @NonNull
  public static WidgetFutureTradeFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and only the first missing id is ever named; an absent
      // tv_select_cross_or_isolated is reported before anything else is checked.
      id = R.id.tv_select_cross_or_isolated;
      TextView tvSelectCrossOrIsolated = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCrossOrIsolated == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.cl_step4_container;
      ConstraintLayout clStep4Container = ViewBindings.findChildViewById(rootView, id);
      if (clStep4Container == null) {
        break missingId;
      }

      id = R.id.price_input;
      // If the view under price_input is not a CommonInputEditText, the implied cast from the
      // generic lookup throws ClassCastException here instead of taking the missingId path.
      CommonInputEditText priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.et_bbo;
      FuturePriceBBOEditText etBbo = ViewBindings.findChildViewById(rootView, id);
      if (etBbo == null) {
        break missingId;
      }

      id = R.id.amount_input;
      // amountInput must be a FutureAmountEditText, a different class from the CommonInputEditText
      // used for priceInput, so the two ids cannot share one view type in the layout.
      FutureAmountEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      DesignSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.cl_container_available;
      ConstraintLayout clContainerAvailable = ViewBindings.findChildViewById(rootView, id);
      if (clContainerAvailable == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.iv_transfer;
      ImageView ivTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivTransfer == null) {
        break missingId;
      }

      id = R.id.tv_max_buy;
      TextView tvMaxBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBuy == null) {
        break missingId;
      }

      id = R.id.tv_max_sell;
      TextView tvMaxSell = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSell == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      // The take-profit/stop-loss views from here on are resolved unconditionally like the rest.
      // bind has no optional fields, so a layout lacking any of them cannot be bound at all.
      id = R.id.cl_tp_sl_check;
      ConstraintLayout clTpSlCheck = ViewBindings.findChildViewById(rootView, id);
      if (clTpSlCheck == null) {
        break missingId;
      }

      id = R.id.tv_tp_sl_title;
      TextView tvTpSlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTpSlTitle == null) {
        break missingId;
      }

      id = R.id.iv_tp_sl_tip;
      ImageView ivTpSlTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTpSlTip == null) {
        break missingId;
      }

      id = R.id.cl_tp_sl_edit;
      ConstraintLayout clTpSlEdit = ViewBindings.findChildViewById(rootView, id);
      if (clTpSlEdit == null) {
        break missingId;
      }

      id = R.id.tv_tp_sl_hint;
      TextView tvTpSlHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTpSlHint == null) {
        break missingId;
      }

      id = R.id.cl_tp_sl_info;
      ConstraintLayout clTpSlInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTpSlInfo == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_label;
      TextView tvTakeProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_trigger;
      TextView tvTakeProfitTrigger = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitTrigger == null) {
        break missingId;
      }

      id = R.id.divider_take_profit;
      View dividerTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (dividerTakeProfit == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_price;
      TextView tvTakeProfitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitPrice == null) {
        break missingId;
      }

      id = R.id.view_take_profit_space;
      View viewTakeProfitSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTakeProfitSpace == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_label;
      TextView tvStopLossLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossLabel == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_trigger;
      TextView tvStopLossTrigger = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossTrigger == null) {
        break missingId;
      }

      id = R.id.divider_stop_loss;
      View dividerStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (dividerStopLoss == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_price;
      TextView tvStopLossPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossPrice == null) {
        break missingId;
      }

      id = R.id.view_stop_loss_space;
      View viewStopLossSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewStopLossSpace == null) {
        break missingId;
      }

      id = R.id.iv_edit_tp_sl;
      ImageView ivEditTpSl = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTpSl == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      // The buy and sell buttons are resolved last, so a layout missing one of them still passes
      // all thirty earlier lookups before it fails.
      AppCompatButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_sell;
      AppCompatButton btnSell = ViewBindings.findChildViewById(rootView, id);
      if (btnSell == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child lookup succeeds. A root of any other
      // class throws ClassCastException rather than the missing-view exception; for example, a
      // FrameLayout containing all 32 ids still fails here.
      return new WidgetFutureTradeFormBinding((LinearLayout) rootView, tvSelectCrossOrIsolated, tvLeverage, clStep4Container, priceInput, etBbo, amountInput, seekBar, clContainerAvailable, tvAvailable, ivTransfer, tvMaxBuy, tvMaxSell, tvCost, clTpSlCheck, tvTpSlTitle, ivTpSlTip, clTpSlEdit, tvTpSlHint, clTpSlInfo, tvTakeProfitLabel, tvTakeProfitTrigger, dividerTakeProfit, tvTakeProfitPrice, viewTakeProfitSpace, tvStopLossLabel, tvStopLossTrigger, dividerStopLoss, tvStopLossPrice, viewStopLossSpace, ivEditTpSl, btnBuy, btnSell);
    }
    // The message is the fixed prefix plus the resource name of the failed id, e.g.
    // "…:id/btn_sell" when every view except the sell button is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
