/*
 * Binds the fragment_strategy_bot_order layout. The inflate overloads create the view tree, and
 * bind then looks up two RecyclerViews and four TextViews by id before building the binding.
 * Lookups run in a fixed order, and the first one that returns null stops the rest and becomes the
 * id named in the thrown NullPointerException.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PullToRefreshLayout;

public final class FragmentStrategyBotOrderBinding implements ViewBinding {
  @NonNull
  public final PullToRefreshLayout rootView;

  @NonNull
  public final RecyclerView listBuy;

  @NonNull
  public final RecyclerView listSell;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPrice;

  /**
   * Reached only from bind once all six children were found, so the root and every child are
   * non-null.
   */
  private FragmentStrategyBotOrderBinding(@NonNull PullToRefreshLayout rootView, @NonNull RecyclerView listBuy, @NonNull RecyclerView listSell, @NonNull TextView tvEmpty, @NonNull TextView tvNum, @NonNull TextView tvPercent, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.listBuy = listBuy;
    this.listSell = listSell;
    this.tvEmpty = tvEmpty;
    this.tvNum = tvNum;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public PullToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStrategyBotOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStrategyBotOrderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here, and attaching happens afterwards so that
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_strategy_bot_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStrategyBotOrderBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the message after the labelled block can name it.
    int id;
    missingId:
    {
      // When several views are missing, only the earliest one in this order is reported; here
      // list_buy wins over all the others, and later ids are never tried.
      id = R.id.list_buy;
      RecyclerView listBuy = ViewBindings.findChildViewById(rootView, id);
      if (listBuy == null) {
        break missingId;
      }

      id = R.id.list_sell;
      RecyclerView listSell = ViewBindings.findChildViewById(rootView, id);
      if (listSell == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a missing child is reported before any
      // ClassCastException from a root that is not a PullToRefreshLayout.
      return new FragmentStrategyBotOrderBinding((PullToRefreshLayout) rootView, listBuy, listSell, tvEmpty, tvNum, tvPercent, tvPrice);
    }
    // Converts the failing numeric id into its resource name so the error names the view, not a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
