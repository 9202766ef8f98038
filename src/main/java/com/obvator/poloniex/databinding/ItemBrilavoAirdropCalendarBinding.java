/*
 * Inflates the item_brilavo_airdrop_calendar layout and binds it in one pass. inflate builds the
 * view tree unattached and looks up each required child by id in a fixed order. It then either
 * hands the found views to the constructor or throws, naming the first absent id. All fields are
 * final and set once, so an instance stays tied to the single view tree it was made from.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.view.DashPathView;
import com.velrivex.design.view.DashTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.obvator.poloniex.R;

/**
 * Binds item_brilavo_airdrop_calendar. Seventeen children are required but only eleven are kept
 * as fields. The two dividers and four hint labels are checked, then dropped.
 */
public final class ItemBrilavoAirdropCalendarBinding implements ViewBinding {
  /**
   * Root of the inflated layout. inflate casts it to ConstraintLayout, so the layout's top element
   * must be one, or a ClassCastException follows.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as ShapeableImageView, so the element with iv_coin in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final ShapeableImageView ivCoin;

  @NonNull
  public final ImageView ivProjectIcon;

  @NonNull
  public final ImageView ivStateIcon;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final TextView tvAirdropTime;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvParticipatedNumsOnChain;

  @NonNull
  public final TextView tvPointsName;

  /**
   * This is a DashTextView from the design library rather than a plain TextView, so a plain
   * TextView under tv_project_detail would fail the cast in inflate.
   */
  @NonNull
  public final DashTextView tvProjectDetail;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvState;

  /**
   * Stores each view as given and does no checks of its own. inflate is the path in this class
   * that ensures every argument was actually found in the layout.
   */
  public ItemBrilavoAirdropCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCoin, @NonNull ImageView ivProjectIcon,
      @NonNull ImageView ivStateIcon, @NonNull LinearLayout llState,
      @NonNull TextView tvAirdropTime, @NonNull TextView tvCoin,
      @NonNull TextView tvParticipatedNumsOnChain, @NonNull TextView tvPointsName,
      @NonNull DashTextView tvProjectDetail, @NonNull TextView tvProjectName,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.ivProjectIcon = ivProjectIcon;
    this.ivStateIcon = ivStateIcon;
    this.llState = llState;
    this.tvAirdropTime = tvAirdropTime;
    this.tvCoin = tvCoin;
    this.tvParticipatedNumsOnChain = tvParticipatedNumsOnChain;
    this.tvPointsName = tvPointsName;
    this.tvProjectDetail = tvProjectDetail;
    this.tvProjectName = tvProjectName;
    this.tvState = tvState;
  }

  /**
   * Returns the object held in rootView, typed as View to meet the ViewBinding interface.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes attachToRoot false, so the tree is never added to parent here. A non-null parent only
   * lets the inflater create layout parameters for the root, and the caller decides when to add
   * it.
   */
  @NonNull
  public static ItemBrilavoAirdropCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_brilavo_airdrop_calendar, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block ends in a return, so the code after it runs only when a break has left id
    // holding the lookup that failed.
    missingId: {
      id = R.id.bottom_divider;
      // findChildViewById searches the root's descendants and returns null when none carries the
      // id. The break then skips every later lookup.
      DashPathView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Lookups follow the order written here, not screen order. For example, if both iv_coin and
      // tv_state are absent, only iv_coin is reported because it is checked first.
      id = R.id.iv_coin;
      ShapeableImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_project_icon;
      ImageView ivProjectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProjectIcon == null) {
        break missingId;
      }

      id = R.id.iv_state_icon;
      ImageView ivStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStateIcon == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.top_divider;
      DashPathView topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_airdrop_time;
      TextView tvAirdropTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAirdropTime == null) {
        break missingId;
      }

      id = R.id.tv_airdrop_time_hints;
      TextView tvAirdropTimeHints = ViewBindings.findChildViewById(rootView, id);
      if (tvAirdropTimeHints == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_participated_assets_hints;
      TextView tvParticipatedAssetsHints = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipatedAssetsHints == null) {
        break missingId;
      }

      id = R.id.tv_participated_nums_on_chain;
      TextView tvParticipatedNumsOnChain = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipatedNumsOnChain == null) {
        break missingId;
      }

      id = R.id.tv_participated_nums_on_chain_hint;
      TextView tvParticipatedNumsOnChainHint = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipatedNumsOnChainHint == null) {
        break missingId;
      }

      id = R.id.tv_points_hints;
      TextView tvPointsHints = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsHints == null) {
        break missingId;
      }

      id = R.id.tv_points_name;
      TextView tvPointsName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsName == null) {
        break missingId;
      }

      id = R.id.tv_project_detail;
      // The generic lookup casts on assignment, so a plain TextView with this id throws
      // ClassCastException instead of reaching the null check.
      DashTextView tvProjectDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectDetail == null) {
        break missingId;
      }

      id = R.id.tv_project_name;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new ItemBrilavoAirdropCalendarBinding((ConstraintLayout) rootView, ivCoin,
          ivProjectIcon, ivStateIcon, llState, tvAirdropTime, tvCoin, tvParticipatedNumsOnChain,
          tvPointsName, tvProjectDetail, tvProjectName, tvState);
    }
    // The name comes from the root's Resources, so the message shows the id's resource name rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
