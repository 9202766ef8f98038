/*
 * Binds item_welda_nia_runnig_strategy, a LinearLayout with fifteen named children. They are a
 * status ConstraintLayout, end, view-detail and withdraw-profit FrameLayouts, coin and point
 * images, a quote_currency view, and text views for symbol, status, duration, matched profit,
 * tv_roe, investment, total profit and its hint. inflate creates the tree and passes it to bind,
 * which resolves every child by id in a fixed order. bind either returns a fully populated binding
 * or throws naming the first missing id, and callers then work through the public fields and
 * attach getRoot.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemWeldaNiaRunnigStrategyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final FrameLayout flEnd;

  @NonNull
  public final FrameLayout flViewDetail;

  @NonNull
  public final FrameLayout flWithdrawProfit;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivPoint;

  /**
   * quoteCurrency is held as a plain View, so any subtype-specific method needs a cast by the
   * caller.
   */
  @NonNull
  public final View quoteCurrency;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMatchedProfit;

  @NonNull
  public final TextView tvRoe;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTotalInvestment;

  @NonNull
  public final TextView tvTotalProfit;

  @NonNull
  public final TextView tvTotalProfitHint;

  /**
   * The constructor is private, and bind is its only caller, passing only views it has checked are
   * non-null.
   */
  private ItemWeldaNiaRunnigStrategyBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clStatus, @NonNull FrameLayout flEnd, @NonNull FrameLayout flViewDetail, @NonNull FrameLayout flWithdrawProfit, @NonNull ImageView ivCoin, @NonNull ImageView ivPoint, @NonNull View quoteCurrency, @NonNull TextView tvDuration, @NonNull TextView tvMatchedProfit, @NonNull TextView tvRoe, @NonNull TextView tvStatus, @NonNull TextView tvSymbol, @NonNull TextView tvTotalInvestment, @NonNull TextView tvTotalProfit, @NonNull TextView tvTotalProfitHint) {
    this.rootView = rootView;
    this.clStatus = clStatus;
    this.flEnd = flEnd;
    this.flViewDetail = flViewDetail;
    this.flWithdrawProfit = flWithdrawProfit;
    this.ivCoin = ivCoin;
    this.ivPoint = ivPoint;
    this.quoteCurrency = quoteCurrency;
    this.tvDuration = tvDuration;
    this.tvMatchedProfit = tvMatchedProfit;
    this.tvRoe = tvRoe;
    this.tvStatus = tvStatus;
    this.tvSymbol = tvSymbol;
    this.tvTotalInvestment = tvTotalInvestment;
    this.tvTotalProfit = tvTotalProfit;
    this.tvTotalProfitHint = tvTotalProfitHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeldaNiaRunnigStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive LayoutParams from, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeldaNiaRunnigStrategyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false is passed so the inflater never attaches and bind receives the item root. The parent
    // still shapes the root's LayoutParams, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_welda_nia_runnig_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeldaNiaRunnigStrategyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit, and since id is assigned before each
    // search, the error path knows which view was missing. For example, a layout missing
    // quote_currency reports quote_currency after the six earlier lookups succeed, whatever else
    // is missing after it.
    missingId:
    {
      id = R.id.cl_status;
      ConstraintLayout clStatus = ViewBindings.findChildViewById(rootView, id);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.fl_end;
      FrameLayout flEnd = ViewBindings.findChildViewById(rootView, id);
      if (flEnd == null) {
        break missingId;
      }

      id = R.id.fl_view_detail;
      FrameLayout flViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (flViewDetail == null) {
        break missingId;
      }

      id = R.id.fl_withdraw_profit;
      FrameLayout flWithdrawProfit = ViewBindings.findChildViewById(rootView, id);
      if (flWithdrawProfit == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      // quote_currency is required like the others, so a layout without it makes bind throw even
      // though it is only a plain View.
      id = R.id.quote_currency;
      View quoteCurrency = ViewBindings.findChildViewById(rootView, id);
      if (quoteCurrency == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_matched_profit;
      TextView tvMatchedProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchedProfit == null) {
        break missingId;
      }

      id = R.id.tv_roe;
      TextView tvRoe = ViewBindings.findChildViewById(rootView, id);
      if (tvRoe == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_total_investment;
      TextView tvTotalInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvestment == null) {
        break missingId;
      }

      id = R.id.tv_total_profit;
      TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfit == null) {
        break missingId;
      }

      id = R.id.tv_total_profit_hint;
      TextView tvTotalProfitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfitHint == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast to LinearLayout throws
      // ClassCastException for another root type.
      return new ItemWeldaNiaRunnigStrategyBinding((LinearLayout) rootView, clStatus, flEnd, flViewDetail, flWithdrawProfit, ivCoin, ivPoint, quoteCurrency, tvDuration, tvMatchedProfit, tvRoe, tvStatus, tvSymbol, tvTotalInvestment, tvTotalProfit, tvTotalProfitHint);
    }
    // getResourceName converts the id to its full resource name, giving a readable message on the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
