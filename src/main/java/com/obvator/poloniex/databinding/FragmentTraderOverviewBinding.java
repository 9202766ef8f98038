/*
 * Turns the fragment_trader_overview layout into an object holding typed references to its root
 * LinearLayout and eight child views. Either inflate overload reads the layout and hands the root
 * to bind. bind looks up each child by id in a fixed order and only then calls the private
 * constructor. A binding can also be made by calling bind directly on a view that already exists.
 * All fields are final, so a binding never changes after construction, and no field is null
 * because bind throws instead of building a partial object.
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

public final class FragmentTraderOverviewBinding implements ViewBinding {
  /**
   * This root reference is public here, so callers may read it directly as well as through
   * getRoot; the other bindings in this package keep it private.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final TextView tvAvailableBalance;

  @NonNull
  public final TextView tvPositionMargin;

  @NonNull
  public final TextView tvRealisedSp;

  @NonNull
  public final TextView tvTotalAsset;

  @NonNull
  public final TextView tvTransfer;

  @NonNull
  public final TextView tvUnrealisedPl;

  @NonNull
  public final TextView tvUnrealisedSp;

  private FragmentTraderOverviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOrder, @NonNull TextView tvAvailableBalance, @NonNull TextView tvPositionMargin, @NonNull TextView tvRealisedSp, @NonNull TextView tvTotalAsset, @NonNull TextView tvTransfer, @NonNull TextView tvUnrealisedPl, @NonNull TextView tvUnrealisedSp) {
    this.rootView = rootView;
    this.ivOrder = ivOrder;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvPositionMargin = tvPositionMargin;
    this.tvRealisedSp = tvRealisedSp;
    this.tvTotalAsset = tvTotalAsset;
    this.tvTransfer = tvTransfer;
    this.tvUnrealisedPl = tvUnrealisedPl;
    this.tvUnrealisedSp = tvUnrealisedSp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTraderOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTraderOverviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is wanted. The parent is still used
    // to build layout params for the root, and the explicit addView below does the attaching. As a
    // result the returned view is always the layout's own top element, never the parent.
    View root = inflater.inflate(R.layout.fragment_trader_overview, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTraderOverviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error code after the block.
    missingId:
    {
      // id is reassigned before each lookup, so on a break it still holds the id of the view that
      // was not found.
      id = R.id.iv_order;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.tv_available_balance;
      TextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tv_position_margin;
      TextView tvPositionMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionMargin == null) {
        break missingId;
      }

      id = R.id.tv_realised_sp;
      TextView tvRealisedSp = ViewBindings.findChildViewById(rootView, id);
      if (tvRealisedSp == null) {
        break missingId;
      }

      id = R.id.tv_total_asset;
      TextView tvTotalAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAsset == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.tv_unrealised_pl;
      TextView tvUnrealisedPl = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealisedPl == null) {
        break missingId;
      }

      id = R.id.tv_unrealised_sp;
      TextView tvUnrealisedSp = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealisedSp == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a LinearLayout; a root of any other type
      // finds all children and then fails here with ClassCastException.
      return new FragmentTraderOverviewBinding((LinearLayout) rootView, ivOrder, tvAvailableBalance, tvPositionMargin, tvRealisedSp, tvTotalAsset, tvTransfer, tvUnrealisedPl, tvUnrealisedSp);
    }
    // Example: if tv_transfer is absent, id equals R.id.tv_transfer when the break fires.
    // getResourceName then turns it into a name of the form <package>:id/tv_transfer for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
