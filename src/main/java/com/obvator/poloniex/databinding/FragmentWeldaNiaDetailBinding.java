/*
 * Binds the fragment_welda_nia_detail layout: a LinearLayout root holding a toolbar, a currency
 * icon, three text views, a pull-to-refresh container, a tab layout and a view pager. The inflate
 * overloads inflate the layout and pass it to bind, which finds the eight children by id and fails
 * on the first one absent. Here the root field is private, so callers reach the root only through
 * getRoot.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PullToRefreshLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentWeldaNiaDetailBinding implements ViewBinding {
  /**
   * Not looked up by id; it is the root view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final ImageView ivCurrencyIcon;
  @NonNull
  public final TextView tvSymbol;
  @NonNull
  public final TextView tvInvestment;
  @NonNull
  public final TextView tvState;
  @NonNull
  public final PullToRefreshLayout refreshLayout;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager2 viewPager;
  /**
   * Only bind calls this, after confirming each argument was found.
   */
  private FragmentWeldaNiaDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView ivCurrencyIcon, @NonNull TextView tvSymbol, @NonNull TextView tvInvestment, @NonNull TextView tvState, @NonNull PullToRefreshLayout refreshLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivCurrencyIcon = ivCurrencyIcon;
    this.tvSymbol = tvSymbol;
    this.tvInvestment = tvInvestment;
    this.tvState = tvState;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeldaNiaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, a null parent makes addView
   * throw. Inflating with attachment off still lets a non-null parent supply layout params before
   * addView attaches the root.
   */
  @NonNull
  public static FragmentWeldaNiaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welda_nia_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeldaNiaDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the absent view. For
    // example, it is R.id.tab_layout when only the tab layout is missing, since the six earlier
    // checks pass.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.iv_currency_icon;
      ImageView ivCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrencyIcon == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_investment;
      TextView tvInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestment == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullToRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentWeldaNiaDetailBinding((LinearLayout) rootView, toolbar, ivCurrencyIcon, tvSymbol, tvInvestment, tvState, refreshLayout, tabLayout, viewPager);
    }
    // Resolves the failing id to its resource name for the message; the exception ends bind
    // without creating a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
