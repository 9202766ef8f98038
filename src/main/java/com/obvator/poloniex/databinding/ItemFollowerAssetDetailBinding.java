/*
 * Binds the item_follower_asset_detail layout to a holder with a LinearLayout root, seven text
 * views and one divider view. inflate creates the tree without attaching it and then defers to
 * bind. bind resolves the eight children in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. All fields are final, and every one is filled only when every
 * lookup succeeds, so a constructed holder never has a null view.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemFollowerAssetDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvAsset;
  @NonNull
  public final TextView tvRalvoVoAssets;
  @NonNull
  public final TextView tvRealizedShareProfit;
  @NonNull
  public final TextView tvUnrealizedShareProfit;

  @NonNull
  public final TextView tvFirstChar;

  /**
   * Typed as plain View, so whatever view type carries the bottom_divider id in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView tvProfitLoss;

  @NonNull
  public final TextView tvName;
  /**
   * Fields are assigned in a different order than the parameters. Since each assignment is by
   * name, the order has no effect. The argument order in bind's constructor call is what must
   * match this parameter list.
   */
  private ItemFollowerAssetDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAsset, @NonNull TextView tvRalvoVoAssets, @NonNull TextView tvRealizedShareProfit, @NonNull TextView tvUnrealizedShareProfit, @NonNull TextView tvFirstChar, @NonNull View bottomDivider, @NonNull TextView tvProfitLoss, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvProfitLoss = tvProfitLoss;
    this.bottomDivider = bottomDivider;
    this.tvFirstChar = tvFirstChar;
    this.tvAsset = tvAsset;
    this.tvRalvoVoAssets = tvRalvoVoAssets;
    this.tvRealizedShareProfit = tvRealizedShareProfit;
    this.tvUnrealizedShareProfit = tvUnrealizedShareProfit;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowerAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowerAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflated root get layout
    // parameters from the parent. A null parent is allowed only when attachToParent is false,
    // because addView is called on it otherwise.
    View root = inflater.inflate(R.layout.item_follower_asset_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowerAssetDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before searching. A break therefore leaves id at the first child
    // that failed: tv_asset, then tv_ralvo_vo_assets, and so on down to tv_name.
    missingId: {
      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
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

      id = R.id.tv_unrealized_share_profit;
      TextView tvUnrealizedShareProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedShareProfit == null) {
        break missingId;
      }

      id = R.id.tv_first_char;
      TextView tvFirstChar = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstChar == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss;
      TextView tvProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLoss == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws before any holder exists.
      return new ItemFollowerAssetDetailBinding((LinearLayout) rootView, tvAsset, tvRalvoVoAssets, tvRealizedShareProfit, tvUnrealizedShareProfit, tvFirstChar, bottomDivider, tvProfitLoss, tvName);
    }
    // Reached only through a break, so id is always the resource that was just found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
