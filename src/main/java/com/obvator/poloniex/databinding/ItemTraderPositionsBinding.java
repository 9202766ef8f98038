/*
 * Gives typed access to the 23 child views of the item_trader_positions layout under its
 * LinearLayout root: value and hint TextViews, three bt/btn TextViews, an edit ImageView and a
 * divider View. Callers either inflate the layout through one of the two inflate methods or pass
 * an existing root to bind. Both routes end in bind, which resolves every id in a fixed order
 * before calling the private constructor. Every field is final, so a binding always points at the
 * tree it was built from.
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

public final class ItemTraderPositionsBinding implements ViewBinding {
  /**
   * Public and final, holding the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * bt_limit, bt_market and btn_close are typed as TextView, so the layout may declare them as
   * TextView or any subclass such as Button; any other class makes bind throw ClassCastException
   * at the assignment.
   */
  @NonNull
  public final TextView btLimit;

  @NonNull
  public final TextView btMarket;

  @NonNull
  public final TextView btnClose;

  /**
   * Requires the layout's iv_stop_edit to be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView ivStopEdit;

  /**
   * Held as a plain View, so any widget class under line_bottom is accepted and callers get only
   * View methods such as setVisibility on it.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountHint;

  @NonNull
  public final TextView tvEntryPrice;

  @NonNull
  public final TextView tvEntryPriceHint;

  @NonNull
  public final TextView tvLiqPrice;

  @NonNull
  public final TextView tvLiqPriceHint;

  @NonNull
  public final TextView tvMargin;

  @NonNull
  public final TextView tvMarginHint;

  @NonNull
  public final TextView tvMarginLevrage;

  @NonNull
  public final TextView tvMarkPrice;

  @NonNull
  public final TextView tvMarkPriceHint;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvOpenHint;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvUnrealisedPl;

  @NonNull
  public final TextView tvUnrealisedPlHint;

  /**
   * Private, so instances come only from bind, which null-checks every argument first. The 24
   * parameters are positional and mostly TextViews, so reordering them here or in bind's call
   * still compiles but wires fields to the wrong views.
   */
  private ItemTraderPositionsBinding(@NonNull LinearLayout rootView, @NonNull TextView btLimit, @NonNull TextView btMarket, @NonNull TextView btnClose, @NonNull ImageView ivStopEdit, @NonNull View lineBottom, @NonNull TextView tvAmount, @NonNull TextView tvAmountHint, @NonNull TextView tvEntryPrice, @NonNull TextView tvEntryPriceHint, @NonNull TextView tvLiqPrice, @NonNull TextView tvLiqPriceHint, @NonNull TextView tvMargin, @NonNull TextView tvMarginHint, @NonNull TextView tvMarginLevrage, @NonNull TextView tvMarkPrice, @NonNull TextView tvMarkPriceHint, @NonNull TextView tvOpen, @NonNull TextView tvOpenHint, @NonNull TextView tvSide, @NonNull TextView tvStop, @NonNull TextView tvSymbol, @NonNull TextView tvUnrealisedPl, @NonNull TextView tvUnrealisedPlHint) {
    this.rootView = rootView;
    this.btLimit = btLimit;
    this.btMarket = btMarket;
    this.btnClose = btnClose;
    this.ivStopEdit = ivStopEdit;
    this.lineBottom = lineBottom;
    this.tvAmount = tvAmount;
    this.tvAmountHint = tvAmountHint;
    this.tvEntryPrice = tvEntryPrice;
    this.tvEntryPriceHint = tvEntryPriceHint;
    this.tvLiqPrice = tvLiqPrice;
    this.tvLiqPriceHint = tvLiqPriceHint;
    this.tvMargin = tvMargin;
    this.tvMarginHint = tvMarginHint;
    this.tvMarginLevrage = tvMarginLevrage;
    this.tvMarkPrice = tvMarkPrice;
    this.tvMarkPriceHint = tvMarkPriceHint;
    this.tvOpen = tvOpen;
    this.tvOpenHint = tvOpenHint;
    this.tvSide = tvSide;
    this.tvStop = tvStop;
    this.tvSymbol = tvSymbol;
    this.tvUnrealisedPl = tvUnrealisedPl;
    this.tvUnrealisedPlHint = tvUnrealisedPlHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraderPositionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to build params from and are
    // not applied; use the three-argument form when the item goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTraderPositionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the inflated root rather than the
    // parent; attaching, if asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.item_trader_positions, parent, false);
    // Only this branch touches parent, so a null parent is accepted when attachToParent is false
    // and fails with an exception when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the single place that checks the inflated tree, so a layout edited to drop a
    // required id fails right here, straight after inflation.
    return bind(root);
  }

  @NonNull
  public static ItemTraderPositionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return to the throw below, with id
    // still set to the id that was not found.
    missingId:
    {
      // Lookups follow the alphabetical order of the id names, and the first null ends the block,
      // so only one missing id is reported per call even if several are absent.
      id = R.id.bt_limit;
      TextView btLimit = ViewBindings.findChildViewById(rootView, id);
      if (btLimit == null) {
        break missingId;
      }

      id = R.id.bt_market;
      TextView btMarket = ViewBindings.findChildViewById(rootView, id);
      if (btMarket == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_stop_edit;
      ImageView ivStopEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivStopEdit == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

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

      id = R.id.tv_entry_price;
      TextView tvEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPrice == null) {
        break missingId;
      }

      id = R.id.tv_entry_price_hint;
      TextView tvEntryPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_liq_price;
      TextView tvLiqPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLiqPrice == null) {
        break missingId;
      }

      id = R.id.tv_liq_price_hint;
      TextView tvLiqPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLiqPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_margin;
      TextView tvMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tv_margin_hint;
      TextView tvMarginHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginHint == null) {
        break missingId;
      }

      id = R.id.tv_margin_levrage;
      TextView tvMarginLevrage = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevrage == null) {
        break missingId;
      }

      id = R.id.tv_mark_price;
      TextView tvMarkPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPrice == null) {
        break missingId;
      }

      id = R.id.tv_mark_price_hint;
      TextView tvMarkPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_open_hint;
      TextView tvOpenHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenHint == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_unrealised_pl;
      TextView tvUnrealisedPl = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealisedPl == null) {
        break missingId;
      }

      id = R.id.tv_unrealised_pl_hint;
      TextView tvUnrealisedPlHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealisedPlHint == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null; the layout root must be a LinearLayout
      // or this cast throws ClassCastException.
      return new ItemTraderPositionsBinding((LinearLayout) rootView, btLimit, btMarket, btnClose, ivStopEdit, lineBottom, tvAmount, tvAmountHint, tvEntryPrice, tvEntryPriceHint, tvLiqPrice, tvLiqPriceHint, tvMargin, tvMarginHint, tvMarginLevrage, tvMarkPrice, tvMarkPriceHint, tvOpen, tvOpenHint, tvSide, tvStop, tvSymbol, tvUnrealisedPl, tvUnrealisedPlHint);
    }
    // getResourceName gives the package:id/name form, so a missing tv_side produces a message
    // ending in id/tv_side.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches the NullPointerException, so a layout without any one of these
    // ids fails when bind runs, not later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
