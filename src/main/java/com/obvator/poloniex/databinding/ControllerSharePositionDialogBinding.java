/*
 * Binds the controller_share_position_dialog layout, a LinearLayout root with twenty required
 * children: a ConstraintLayout, two FrameLayouts, five ImageViews, a LinearLayout and eleven
 * TextViews. The lookups in bind run in the alphabetical order of the id names, so the first
 * missing id in that order is the one reported. Both inflate overloads end in bind, the only
 * caller of the private constructor. The result either has every field non-null or is never
 * created. Unlike the other bindings here, rootView is a public field, so callers can read it
 * directly as well as through getRoot.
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

public final class ControllerSharePositionDialogBinding implements ViewBinding {
  /**
   * Public and final, so it can be read without getRoot but not reassigned; both give the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Searched from the root like every other field, so the views inside this container are also
   * bound directly rather than through it.
   */
  @NonNull
  public final ConstraintLayout clShareContent;

  /**
   * closeTime and tvCloseTime are different TextViews with ids close_time and tv_close_time; both
   * must be present.
   */
  @NonNull
  public final TextView closeTime;

  /**
   * flMore and flSave are FrameLayouts; only their presence is checked, not what they contain.
   */
  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final ImageView ivCartoon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * ivRateDown and ivRateUp are separate required ids, so a layout must include both image views
   * even if only one is shown.
   */
  @NonNull
  public final ImageView ivRateDown;

  @NonNull
  public final ImageView ivRateUp;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TextView tvCloseTime;

  /**
   * Each value text has a matching hint text (entry price, income rate, latest price), and each of
   * the six is its own lookup.
   */
  @NonNull
  public final TextView tvEntryPrice;

  @NonNull
  public final TextView tvEntryPriceHint;

  @NonNull
  public final TextView tvIncomeRate;

  @NonNull
  public final TextView tvIncomeRateHint;

  @NonNull
  public final TextView tvLatestPrice;

  @NonNull
  public final TextView tvLatestPriceHint;

  @NonNull
  public final TextView tvMarginValue;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvSymbolName;

  /**
   * Private constructor; bind checks every argument for null before calling it.
   */
  private ControllerSharePositionDialogBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clShareContent, @NonNull TextView closeTime, @NonNull FrameLayout flMore, @NonNull FrameLayout flSave, @NonNull ImageView ivCartoon, @NonNull ImageView ivClose, @NonNull ImageView ivQrCode, @NonNull ImageView ivRateDown, @NonNull ImageView ivRateUp, @NonNull LinearLayout layoutBottom, @NonNull TextView tvCloseTime, @NonNull TextView tvEntryPrice, @NonNull TextView tvEntryPriceHint, @NonNull TextView tvIncomeRate, @NonNull TextView tvIncomeRateHint, @NonNull TextView tvLatestPrice, @NonNull TextView tvLatestPriceHint, @NonNull TextView tvMarginValue, @NonNull TextView tvSide, @NonNull TextView tvSymbolName) {
    this.rootView = rootView;
    this.clShareContent = clShareContent;
    this.closeTime = closeTime;
    this.flMore = flMore;
    this.flSave = flSave;
    this.ivCartoon = ivCartoon;
    this.ivClose = ivClose;
    this.ivQrCode = ivQrCode;
    this.ivRateDown = ivRateDown;
    this.ivRateUp = ivRateUp;
    this.layoutBottom = layoutBottom;
    this.tvCloseTime = tvCloseTime;
    this.tvEntryPrice = tvEntryPrice;
    this.tvEntryPriceHint = tvEntryPriceHint;
    this.tvIncomeRate = tvIncomeRate;
    this.tvIncomeRateHint = tvIncomeRateHint;
    this.tvLatestPrice = tvLatestPrice;
    this.tvLatestPriceHint = tvLatestPriceHint;
    this.tvMarginValue = tvMarginValue;
    this.tvSide = tvSide;
    this.tvSymbolName = tvSymbolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerSharePositionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container-built layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerSharePositionDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning this layout's root, which bind needs; with true it would
    // return parent.
    View root = inflater.inflate(R.layout.controller_share_position_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerSharePositionDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it identifies the absent view; the
    // remaining lookups are skipped.
    missingId:
    {
      id = R.id.cl_share_content;
      ConstraintLayout clShareContent = ViewBindings.findChildViewById(rootView, id);
      if (clShareContent == null) {
        break missingId;
      }

      id = R.id.close_time;
      TextView closeTime = ViewBindings.findChildViewById(rootView, id);
      if (closeTime == null) {
        break missingId;
      }

      id = R.id.fl_more;
      FrameLayout flMore = ViewBindings.findChildViewById(rootView, id);
      if (flMore == null) {
        break missingId;
      }

      id = R.id.fl_save;
      FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.iv_cartoon;
      ImageView ivCartoon = ViewBindings.findChildViewById(rootView, id);
      if (ivCartoon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_rate_down;
      ImageView ivRateDown = ViewBindings.findChildViewById(rootView, id);
      if (ivRateDown == null) {
        break missingId;
      }

      id = R.id.iv_rate_up;
      ImageView ivRateUp = ViewBindings.findChildViewById(rootView, id);
      if (ivRateUp == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tv_close_time;
      TextView tvCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTime == null) {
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

      id = R.id.tv_income_rate;
      TextView tvIncomeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeRate == null) {
        break missingId;
      }

      id = R.id.tv_income_rate_hint;
      TextView tvIncomeRateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeRateHint == null) {
        break missingId;
      }

      id = R.id.tv_latest_price;
      TextView tvLatestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestPrice == null) {
        break missingId;
      }

      id = R.id.tv_latest_price_hint;
      TextView tvLatestPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_margin_value;
      TextView tvMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginValue == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.tv_symbol_name;
      TextView tvSymbolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ControllerSharePositionDialogBinding((LinearLayout) rootView, clShareContent, closeTime, flMore, flSave, ivCartoon, ivClose, ivQrCode, ivRateDown, ivRateUp, layoutBottom, tvCloseTime, tvEntryPrice, tvEntryPriceHint, tvIncomeRate, tvIncomeRateHint, tvLatestPrice, tvLatestPriceHint, tvMarginValue, tvSide, tvSymbolName);
    }
    // Example: if iv_qr_code is the only missing id, the six lookups before it succeed, id holds
    // R.id.iv_qr_code at the break, and the message ends with a name of the form
    // package:id/iv_qr_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
