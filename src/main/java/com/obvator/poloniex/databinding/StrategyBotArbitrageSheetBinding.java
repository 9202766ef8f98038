/*
 * Gives typed access to the close button, divider and buy and sell text views of the
 * strategy_bot_arbitrage_sheet layout. Both inflate overloads end in bind, which looks up sixteen
 * child views by id in a fixed order and builds the binding only when every one is found. If one
 * is absent, the first missing id in that order is reported by resource name in a
 * NullPointerException, and later ids are not checked.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class StrategyBotArbitrageSheetBinding implements ViewBinding {
  /**
   * The view handed to bind. It is cast to ConstraintLayout there, so the layout's top view must
   * be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Typed as plain View, so any view class carrying the divider id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvBuyAmount;

  @NonNull
  public final TextView tvBuyFee;

  @NonNull
  public final TextView tvBuyOrderAmount;

  @NonNull
  public final TextView tvBuyOrderPrice;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvBuyTime;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final TextView tvSellAmount;

  @NonNull
  public final TextView tvSellFee;

  @NonNull
  public final TextView tvSellOrderAmount;

  @NonNull
  public final TextView tvSellOrderPrice;

  @NonNull
  public final TextView tvSellPrice;

  @NonNull
  public final TextView tvSellTime;

  /**
   * Private, so instances come only from bind, which passes a view for every parameter only after
   * each lookup has succeeded.
   */
  private StrategyBotArbitrageSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton, @NonNull View divider, @NonNull TextView tvBuy, @NonNull TextView tvBuyAmount, @NonNull TextView tvBuyFee, @NonNull TextView tvBuyOrderAmount, @NonNull TextView tvBuyOrderPrice, @NonNull TextView tvBuyPrice, @NonNull TextView tvBuyTime, @NonNull TextView tvSell, @NonNull TextView tvSellAmount, @NonNull TextView tvSellFee, @NonNull TextView tvSellOrderAmount, @NonNull TextView tvSellOrderPrice, @NonNull TextView tvSellPrice, @NonNull TextView tvSellTime) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.divider = divider;
    this.tvBuy = tvBuy;
    this.tvBuyAmount = tvBuyAmount;
    this.tvBuyFee = tvBuyFee;
    this.tvBuyOrderAmount = tvBuyOrderAmount;
    this.tvBuyOrderPrice = tvBuyOrderPrice;
    this.tvBuyPrice = tvBuyPrice;
    this.tvBuyTime = tvBuyTime;
    this.tvSell = tvSell;
    this.tvSellAmount = tvSellAmount;
    this.tvSellFee = tvSellFee;
    this.tvSellOrderAmount = tvSellOrderAmount;
    this.tvSellOrderPrice = tvSellOrderPrice;
    this.tvSellPrice = tvSellPrice;
    this.tvSellTime = tvSellTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrategyBotArbitrageSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false. With no parent the flag must stay false,
    // because the true branch calls parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrategyBotArbitrageSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here and attaching is done separately, so root stays the sheet's own
    // top view, which bind then searches.
    View root = inflater.inflate(R.layout.strategy_bot_arbitrage_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrategyBotArbitrageSheetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId:
    {
      id = R.id.close_button;
      // findChildViewById returns a generic type. A view with this id but another class throws
      // ClassCastException here instead of reaching the null check.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_buy_amount;
      TextView tvBuyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAmount == null) {
        break missingId;
      }

      id = R.id.tv_buy_fee;
      TextView tvBuyFee = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyFee == null) {
        break missingId;
      }

      id = R.id.tv_buy_order_amount;
      TextView tvBuyOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_buy_order_price;
      TextView tvBuyOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_buy_price;
      TextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_buy_time;
      TextView tvBuyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTime == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      TextView tvSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      id = R.id.tv_sell_amount;
      TextView tvSellAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAmount == null) {
        break missingId;
      }

      id = R.id.tv_sell_fee;
      TextView tvSellFee = ViewBindings.findChildViewById(rootView, id);
      if (tvSellFee == null) {
        break missingId;
      }

      id = R.id.tv_sell_order_amount;
      TextView tvSellOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSellOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_sell_order_price;
      TextView tvSellOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_sell_price;
      TextView tvSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellPrice == null) {
        break missingId;
      }

      id = R.id.tv_sell_time;
      TextView tvSellTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSellTime == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. Arguments are positional and many
      // neighbours share the TextView type, so swapping two would compile but bind the wrong
      // views.
      return new StrategyBotArbitrageSheetBinding((ConstraintLayout) rootView, closeButton, divider, tvBuy, tvBuyAmount, tvBuyFee, tvBuyOrderAmount, tvBuyOrderPrice, tvBuyPrice, tvBuyTime, tvSell, tvSellAmount, tvSellFee, tvSellOrderAmount, tvSellOrderPrice, tvSellPrice, tvSellTime);
    }
    // Example: if tv_buy_fee is absent, id still holds R.id.tv_buy_fee, and the message ends with
    // that view's resource name. Nothing after tv_buy_fee is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
