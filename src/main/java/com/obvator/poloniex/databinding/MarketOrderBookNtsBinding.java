/*
 * Inflates the market order book nts layout and binds its buy and sell RecyclerViews, the
 * precision views and two header TextViews. Its single inflate method inflates detached, checks
 * each child by ID in a fixed order, and throws a NullPointerException naming the first missing
 * ID. It never attaches the root, so callers add it to a parent themselves.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/** The view binding for the R.layout.market_order_book_nts resource. */
public final class MarketOrderBookNtsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * From R.id.buy_order_list.
   */
  @NonNull
  public final RecyclerView buyOrderList;

  /**
   * A ConstraintLayout from R.id.precisionContainer.
   */
  @NonNull
  public final ConstraintLayout precisionContainer;

  /**
   * From R.id.precisionText.
   */
  @NonNull
  public final TextView precisionText;

  /**
   * From R.id.sell_order_list.
   */
  @NonNull
  public final RecyclerView sellOrderList;

  /**
   * From R.id.tv_amount_hint.
   */
  @NonNull
  public final TextView amountHint;

  /**
   * From R.id.tv_price.
   */
  @NonNull
  public final TextView price;

  /**
   * Stores the views as given with no checks; only the inflate path guarantees they are non-null.
   */
  public MarketOrderBookNtsBinding(@NonNull final ConstraintLayout root,
      @NonNull final RecyclerView buyOrderList,
      @NonNull final ConstraintLayout precisionContainer, @NonNull final TextView precisionText,
      @NonNull final RecyclerView sellOrderList, @NonNull final TextView amountHint,
      @NonNull final TextView price) {
    this.root = root;
    this.buyOrderList = buyOrderList;
    this.precisionContainer = precisionContainer;
    this.precisionText = precisionText;
    this.sellOrderList = sellOrderList;
    this.amountHint = amountHint;
    this.price = price;
  }

  @NonNull
  public static MarketOrderBookNtsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // The parent only supplies layout params; the returned tree is unattached.
    final View rootView = inflater.inflate(R.layout.market_order_book_nts, parent, false);
    final RecyclerView buyOrderList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.buy_order_list);
    if (buyOrderList == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.buy_order_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Both guidelines and header1 must exist, so a layout without them aborts here, although the
    // binding does not keep them.
    final Guideline guideLineVertical = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideLineVertical);
    if (guideLineVertical == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.guideLineVertical);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final Guideline guideLineVertical1 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideLineVertical1);
    if (guideLineVertical1 == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.guideLineVertical1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ConstraintLayout header1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.header1);
    if (header1 == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.header1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Lookups continue in layout-ID order, and the first absent view decides the message. For
    // example, if precisionText and tv_price are both missing, the message names
    // R.id.precisionText.
    final ConstraintLayout precisionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.precisionContainer);
    if (precisionContainer == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.precisionContainer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView precisionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.precisionText);
    if (precisionText == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.precisionText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final RecyclerView sellOrderList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.sell_order_list);
    if (sellOrderList == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.sell_order_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView amountHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_amount_hint);
    if (amountHint == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.tv_amount_hint);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView price = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_price);
    if (price == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.tv_price);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
    return new MarketOrderBookNtsBinding((ConstraintLayout) rootView, buyOrderList,
        precisionContainer, precisionText, sellOrderList, amountHint, price);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
