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
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PullToRefreshLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentOtcMerchantHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ConstraintLayout clTopContainer;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final PullToRefreshLayout pullToRefresh;
  @NonNull
  public final TabLayout sideTablayout;
  @NonNull
  public final TextView tvFollowing;
  private FragmentOtcMerchantHomeBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTopContainer, @NonNull ImageView ivBack, @NonNull PullToRefreshLayout pullToRefresh, @NonNull TabLayout sideTablayout, @NonNull TextView tvFollowing) {
    this.rootView = rootView;
    this.clTopContainer = clTopContainer;
    this.ivBack = ivBack;
    this.pullToRefresh = pullToRefresh;
    this.sideTablayout = sideTablayout;
    this.tvFollowing = tvFollowing;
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
    View root = inflater.inflate(R.layout.fragment_otc_merchant_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtcMerchantHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_top_container;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.side_tablayout;
      TabLayout sideTablayout = ViewBindings.findChildViewById(rootView, id);
      if (sideTablayout == null) {
        break missingId;
      }

      id = R.id.tv_following;
      TextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      return new FragmentOtcMerchantHomeBinding((LinearLayout) rootView, clTopContainer, ivBack, pullToRefresh, sideTablayout, tvFollowing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
