/*
 * Binds the fragment_strategy_trade layout to final fields: a LinearLayout root, two ImageViews, a
 * title TextView, a TabLayout and a ViewPager2. Both inflate overloads end in bind, which checks
 * the five children in a fixed order and throws on the first one it cannot find. A returned
 * binding therefore never has a null view field.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;

public final class FragmentStrategyTradeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentStrategyTradeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivRight, @NonNull TabLayout tab, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.tab = tab;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStrategyTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is neither attached nor given parent layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStrategyTradeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_strategy_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must itself be a LinearLayout or the cast at construction throws ClassCastException;
   * the children are searched beneath the root rather than matched against it.
   */
  @NonNull
  public static FragmentStrategyTradeBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentStrategyTradeBinding((LinearLayout) rootView, ivBack, ivRight, tab, tvTitle, viewPager);
    }
    // Reaching here means a break ran, and id names the first absent view in check order: for
    // example iv_right when iv_back exists but iv_right does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
