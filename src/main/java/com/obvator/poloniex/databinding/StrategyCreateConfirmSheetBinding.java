package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Only rootView and divider are kept as fields. The groups, image, button and text views passed in
 * are not reachable through this binding.
 */
public final class StrategyCreateConfirmSheetBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  /**
   * Arguments are positional and many share a type, such as TextView or Group. Swapped arguments
   * still compile, so order must follow the declaration.
   */
  public StrategyCreateConfirmSheetBinding(ConstraintLayout rootView,
      ImageButton closeBtn, View divider, Group groupBuy,
      Group groupSell, ShapeableImageView imgSide, Button startBotBtn,
      TextView txtAmount, TextView txtAmountParam, TextView txtAmountTx,
      TextView txtAmountTxParam, TextView txtExchange,
      TextView txtExchangeParam, TextView txtOrder,
      TextView txtOrderParam, TextView txtPair, TextView txtPairParam,
      TextView txtStopLoss, TextView txtStopLossParam,
      TextView txtTakeProfit, TextView txtTakeProfitParam,
      TextView txtTxt, TextView txtSubtitle, TextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
