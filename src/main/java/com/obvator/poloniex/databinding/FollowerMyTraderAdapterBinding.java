/*
 * Gives typed access to the ten child views of the follower_my_trader_adapter layout: three text
 * buttons, an avatar held as a RankHeaderView, and text fields for nickname, assets, lots, profit
 * rate, loss rate and time. inflate builds the layout and passes its root to bind, and bind can
 * also wrap a view inflated by other code. bind resolves every child before constructing, so an
 * instance never holds a null view. A layout missing any of these IDs makes bind throw instead.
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
import com.obvator.poloniex.views.RankHeaderView;

public final class FollowerMyTraderAdapterBinding implements ViewBinding {
  /**
   * Declared public, so callers can read the root directly as well as through getRoot. Both give
   * the same LinearLayout that bind cast from its argument.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnEdit;

  /**
   * The view at iv_avatar must be a RankHeaderView or a subclass. findChildViewById returns it
   * through a generic cast, so a mismatch shows up as ClassCastException where bind assigns it.
   */
  @NonNull
  public final RankHeaderView ivAvatar;

  @NonNull
  public final TextView tvAssets;

  @NonNull
  public final TextView tvLossRate;

  @NonNull
  public final TextView tvLots;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvProfitRate;

  @NonNull
  public final TextView tvTime;

  private FollowerMyTraderAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd, @NonNull TextView btnCancel, @NonNull TextView btnEdit, @NonNull RankHeaderView ivAvatar, @NonNull TextView tvAssets, @NonNull TextView tvLossRate, @NonNull TextView tvLots, @NonNull TextView tvNickname, @NonNull TextView tvProfitRate, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnEdit = btnEdit;
    this.ivAvatar = ivAvatar;
    this.tvAssets = tvAssets;
    this.tvLossRate = tvLossRate;
    this.tvLots = tvLots;
    this.tvNickname = tvNickname;
    this.tvProfitRate = tvProfitRate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowerMyTraderAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowerMyTraderAdapterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the result is the layout's root.
    // The addView afterward attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.follower_my_trader_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowerMyTraderAdapterBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still holding the ID just tried, and
    // the code after the block reports it. For example, if only tv_lots is absent, btn_add through
    // tv_loss_rate succeed, id ends as R.id.tv_lots, and that name goes into the message.
    missingId:
    {
      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RankHeaderView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_assets;
      TextView tvAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvAssets == null) {
        break missingId;
      }

      id = R.id.tv_loss_rate;
      TextView tvLossRate = ViewBindings.findChildViewById(rootView, id);
      if (tvLossRate == null) {
        break missingId;
      }

      id = R.id.tv_lots;
      TextView tvLots = ViewBindings.findChildViewById(rootView, id);
      if (tvLots == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_profit_rate;
      TextView tvProfitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitRate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new FollowerMyTraderAdapterBinding((LinearLayout) rootView, btnAdd, btnCancel, btnEdit, ivAvatar, tvAssets, tvLossRate, tvLots, tvNickname, tvProfitRate, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
