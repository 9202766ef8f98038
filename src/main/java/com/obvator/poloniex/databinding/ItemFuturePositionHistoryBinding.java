/*
 * Binds the item_future_position_history layout, the largest holder here: a LinearLayout root with
 * sixteen children, one plain divider view, one image and fourteen text views. The inflate
 * overloads create the tree without attaching and then defer to bind. bind fetches all sixteen
 * children strictly in sequence, stores the id before each search, and stops at the first one that
 * is absent. A holder is therefore either fully populated or never built, and the error always
 * names exactly one missing view.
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

public final class ItemFuturePositionHistoryBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot; both give the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as View, so the lookup accepts any view type with the bottom_line id.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvAvgClosePositionPrice;

  @NonNull
  public final TextView tvAvgClosePositionPriceTitle;

  @NonNull
  public final TextView tvClosePositionAmount;

  @NonNull
  public final TextView tvEntryPrice;

  @NonNull
  public final TextView tvFlagCoupon;

  @NonNull
  public final TextView tvLastCloseTime;

  @NonNull
  public final TextView tvMaxHoldPositionAmount;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvPnl;

  @NonNull
  public final TextView tvPnlTitle;

  @NonNull
  public final TextView tvPositionMode;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSymbol;

  /**
   * Parameters arrive in the same order bind passes them: bottomLine, ivShare, then the text views
   * in alphabetical id order. Reordering here without matching bind would mismatch views of the
   * same type, because all fourteen TextViews are interchangeable to the compiler.
   */
  private ItemFuturePositionHistoryBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine, @NonNull ImageView ivShare, @NonNull TextView tvAvgClosePositionPrice, @NonNull TextView tvAvgClosePositionPriceTitle, @NonNull TextView tvClosePositionAmount, @NonNull TextView tvEntryPrice, @NonNull TextView tvFlagCoupon, @NonNull TextView tvLastCloseTime, @NonNull TextView tvMaxHoldPositionAmount, @NonNull TextView tvOpenTime, @NonNull TextView tvPnl, @NonNull TextView tvPnlTitle, @NonNull TextView tvPositionMode, @NonNull TextView tvSide, @NonNull TextView tvStatus, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivShare = ivShare;
    this.tvAvgClosePositionPrice = tvAvgClosePositionPrice;
    this.tvAvgClosePositionPriceTitle = tvAvgClosePositionPriceTitle;
    this.tvClosePositionAmount = tvClosePositionAmount;
    this.tvEntryPrice = tvEntryPrice;
    this.tvFlagCoupon = tvFlagCoupon;
    this.tvLastCloseTime = tvLastCloseTime;
    this.tvMaxHoldPositionAmount = tvMaxHoldPositionAmount;
    this.tvOpenTime = tvOpenTime;
    this.tvPnl = tvPnl;
    this.tvPnlTitle = tvPnlTitle;
    this.tvPositionMode = tvPositionMode;
    this.tvSide = tvSide;
    this.tvStatus = tvStatus;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFuturePositionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFuturePositionHistoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always called with attach set to false. A true attachToParent leads to the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_future_position_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFuturePositionHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if tv_flag_coupon is absent, the six lookups from bottom_line through
    // tv_entry_price succeed, and id is then set to R.id.tv_flag_coupon. The null result breaks
    // out, the message names tv_flag_coupon, and the remaining nine lookups from
    // tv_last_close_time to tv_symbol never run.
    missingId:
    {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tv_avg_close_position_price;
      TextView tvAvgClosePositionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgClosePositionPrice == null) {
        break missingId;
      }

      id = R.id.tv_avg_close_position_price_title;
      TextView tvAvgClosePositionPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgClosePositionPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_close_position_amount;
      TextView tvClosePositionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePositionAmount == null) {
        break missingId;
      }

      id = R.id.tv_entry_price;
      TextView tvEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPrice == null) {
        break missingId;
      }

      id = R.id.tv_flag_coupon;
      TextView tvFlagCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagCoupon == null) {
        break missingId;
      }

      id = R.id.tv_last_close_time;
      TextView tvLastCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastCloseTime == null) {
        break missingId;
      }

      id = R.id.tv_max_hold_position_amount;
      TextView tvMaxHoldPositionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxHoldPositionAmount == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_pnl;
      TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tv_pnl_title;
      TextView tvPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlTitle == null) {
        break missingId;
      }

      id = R.id.tv_position_mode;
      TextView tvPositionMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionMode == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups return non-null. The root is cast to LinearLayout,
      // which throws ClassCastException for any other root type.
      return new ItemFuturePositionHistoryBinding((LinearLayout) rootView, bottomLine, ivShare, tvAvgClosePositionPrice, tvAvgClosePositionPriceTitle, tvClosePositionAmount, tvEntryPrice, tvFlagCoupon, tvLastCloseTime, tvMaxHoldPositionAmount, tvOpenTime, tvPnl, tvPnlTitle, tvPositionMode, tvSide, tvStatus, tvSymbol);
    }
    // Because id was reassigned just before each search, it holds the id of the single view whose
    // lookup failed, and only that one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
