/*
 * Inflates the market trades nts controller layout: a LinearLayout root with an empty-state
 * TextView, two column labels, the trades RecyclerView and its header. inflate works detached. It
 * checks every listed ID in order and throws a NullPointerException naming the first absent one.
 * It never attaches the root to the parent, so callers do that themselves.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/** The view binding for the R.layout.market_trades_nts_controller resource. */
public final class MarketTradesNtsControllerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * From R.id.empty_view.
   */
  @NonNull
  public final TextView emptyView;

  /**
   * From R.id.labelAmount.
   */
  @NonNull
  public final TextView labelAmount;

  /**
   * From R.id.labelPrice.
   */
  @NonNull
  public final TextView labelPrice;

  /**
   * From R.id.market_trades_list, an ID that differs from the field name.
   */
  @NonNull
  public final RecyclerView tradesList;

  /**
   * A ConstraintLayout from R.id.market_trades_list_header.
   */
  @NonNull
  public final ConstraintLayout tradesListHeader;

  /**
   * Stores the views as given; callers that bypass inflate must pass them in this order and
   * non-null.
   */
  public MarketTradesNtsControllerBinding(@NonNull final LinearLayout root,
      @NonNull final TextView emptyView, @NonNull final TextView labelAmount,
      @NonNull final TextView labelPrice, @NonNull final RecyclerView tradesList,
      @NonNull final ConstraintLayout tradesListHeader) {
    this.root = root;
    this.emptyView = emptyView;
    this.labelAmount = labelAmount;
    this.labelPrice = labelPrice;
    this.tradesList = tradesList;
    this.tradesListHeader = tradesListHeader;
  }

  @NonNull
  public static MarketTradesNtsControllerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // The parent only supplies layout params for the LinearLayout root.
    final View rootView = inflater.inflate(R.layout.market_trades_nts_controller, parent, false);
    final TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, R.id.empty_view);
    if (emptyView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.empty_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Both guidelines must exist in the layout, or inflation stops here, even though the binding
    // does not keep them.
    final Guideline guideLine1 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideLine1);
    if (guideLine1 == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.guideLine1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final Guideline guideLine2 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideLine2);
    if (guideLine2 == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.guideLine2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView labelAmount = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelAmount);
    if (labelAmount == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.labelAmount);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView labelPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelPrice);
    if (labelPrice == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.labelPrice);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The RecyclerView is looked up under R.id.market_trades_list, so layout renames must be
    // mirrored here.
    final RecyclerView tradesList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.market_trades_list);
    if (tradesList == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.market_trades_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ConstraintLayout tradesListHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.market_trades_list_header);
    if (tradesListHeader == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.market_trades_list_header);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The total label must exist, or inflation throws; it is checked but not stored in the
    // binding.
    final TextView total = (TextView) ViewBindings.findChildViewById(rootView, R.id.market_trades_total_label);
    if (total == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.market_trades_total_label);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new MarketTradesNtsControllerBinding((LinearLayout) rootView, emptyView, labelAmount,
        labelPrice, tradesList, tradesListHeader);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
