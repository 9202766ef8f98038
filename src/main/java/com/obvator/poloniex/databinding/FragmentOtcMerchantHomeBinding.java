/*
 * Binds the fragment_otc_merchant_home layout to typed references for 24 child views plus its
 * LinearLayout root. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or hand an already inflated tree straight to bind. bind looks up every
 * required ID in a fixed order and fails fast on the first one it cannot find. It throws a
 * NullPointerException naming that ID's resource entry. An instance exists only when every lookup
 * succeeded, so each public field can be read without null checks for as long as the view tree
 * lives.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PullToRefreshLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds immutable references into one inflated view tree. Nothing is cached statically, so each
 * inflate or bind call walks the tree again and yields a separate instance tied to the views it
 * was given.
 */
public final class FragmentOtcMerchantHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final CheckBox advancedRealNameCheck;
  @NonNull
  public final TextView avatarText;
  @NonNull
  public final ConstraintLayout clTopContainer;
  @NonNull
  public final LinearLayout completeRateLayout;
  @NonNull
  public final TextView completeRateText;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final CheckBox mailBindCheck;
  @NonNull
  public final TextView merchantLevelText;
  @NonNull
  public final LinearLayout monthTradeCountLayout;
  @NonNull
  public final TextView monthTradeCountText;
  @NonNull
  public final LinearLayout payTimeLayout;
  @NonNull
  public final TextView payTimeText;
  @NonNull
  public final CheckBox phoneBindCheck;
  @NonNull
  public final PullToRefreshLayout pullToRefresh;
  @NonNull
  public final CheckBox realNameCheck;
  @NonNull
  public final TextView registrationTimeText;
  @NonNull
  public final LinearLayout releaseTimeLayout;
  @NonNull
  public final TextView releaseTimeText;
  @NonNull
  public final TabLayout sideTablayout;
  @NonNull
  public final LinearLayout tradeCountLayout;
  @NonNull
  public final TextView tradeCountText;
  @NonNull
  public final TextView tvFollowing;
  @NonNull
  public final TextView userNameText;
  @NonNull
  public final ViewPager2 viewPager;
  private FragmentOtcMerchantHomeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox advancedRealNameCheck, @NonNull TextView avatarText, @NonNull ConstraintLayout clTopContainer, @NonNull LinearLayout completeRateLayout, @NonNull TextView completeRateText, @NonNull ImageView ivBack, @NonNull CheckBox mailBindCheck, @NonNull TextView merchantLevelText, @NonNull LinearLayout monthTradeCountLayout, @NonNull TextView monthTradeCountText, @NonNull LinearLayout payTimeLayout, @NonNull TextView payTimeText, @NonNull CheckBox phoneBindCheck, @NonNull PullToRefreshLayout pullToRefresh, @NonNull CheckBox realNameCheck, @NonNull TextView registrationTimeText, @NonNull LinearLayout releaseTimeLayout, @NonNull TextView releaseTimeText, @NonNull TabLayout sideTablayout, @NonNull LinearLayout tradeCountLayout, @NonNull TextView tradeCountText, @NonNull TextView tvFollowing, @NonNull TextView userNameText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.advancedRealNameCheck = advancedRealNameCheck;
    this.avatarText = avatarText;
    this.clTopContainer = clTopContainer;
    this.completeRateLayout = completeRateLayout;
    this.completeRateText = completeRateText;
    this.ivBack = ivBack;
    this.mailBindCheck = mailBindCheck;
    this.merchantLevelText = merchantLevelText;
    this.monthTradeCountLayout = monthTradeCountLayout;
    this.monthTradeCountText = monthTradeCountText;
    this.payTimeLayout = payTimeLayout;
    this.payTimeText = payTimeText;
    this.phoneBindCheck = phoneBindCheck;
    this.pullToRefresh = pullToRefresh;
    this.realNameCheck = realNameCheck;
    this.registrationTimeText = registrationTimeText;
    this.releaseTimeLayout = releaseTimeLayout;
    this.releaseTimeText = releaseTimeText;
    this.sideTablayout = sideTablayout;
    this.tradeCountLayout = tradeCountLayout;
    this.tradeCountText = tradeCountText;
    this.tvFollowing = tvFollowing;
    this.userNameText = userNameText;
    this.viewPager = viewPager;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtcMerchantHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtcMerchantHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build the root's
    // LayoutParams from the parent's type without adding the view yet. The add happens explicitly
    // below, only when asked.
    View root = inflater.inflate(R.layout.fragment_otc_merchant_home, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    // Passing null with true throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtcMerchantHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed. The error message is built from that value.
    int id;
    // A labeled block used as an early exit. Each failed lookup breaks out with id already set,
    // skipping the constructor call and falling through to the throw. The first missing ID in this
    // order is the one reported, even if later ones are missing too.
    missingId: {
      id = R.id.advanced_real_name_check;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // nothing carries the ID. Its generic return is cast to the variable's type at this
      // assignment.
      CheckBox advancedRealNameCheck = ViewBindings.findChildViewById(rootView, id);
      if (advancedRealNameCheck == null) {
        break missingId;
      }

      id = R.id.avatar_text;
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.cl_top_container;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = R.id.complete_rate_layout;
      LinearLayout completeRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeRateLayout == null) {
        break missingId;
      }

      id = R.id.complete_rate_text;
      TextView completeRateText = ViewBindings.findChildViewById(rootView, id);
      if (completeRateText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mail_bind_check;
      CheckBox mailBindCheck = ViewBindings.findChildViewById(rootView, id);
      if (mailBindCheck == null) {
        break missingId;
      }

      id = R.id.merchant_level_text;
      TextView merchantLevelText = ViewBindings.findChildViewById(rootView, id);
      if (merchantLevelText == null) {
        break missingId;
      }

      id = R.id.month_trade_count_layout;
      LinearLayout monthTradeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthTradeCountLayout == null) {
        break missingId;
      }

      id = R.id.month_trade_count_text;
      TextView monthTradeCountText = ViewBindings.findChildViewById(rootView, id);
      if (monthTradeCountText == null) {
        break missingId;
      }

      id = R.id.pay_time_layout;
      LinearLayout payTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (payTimeLayout == null) {
        break missingId;
      }

      id = R.id.pay_time_text;
      TextView payTimeText = ViewBindings.findChildViewById(rootView, id);
      if (payTimeText == null) {
        break missingId;
      }

      id = R.id.phone_bind_check;
      CheckBox phoneBindCheck = ViewBindings.findChildViewById(rootView, id);
      if (phoneBindCheck == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.real_name_check;
      CheckBox realNameCheck = ViewBindings.findChildViewById(rootView, id);
      if (realNameCheck == null) {
        break missingId;
      }

      id = R.id.registration_time_text;
      TextView registrationTimeText = ViewBindings.findChildViewById(rootView, id);
      if (registrationTimeText == null) {
        break missingId;
      }

      id = R.id.release_time_layout;
      LinearLayout releaseTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (releaseTimeLayout == null) {
        break missingId;
      }

      id = R.id.release_time_text;
      TextView releaseTimeText = ViewBindings.findChildViewById(rootView, id);
      if (releaseTimeText == null) {
        break missingId;
      }

      id = R.id.side_tablayout;
      TabLayout sideTablayout = ViewBindings.findChildViewById(rootView, id);
      if (sideTablayout == null) {
        break missingId;
      }

      id = R.id.trade_count_layout;
      LinearLayout tradeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeCountLayout == null) {
        break missingId;
      }

      id = R.id.trade_count_text;
      TextView tradeCountText = ViewBindings.findChildViewById(rootView, id);
      if (tradeCountText == null) {
        break missingId;
      }

      id = R.id.tv_following;
      TextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root cast to LinearLayout
      // happens here, after all child checks, so a wrong root type surfaces only once the children
      // are known to exist.
      return new FragmentOtcMerchantHomeBinding((LinearLayout) rootView, advancedRealNameCheck, avatarText, clTopContainer, completeRateLayout, completeRateText, ivBack, mailBindCheck, merchantLevelText, monthTradeCountLayout, monthTradeCountText, payTimeLayout, payTimeText, phoneBindCheck, pullToRefresh, realNameCheck, registrationTimeText, releaseTimeLayout, releaseTimeText, sideTablayout, tradeCountLayout, tradeCountText, tvFollowing, userNameText, viewPager);
    }
    // Converts the numeric ID to its full resource name, package:type/entry. For example, a
    // missing avatar_text reports the entry avatar_text under the id type instead of an opaque
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException rather than a checked exception, so callers that inflate in
    // lifecycle callbacks need no try block. A layout missing a required view crashes at bind time
    // instead of later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
