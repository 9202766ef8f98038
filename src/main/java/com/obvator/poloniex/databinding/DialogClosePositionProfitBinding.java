/*
 * Binds the close-position profit dialog layout and holds its eight required child views beside
 * its LinearLayout root. inflate inflates the layout and then calls bind. bind fetches the ids in
 * declaration order and either constructs the holder or throws an exception naming the first
 * missing id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogClosePositionProfitBinding implements ViewBinding {
  /**
   * Public as well as final, so callers can read the root directly or through getRoot(), and both
   * give the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCloseOnly;

  @NonNull
  public final ConstraintLayout clTransfer;

  /**
   * getReward is a TextView field, not a method. It is the view with id get_reward.
   */
  @NonNull
  public final TextView getReward;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView maxProfit;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvRewardMax;

  private DialogClosePositionProfitBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clCloseOnly, @NonNull ConstraintLayout clTransfer, @NonNull TextView getReward, @NonNull ImageView ivClose, @NonNull TextView maxProfit, @NonNull TextView tvConfirm, @NonNull TextView tvProfit, @NonNull TextView tvRewardMax) {
    this.rootView = rootView;
    this.clCloseOnly = clCloseOnly;
    this.clTransfer = clTransfer;
    this.getReward = getReward;
    this.ivClose = ivClose;
    this.maxProfit = maxProfit;
    this.tvConfirm = tvConfirm;
    this.tvProfit = tvProfit;
    this.tvRewardMax = tvRewardMax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClosePositionProfitBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent with attachToParent false, so the null is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClosePositionProfitBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root, which bind
    // needs, while parent only shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_close_position_profit, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClosePositionProfitBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out to the code after this block with id still set, so the
    // constructor call is skipped.
    missingId:
    {
      id = R.id.cl_close_only;
      ConstraintLayout clCloseOnly = ViewBindings.findChildViewById(rootView, id);
      if (clCloseOnly == null) {
        break missingId;
      }

      id = R.id.cl_transfer;
      ConstraintLayout clTransfer = ViewBindings.findChildViewById(rootView, id);
      if (clTransfer == null) {
        break missingId;
      }

      id = R.id.get_reward;
      TextView getReward = ViewBindings.findChildViewById(rootView, id);
      if (getReward == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.max_profit;
      TextView maxProfit = ViewBindings.findChildViewById(rootView, id);
      if (maxProfit == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_reward_max;
      TextView tvRewardMax = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardMax == null) {
        break missingId;
      }

      // The root must be a LinearLayout to match the field and getRoot, and any other root type
      // throws ClassCastException here.
      return new DialogClosePositionProfitBinding((LinearLayout) rootView, clCloseOnly, clTransfer, getReward, ivClose, maxProfit, tvConfirm, tvProfit, tvRewardMax);
    }
    // For example, if tv_profit is absent, the six earlier views were found, tv_reward_max is
    // never looked up, and the message names tv_profit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
