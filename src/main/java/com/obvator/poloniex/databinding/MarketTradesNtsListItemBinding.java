/*
 * Inflates one market trades nts list row: a ConstraintLayout root with amount, price and time
 * TextViews. inflate returns the row detached and leaves attachment to the caller. It throws a
 * NullPointerException naming the first of trade_amount, trade_price and trade_time that is
 * missing.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/** The view binding for the R.layout.market_trades_nts_list_item resource. */
public final class MarketTradesNtsListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * From R.id.trade_amount.
   */
  @NonNull
  public final TextView amount;

  /**
   * From R.id.trade_price.
   */
  @NonNull
  public final TextView price;

  /**
   * From R.id.trade_time.
   */
  @NonNull
  public final TextView time;

  public MarketTradesNtsListItemBinding(@NonNull final ConstraintLayout root,
      @NonNull final TextView amount, @NonNull final TextView price,
      @NonNull final TextView time) {
    this.root = root;
    this.amount = amount;
    this.price = price;
    this.time = time;
  }

  @NonNull
  public static MarketTradesNtsListItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // The parent supplies layout params so the row is sized against it, but the row is not
    // attached.
    final View rootView = inflater.inflate(R.layout.market_trades_nts_list_item, parent, false);
    final TextView amount = (TextView) ViewBindings.findChildViewById(rootView, R.id.trade_amount);
    if (amount == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.trade_amount);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView price = (TextView) ViewBindings.findChildViewById(rootView, R.id.trade_price);
    if (price == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.trade_price);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView time = (TextView) ViewBindings.findChildViewById(rootView, R.id.trade_time);
    if (time == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.trade_time);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws ClassCastException if the row's root is not a ConstraintLayout.
    return new MarketTradesNtsListItemBinding((ConstraintLayout) rootView, amount, price, time);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
