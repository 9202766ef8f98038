/*
 * Binds an arrow ImageView and two text views of the layout_strategy_bot_arbitrage_item layout to
 * typed fields. inflate creates the tree and passes its root to bind. bind finds iv_arrow,
 * tv_profit and tv_time in order and builds a binding only when all three exist. Otherwise it
 * throws an exception naming the first missing id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class LayoutStrategyBotArbitrageItemBinding implements ViewBinding {
  /**
   * Declared public, so callers can read the root both directly and through getRoot; both give the
   * same view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvTime;

  private LayoutStrategyBotArbitrageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow, @NonNull TextView tvProfit, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvProfit = tvProfit;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStrategyBotArbitrageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation; a true attachToParent then adds
   * the view through addView, which needs a non-null parent.
   */
  @NonNull
  public static LayoutStrategyBotArbitrageItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_strategy_bot_arbitrage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStrategyBotArbitrageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id holding the failing value. For example, a layout lacking
    // tv_profit is reported as tv_profit, and tv_time is never searched.
    missingId:
    {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; this point is reached only after all three children
      // are found.
      return new LayoutStrategyBotArbitrageItemBinding((LinearLayout) rootView, ivArrow, tvProfit, tvTime);
    }
    // The int id becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
