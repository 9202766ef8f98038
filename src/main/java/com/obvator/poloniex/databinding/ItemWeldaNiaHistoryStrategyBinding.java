/*
 * Binds item_welda_nia_history_strategy, a LinearLayout holding a status ConstraintLayout, copy
 * and view-detail FrameLayouts, coin and point images, and text views. The text views show symbol,
 * status, creation time, duration, investment and profit. inflate builds the tree and hands it to
 * bind, which looks up all eleven children in order and builds the binding only if none is
 * missing. Callers fill the fields and add getRoot to their container.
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

public final class ItemWeldaNiaHistoryStrategyBinding implements ViewBinding {
  /**
   * rootView is public as well as returned by getRoot, and both give the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final FrameLayout flCopy;

  @NonNull
  public final FrameLayout flViewDetail;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTotalInvestment;

  @NonNull
  public final TextView tvTotalProfit;

  /**
   * The constructor is private, so every instance comes through bind and holds eleven non-null
   * children plus the root.
   */
  private ItemWeldaNiaHistoryStrategyBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clStatus, @NonNull FrameLayout flCopy, @NonNull FrameLayout flViewDetail, @NonNull ImageView ivCoin, @NonNull ImageView ivPoint, @NonNull TextView tvCreateTime, @NonNull TextView tvDuration, @NonNull TextView tvStatus, @NonNull TextView tvSymbol, @NonNull TextView tvTotalInvestment, @NonNull TextView tvTotalProfit) {
    this.rootView = rootView;
    this.clStatus = clStatus;
    this.flCopy = flCopy;
    this.flViewDetail = flViewDetail;
    this.ivCoin = ivCoin;
    this.ivPoint = ivPoint;
    this.tvCreateTime = tvCreateTime;
    this.tvDuration = tvDuration;
    this.tvStatus = tvStatus;
    this.tvSymbol = tvSymbol;
    this.tvTotalInvestment = tvTotalInvestment;
    this.tvTotalProfit = tvTotalProfit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeldaNiaHistoryStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without parent or attachment, so the root has no LayoutParams from a parent and is
    // not placed anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeldaNiaHistoryStrategyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView separately means bind gets the item root in both
    // cases. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_welda_nia_history_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeldaNiaHistoryStrategyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so when a break jumps out, id identifies the first
    // missing child in this order. For example, if fl_copy and tv_status are both absent, only
    // fl_copy is reported.
    missingId:
    {
      id = R.id.cl_status;
      ConstraintLayout clStatus = ViewBindings.findChildViewById(rootView, id);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.fl_copy;
      FrameLayout flCopy = ViewBindings.findChildViewById(rootView, id);
      if (flCopy == null) {
        break missingId;
      }

      id = R.id.fl_view_detail;
      FrameLayout flViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (flViewDetail == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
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

      id = R.id.tv_total_investment;
      TextView tvTotalInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvestment == null) {
        break missingId;
      }

      id = R.id.tv_total_profit;
      TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfit == null) {
        break missingId;
      }

      // Only reached when all eleven lookups returned views. A root that is not a LinearLayout
      // fails this cast with ClassCastException.
      return new ItemWeldaNiaHistoryStrategyBinding((LinearLayout) rootView, clStatus, flCopy, flViewDetail, ivCoin, ivPoint, tvCreateTime, tvDuration, tvStatus, tvSymbol, tvTotalInvestment, tvTotalProfit);
    }
    // The int id is turned into its resource name so the NullPointerException message names the
    // view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
