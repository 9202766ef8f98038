/*
 * Inflates slide_controller_nts_market and checks nine required children in a fixed order, keeping
 * eight of them as fields along with the PullToRefreshLayout root. The root is stored twice, as
 * rootView and as pullRefreshLayout, so both refer to one object. coin_24h_divider must exist but
 * has no field. Everything happens in inflate, with no bind for an already inflated view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.view.PullToRefreshLayout;
import com.obvator.poloniex.R;

public final class SlideControllerNtsMarketBinding implements ViewBinding {
  @NonNull
  public final PullToRefreshLayout rootView;

  @NonNull
  public final TextView changeLabel;

  @NonNull
  public final ConstraintLayout sortContainer;

  @NonNull
  public final TextView coinLabel;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final LinearLayout hintContainer;

  @NonNull
  public final RecyclerView marketsList;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final PullToRefreshLayout pullRefreshLayout;

  @NonNull
  public final TextView hintText;

  /**
   * Ten parameters in field order; rootView and pullRefreshLayout are separate parameters, though
   * inflate passes the same root for both.
   */
  public SlideControllerNtsMarketBinding(@NonNull PullToRefreshLayout rootView,
      @NonNull TextView changeLabel, @NonNull ConstraintLayout sortContainer,
      @NonNull TextView coinLabel, @NonNull ImageView hintIcon,
      @NonNull LinearLayout hintContainer, @NonNull RecyclerView marketsList,
      @NonNull TextView priceLabel, @NonNull PullToRefreshLayout pullRefreshLayout,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.changeLabel = changeLabel;
    this.sortContainer = sortContainer;
    this.coinLabel = coinLabel;
    this.hintIcon = hintIcon;
    this.hintContainer = hintContainer;
    this.marketsList = marketsList;
    this.priceLabel = priceLabel;
    this.pullRefreshLayout = pullRefreshLayout;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideControllerNtsMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only shapes layout params; the root is added with addView
    // afterwards when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.slide_controller_nts_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // Each ID is stored before its lookup, and a miss breaks out at once; for example, if
      // iv_hint is absent, id is R.id.iv_hint, the exception names it, and the later lookups never
      // run.
      id = R.id.change_label_textview;
      TextView changeLabel = ViewBindings.findChildViewById(root, id);
      if (changeLabel == null) {
        break missingId;
      }

      id = R.id.cl_sort_container;
      ConstraintLayout sortContainer = ViewBindings.findChildViewById(root, id);
      if (sortContainer == null) {
        break missingId;
      }

      // The divider is looked up only so that its absence throws; the view itself is discarded.
      id = R.id.coin_24h_divider;
      TextView coin24hDivider = ViewBindings.findChildViewById(root, id);
      if (coin24hDivider == null) {
        break missingId;
      }

      id = R.id.coin_label_textview;
      TextView coinLabel = ViewBindings.findChildViewById(root, id);
      if (coinLabel == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView hintIcon = ViewBindings.findChildViewById(root, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.ll_hint_container;
      LinearLayout hintContainer = ViewBindings.findChildViewById(root, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.marketsList;
      RecyclerView marketsList = ViewBindings.findChildViewById(root, id);
      if (marketsList == null) {
        break missingId;
      }

      id = R.id.price_label_textview;
      TextView priceLabel = ViewBindings.findChildViewById(root, id);
      if (priceLabel == null) {
        break missingId;
      }

      // There is no lookup here: the pull-to-refresh layout is the root itself, so this step
      // cannot hit the missing-ID path, only a ClassCastException if the root is another type.
      PullToRefreshLayout pullRefreshLayout = (PullToRefreshLayout) root;

      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(root, id);
      if (hintText == null) {
        break missingId;
      }

      // The same root object fills both the first and the ninth arguments.
      return new SlideControllerNtsMarketBinding(pullRefreshLayout, changeLabel,
          sortContainer, coinLabel, hintIcon, hintContainer, marketsList, priceLabel,
          pullRefreshLayout, hintText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
