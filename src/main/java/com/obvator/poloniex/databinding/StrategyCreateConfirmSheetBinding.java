/*
 * Resolves the twenty-three child views of strategy_create_confirm_sheet and keeps them with the
 * root. These are the text fields for name, tags, price range, mode, count, profit, amount and the
 * estimated, trigger, take-profit and stop-loss prices, plus a button, icons and two constraint
 * groups. inflate creates the layout and delegates to bind. bind checks each id in order and
 * either returns a complete binding or throws a NullPointerException naming the first absent id.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class StrategyCreateConfirmSheetBinding implements ViewBinding {
  /**
   * Private, unlike the view fields, so callers reach the root only through getRoot. It comes from
   * the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView closeButton;
  /**
   * Typed as plain View, so the divider id may sit on any view class.
   */
  @NonNull
  public final View divider;
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvTagBuySell;
  @NonNull
  public final TextView tvTagMultiple;
  @NonNull
  public final TextView tvPriceRange;
  @NonNull
  public final TextView tvMode;
  @NonNull
  public final TextView tvCount;
  @NonNull
  public final TextView tvProfit;
  @NonNull
  public final TextView tvAmount;
  @NonNull
  public final TextView tvEstPriceTitle;
  @NonNull
  public final TextView tvEstPrice;
  @NonNull
  public final TextView tvEstPriceShort;
  @NonNull
  public final TextView tvTriggerPrice;
  @NonNull
  public final TextView tvTakeProfitPriceTitle;
  @NonNull
  public final TextView tvTakeProfitPrice;
  @NonNull
  public final TextView tvStopLossPriceTitle;
  @NonNull
  public final TextView tvStopLossPrice;
  @NonNull
  public final TextView tvTip;
  @NonNull
  public final Button positiveButton;
  /**
   * A ConstraintLayout Group, looked up like any other child. The layout must declare it with this
   * id somewhere below the root.
   */
  @NonNull
  public final Group groupAdvance;
  @NonNull
  public final Group groupEstLiqShort;
  /**
   * Private and positional with twenty-four parameters. bind is the only caller shown, and its
   * argument order must match this list exactly.
   */
  private StrategyCreateConfirmSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull View divider, @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvTagBuySell, @NonNull TextView tvTagMultiple, @NonNull TextView tvPriceRange, @NonNull TextView tvMode, @NonNull TextView tvCount, @NonNull TextView tvProfit, @NonNull TextView tvAmount, @NonNull TextView tvEstPriceTitle, @NonNull TextView tvEstPrice, @NonNull TextView tvEstPriceShort, @NonNull TextView tvTriggerPrice, @NonNull TextView tvTakeProfitPriceTitle, @NonNull TextView tvTakeProfitPrice, @NonNull TextView tvStopLossPriceTitle, @NonNull TextView tvStopLossPrice, @NonNull TextView tvTip, @NonNull Button positiveButton, @NonNull Group groupAdvance, @NonNull Group groupEstLiqShort) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvTagBuySell = tvTagBuySell;
    this.tvTagMultiple = tvTagMultiple;
    this.tvPriceRange = tvPriceRange;
    this.tvMode = tvMode;
    this.tvCount = tvCount;
    this.tvProfit = tvProfit;
    this.tvAmount = tvAmount;
    this.tvEstPriceTitle = tvEstPriceTitle;
    this.tvEstPrice = tvEstPrice;
    this.tvEstPriceShort = tvEstPriceShort;
    this.tvTriggerPrice = tvTriggerPrice;
    this.tvTakeProfitPriceTitle = tvTakeProfitPriceTitle;
    this.tvTakeProfitPrice = tvTakeProfitPrice;
    this.tvStopLossPriceTitle = tvStopLossPriceTitle;
    this.tvStopLossPrice = tvStopLossPrice;
    this.tvTip = tvTip;
    this.positiveButton = positiveButton;
    this.groupAdvance = groupAdvance;
    this.groupEstLiqShort = groupEstLiqShort;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrategyCreateConfirmSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The null parent is allowed only
    // because the false flag skips addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrategyCreateConfirmSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the sheet's own top view and not parent. bind
    // then searches below that view.
    View root = inflater.inflate(R.layout.strategy_create_confirm_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrategyCreateConfirmSheetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the code after the block knows which view was absent.
    int id;
    missingId: {
      id = R.id.close_button;
      // A view found under this id that is not an ImageView throws ClassCastException at this
      // assignment instead of reaching the null check.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag_buy_sell;
      // Tag, range, mode, count, profit and amount texts follow in layout order. A miss at any of
      // them stops the remaining lookups.
      TextView tvTagBuySell = ViewBindings.findChildViewById(rootView, id);
      if (tvTagBuySell == null) {
        break missingId;
      }

      id = R.id.tv_tag_multiple;
      TextView tvTagMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvTagMultiple == null) {
        break missingId;
      }

      id = R.id.tv_price_range;
      TextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_est_price_title;
      // Title and value views for the estimated, trigger, take-profit and stop-loss prices are
      // each required separately. A layout keeping only a value without its title still fails.
      TextView tvEstPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEstPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_est_price;
      TextView tvEstPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEstPrice == null) {
        break missingId;
      }

      id = R.id.tv_est_price_short;
      TextView tvEstPriceShort = ViewBindings.findChildViewById(rootView, id);
      if (tvEstPriceShort == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price;
      TextView tvTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPrice == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_price_title;
      TextView tvTakeProfitPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_price;
      TextView tvTakeProfitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitPrice == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_price_title;
      TextView tvStopLossPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_price;
      TextView tvStopLossPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossPrice == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.group_advance;
      // Group lookups use the same descendant search as ordinary views, so a missing group is
      // reported exactly like a missing text view.
      Group groupAdvance = ViewBindings.findChildViewById(rootView, id);
      if (groupAdvance == null) {
        break missingId;
      }

      id = R.id.group_est_liq_short;
      Group groupEstLiqShort = ViewBindings.findChildViewById(rootView, id);
      if (groupEstLiqShort == null) {
        break missingId;
      }

      // Runs only after all twenty-three lookups succeed. The cast assumes rootView is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new StrategyCreateConfirmSheetBinding((ConstraintLayout) rootView, closeButton, divider, ivIcon, tvName, tvTagBuySell, tvTagMultiple, tvPriceRange, tvMode, tvCount, tvProfit, tvAmount, tvEstPriceTitle, tvEstPrice, tvEstPriceShort, tvTriggerPrice, tvTakeProfitPriceTitle, tvTakeProfitPrice, tvStopLossPriceTitle, tvStopLossPrice, tvTip, positiveButton, groupAdvance, groupEstLiqShort);
    }
    // Example: if group_advance is absent, every earlier lookup has passed, id holds
    // R.id.group_advance, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
