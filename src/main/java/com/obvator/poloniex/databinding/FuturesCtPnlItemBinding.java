/*
 * Binds one futures_ct_pnl_item layout: a LinearLayout root holding an avatar, a nickname, an
 * action button and paired value and title text views. inflate builds the tree without attaching
 * unless asked. bind looks up each child by id and either hands all of them to the private
 * constructor or throws a NullPointerException naming the first id not found. Callers therefore
 * never see a partly bound instance.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.obvator.poloniex.views.RankHeaderView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class FuturesCtPnlItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * RankHeaderView is looked up last in bind, although it is the second field and the second
   * constructor argument.
   */
  @NonNull
  public final RankHeaderView avatarView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView tvAum;

  @NonNull
  public final TextView tvAumTitle;

  @NonNull
  public final TextView tvFollowerNum;

  @NonNull
  public final TextView tvFollowerPnl;

  @NonNull
  public final TextView tvFollowerPnlTitle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRoi;

  @NonNull
  public final TextView tvTotalPnl;

  @NonNull
  public final TextView tvTotalPnlTitle;

  /**
   * Parameter order matches the field order, not the lookup order in bind; reordering either side
   * means keeping the constructor call in bind in step.
   */
  private FuturesCtPnlItemBinding(@NonNull LinearLayout rootView, @NonNull RankHeaderView avatarView, @NonNull TextView btnAction, @NonNull TextView tvAum, @NonNull TextView tvAumTitle, @NonNull TextView tvFollowerNum, @NonNull TextView tvFollowerPnl, @NonNull TextView tvFollowerPnlTitle, @NonNull TextView tvNickname, @NonNull TextView tvRoi, @NonNull TextView tvTotalPnl, @NonNull TextView tvTotalPnlTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnAction = btnAction;
    this.tvAum = tvAum;
    this.tvAumTitle = tvAumTitle;
    this.tvFollowerNum = tvFollowerNum;
    this.tvFollowerPnl = tvFollowerPnl;
    this.tvFollowerPnlTitle = tvFollowerPnlTitle;
    this.tvNickname = tvNickname;
    this.tvRoi = tvRoi;
    this.tvTotalPnl = tvTotalPnl;
    this.tvTotalPnlTitle = tvTotalPnlTitle;
  }

  /**
   * Returns the LinearLayout root as its own type, so no cast is needed by callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuturesCtPnlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; with false, it only supplies layout params,
   * or none when it is null.
   */
  @NonNull
  public static FuturesCtPnlItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.futures_ct_pnl_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding always goes through bind, so the id checks apply the same way to views inflated here
    // and to views inflated elsewhere.
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so the value in id when the block is left is the one
   * that failed.
   */
  @NonNull
  public static FuturesCtPnlItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.tv_aum;
      TextView tvAum = ViewBindings.findChildViewById(rootView, id);
      if (tvAum == null) {
        break missingId;
      }

      id = R.id.tv_aum_title;
      TextView tvAumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAumTitle == null) {
        break missingId;
      }

      id = R.id.tv_follower_num;
      TextView tvFollowerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerNum == null) {
        break missingId;
      }

      id = R.id.tv_follower_pnl;
      TextView tvFollowerPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerPnl == null) {
        break missingId;
      }

      id = R.id.tv_follower_pnl_title;
      TextView tvFollowerPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerPnlTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_roi;
      TextView tvRoi = ViewBindings.findChildViewById(rootView, id);
      if (tvRoi == null) {
        break missingId;
      }

      id = R.id.tv_total_pnl;
      TextView tvTotalPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPnl == null) {
        break missingId;
      }

      id = R.id.tv_total_pnl_title;
      TextView tvTotalPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPnlTitle == null) {
        break missingId;
      }

      // Example: if tv_roi and avatar_view are both absent, the tv_roi lookup breaks first and the
      // message names tv_roi; avatar_view is never searched.
      id = R.id.avatar_view;
      RankHeaderView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new FuturesCtPnlItemBinding((LinearLayout) rootView, avatarView, btnAction, tvAum, tvAumTitle, tvFollowerNum, tvFollowerPnl, tvFollowerPnlTitle, tvNickname, tvRoi, tvTotalPnl, tvTotalPnlTitle);
    }
    // Resolved only after a break, so a successful bind does no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
