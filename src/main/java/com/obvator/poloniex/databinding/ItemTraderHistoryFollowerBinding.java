/*
 * Binds the item_trader_history_follower layout, a LinearLayout with seven text views: amount,
 * contribution profit and copy-trade profit, each with a hint label, plus an email view. inflate
 * only builds the tree and hands it to bind. bind checks the ids in a fixed order and creates the
 * binding only when all seven exist.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemTraderHistoryFollowerBinding implements ViewBinding {
  /**
   * The root view given to bind, returned unchanged by getRoot and also readable directly because
   * it is public.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountHint;

  @NonNull
  public final TextView tvContributionProfit;

  @NonNull
  public final TextView tvContributionProfitHint;

  @NonNull
  public final TextView tvCopytradeProfit;

  @NonNull
  public final TextView tvCopytradeProfitHint;

  @NonNull
  public final TextView tvEmail;

  /**
   * Reachable only through bind. The order of the seven TextView parameters has to match the call
   * in bind, since the compiler cannot catch a swap between views of the same type.
   */
  private ItemTraderHistoryFollowerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvAmountHint, @NonNull TextView tvContributionProfit, @NonNull TextView tvContributionProfitHint, @NonNull TextView tvCopytradeProfit, @NonNull TextView tvCopytradeProfitHint, @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvAmountHint = tvAmountHint;
    this.tvContributionProfit = tvContributionProfit;
    this.tvContributionProfitHint = tvContributionProfitHint;
    this.tvCopytradeProfit = tvCopytradeProfit;
    this.tvCopytradeProfitHint = tvCopytradeProfitHint;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraderHistoryFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with false: the root is returned unattached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTraderHistoryFollowerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so its layout parameters apply. The root is attached by addView
    // below, and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_trader_history_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraderHistoryFollowerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the shared exit for all seven lookups. A failed lookup leaves id at the
    // failing value, and the code after the block uses it to build the message.
    missingId:
    {
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_hint;
      TextView tvAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountHint == null) {
        break missingId;
      }

      id = R.id.tv_contribution_profit;
      TextView tvContributionProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvContributionProfit == null) {
        break missingId;
      }

      id = R.id.tv_contribution_profit_hint;
      TextView tvContributionProfitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvContributionProfitHint == null) {
        break missingId;
      }

      id = R.id.tv_copytrade_profit;
      TextView tvCopytradeProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvCopytradeProfit == null) {
        break missingId;
      }

      id = R.id.tv_copytrade_profit_hint;
      TextView tvCopytradeProfitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCopytradeProfitHint == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root must be a LinearLayout for this
      // cast to succeed.
      return new ItemTraderHistoryFollowerBinding((LinearLayout) rootView, tvAmount, tvAmountHint, tvContributionProfit, tvContributionProfitHint, tvCopytradeProfit, tvCopytradeProfitHint, tvEmail);
    }
    // Maps the failing id to its resource name so the thrown message identifies the missing view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
