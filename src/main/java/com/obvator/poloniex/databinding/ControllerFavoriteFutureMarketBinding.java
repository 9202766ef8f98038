/*
 * Wraps an inflated controller_favorite_future_market layout so callers reach its views through
 * typed final fields instead of repeated id lookups. Either inflate overload inflates the layout
 * and hands the new root to bind, and bind can also be called directly on a view tree built
 * elsewhere. bind resolves fourteen child ids in a fixed order and either builds the binding from
 * all of them or throws, so a returned binding holds no null view. All fields are set once in the
 * private constructor and never change.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cylabex.sdk.widget.TitleBar;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PullToRefreshLayout;

public final class ControllerFavoriteFutureMarketBinding implements ViewBinding {
  /**
   * Not looked up by id: it is the very view handed to bind, cast to LinearLayout, and getRoot
   * returns this same reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView changeLabelTextview;

  @NonNull
  public final TextView coinLabelTextview;

  @NonNull
  public final ImageView emptyImage;

  /**
   * Typed as plain View, like subscribe, so any view class may sit under empty_layout; callers
   * must cast to use more than View methods.
   */
  @NonNull
  public final View emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final LinearLayout llHintContainer;

  /**
   * Typed as TitleBar although its id is loading_layout; the view under that id must be a TitleBar
   * or subclass, or the implicit generic cast in bind throws ClassCastException.
   */
  @NonNull
  public final TitleBar loadingLayout;

  @NonNull
  public final RecyclerView marketsList;

  @NonNull
  public final TextView priceLabelTextview;

  @NonNull
  public final PullToRefreshLayout refreshLayout;

  @NonNull
  public final View subscribe;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView volumeLabelTextview;

  private ControllerFavoriteFutureMarketBinding(@NonNull LinearLayout rootView, @NonNull TextView changeLabelTextview, @NonNull TextView coinLabelTextview, @NonNull ImageView emptyImage, @NonNull View emptyLayout, @NonNull TextView emptyText, @NonNull ImageView ivHint, @NonNull LinearLayout llHintContainer, @NonNull TitleBar loadingLayout, @NonNull RecyclerView marketsList, @NonNull TextView priceLabelTextview, @NonNull PullToRefreshLayout refreshLayout, @NonNull View subscribe, @NonNull TextView tvHint, @NonNull TextView volumeLabelTextview) {
    this.rootView = rootView;
    this.changeLabelTextview = changeLabelTextview;
    this.coinLabelTextview = coinLabelTextview;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.ivHint = ivHint;
    this.llHintContainer = llHintContainer;
    this.loadingLayout = loadingLayout;
    this.marketsList = marketsList;
    this.priceLabelTextview = priceLabelTextview;
    this.refreshLayout = refreshLayout;
    this.subscribe = subscribe;
    this.tvHint = tvHint;
    this.volumeLabelTextview = volumeLabelTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build LayoutParams from, so the root's own
   * layout_width and layout_height attributes are not applied until the caller adds it to a
   * container.
   */
  @NonNull
  public static ControllerFavoriteFutureMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerFavoriteFutureMarketBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching: parent only supplies LayoutParams here,
    // because true would make inflate return parent instead of the new root, and bind would then
    // search the wrong tree.
    View root = inflater.inflate(R.layout.controller_favorite_future_market, parent, false);
    // A true flag with a null parent throws NullPointerException on this call, so attaching needs
    // a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerFavoriteFutureMarketBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block past the return, with id still holding
    // the id that was not found.
    missingId:
    {
      // findChildViewById searches the views beneath rootView and yields null when none has the
      // id. Example: if change_label_textview resolves but coin_label_textview does not, control
      // leaves the block with id equal to R.id.coin_label_textview, the exception names that view,
      // and later ids are never tried.
      id = R.id.change_label_textview;
      TextView changeLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (changeLabelTextview == null) {
        break missingId;
      }

      id = R.id.coin_label_textview;
      TextView coinLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (coinLabelTextview == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.ll_hint_container;
      LinearLayout llHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHintContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      TitleBar loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.markets_list;
      RecyclerView marketsList = ViewBindings.findChildViewById(rootView, id);
      if (marketsList == null) {
        break missingId;
      }

      id = R.id.price_label_textview;
      TextView priceLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelTextview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullToRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.subscribe;
      View subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.volume_label_textview;
      TextView volumeLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (volumeLabelTextview == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ControllerFavoriteFutureMarketBinding((LinearLayout) rootView, changeLabelTextview, coinLabelTextview, emptyImage, emptyLayout, emptyText, ivHint, llHintContainer, loadingLayout, marketsList, priceLabelTextview, refreshLayout, subscribe, tvHint, volumeLabelTextview);
    }
    // Turns the int id into its full package:type/entry resource name for the message; the local
    // reuses the label's name, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
