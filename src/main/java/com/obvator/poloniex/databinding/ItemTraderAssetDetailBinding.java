/*
 * Binds the item_trader_asset_detail layout: two FrameLayouts, one ImageView and eleven TextViews,
 * reached through typed fields. inflate builds the view tree and passes it to bind. bind finds all
 * fourteen children by id in a fixed order and builds the instance only when every one is present;
 * otherwise it throws an exception naming the first missing id.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemTraderAssetDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * The field types fix what the layout must contain. findChildViewById returns its result as
   * whatever type it is assigned to, so a view under this id that is not a FrameLayout fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final FrameLayout flTraderOrderHistory;
  @NonNull
  public final FrameLayout flTransfer;
  /**
   * Same rule as the frames: the view under iv_coin must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView ivCoin;
  @NonNull
  public final TextView tvAmount;
  @NonNull
  public final TextView tvAsset;
  @NonNull
  public final TextView tvAvailableBalance;
  @NonNull
  public final TextView tvCode;
  @NonNull
  public final TextView tvPositionMargin;
  @NonNull
  public final TextView tvRalvoVoAssets;
  @NonNull
  public final TextView tvRealizedShareProfit;
  @NonNull
  public final TextView tvTotalAsset;
  @NonNull
  public final TextView tvUnrealisedPl;
  @NonNull
  public final TextView tvUnrealizedShareProfit;

  /**
   * Declared apart from the other text views, but it is still required. It is the last constructor
   * parameter and the last lookup in bind, so it is the last id reported when missing.
   */
  @NonNull
  public final TextView tvName;
  /**
   * Parameter order matches the order of the lookups in bind. Reordering one side without the
   * other would swap views of the same type without any compile error.
   */
  private ItemTraderAssetDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTraderOrderHistory, @NonNull FrameLayout flTransfer, @NonNull ImageView ivCoin, @NonNull TextView tvAmount, @NonNull TextView tvAsset, @NonNull TextView tvAvailableBalance, @NonNull TextView tvCode, @NonNull TextView tvPositionMargin, @NonNull TextView tvRalvoVoAssets, @NonNull TextView tvRealizedShareProfit, @NonNull TextView tvTotalAsset, @NonNull TextView tvUnrealisedPl, @NonNull TextView tvUnrealizedShareProfit, @NonNull TextView tvName) {
    this.rootView = rootView;
    // Assigning tvName first has no effect on the result, since each line sets an independent
    // final field.
    this.tvName = tvName;
    this.flTraderOrderHistory = flTraderOrderHistory;
    this.flTransfer = flTransfer;
    this.ivCoin = ivCoin;
    this.tvAmount = tvAmount;
    this.tvAsset = tvAsset;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvCode = tvCode;
    this.tvPositionMargin = tvPositionMargin;
    this.tvRalvoVoAssets = tvRalvoVoAssets;
    this.tvRealizedShareProfit = tvRealizedShareProfit;
    this.tvTotalAsset = tvTotalAsset;
    this.tvUnrealisedPl = tvUnrealisedPl;
    this.tvUnrealizedShareProfit = tvUnrealizedShareProfit;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraderAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so attachToParent is false and the null is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTraderAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent only lends layout parameters, and attaching
    // is left to the explicit addView call, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_trader_asset_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraderAssetDetailBinding bind(@NonNull View rootView) {
    int id;
    // On the first lookup that returns null, control leaves this block with id naming the failed
    // view. Every statement after that lookup is skipped, including the later lookups.
    missingId: {
      id = R.id.fl_trader_order_history;
      FrameLayout flTraderOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (flTraderOrderHistory == null) {
        break missingId;
      }

      id = R.id.fl_transfer;
      FrameLayout flTransfer = ViewBindings.findChildViewById(rootView, id);
      if (flTransfer == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_available_balance;
      TextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_position_margin;
      TextView tvPositionMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionMargin == null) {
        break missingId;
      }

      id = R.id.tv_ralvo_vo_assets;
      TextView tvRalvoVoAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvRalvoVoAssets == null) {
        break missingId;
      }

      id = R.id.tv_realized_share_profit;
      TextView tvRealizedShareProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvRealizedShareProfit == null) {
        break missingId;
      }

      id = R.id.tv_total_asset;
      TextView tvTotalAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAsset == null) {
        break missingId;
      }

      id = R.id.tv_unrealised_pl;
      TextView tvUnrealisedPl = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealisedPl == null) {
        break missingId;
      }

      id = R.id.tv_unrealized_share_profit;
      TextView tvUnrealizedShareProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedShareProfit == null) {
        break missingId;
      }

      // Checked last, so a layout missing both tv_name and an earlier view reports only the
      // earlier one.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ItemTraderAssetDetailBinding((LinearLayout) rootView, flTraderOrderHistory, flTransfer, ivCoin, tvAmount, tvAsset, tvAvailableBalance, tvCode, tvPositionMargin, tvRalvoVoAssets, tvRealizedShareProfit, tvTotalAsset, tvUnrealisedPl, tvUnrealizedShareProfit, tvName);
    }
    // getResourceName turns the failing id into its resource name for the message. The exception
    // is thrown as a NullPointerException, so callers catching that type also catch a layout
    // missing a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
