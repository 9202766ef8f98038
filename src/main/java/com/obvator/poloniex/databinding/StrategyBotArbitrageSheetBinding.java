package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only rootView and divider are kept as fields. The other constructor arguments are not reachable
 * through this binding.
 */
public final class StrategyBotArbitrageSheetBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  /**
   * Arguments are positional and most are TextView, so swapping two of them still compiles.
   */
  public StrategyBotArbitrageSheetBinding(ConstraintLayout rootView,
      ImageButton closeBtn, View divider, TextView exchange,
      TextView exchangeParam, TextView remainingInvestment,
      TextView remainingInvestmentParam, TextView pnl, TextView pnlParam,
      TextView pair, TextView pairParam, TextView takeProfit,
      TextView takeProfitParam, TextView totalInvestment,
      TextView totalInvestmentParam, TextView txtStopLoss,
      TextView txtStopLossParam) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
