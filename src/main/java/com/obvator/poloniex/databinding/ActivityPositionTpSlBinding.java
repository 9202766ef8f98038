/*
 * Connects the activity_position_tp_sl layout to typed fields: an ImageView, a divider View, a
 * TabLayout, a ViewPager2 and eight TextViews under a LinearLayout root. Both inflate overloads
 * end in bind, which requires all twelve views to be present and throws otherwise. The holder only
 * stores references. It does not link the TabLayout to the ViewPager2 or set any text; the code
 * using it must do that.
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

public final class ActivityPositionTpSlBinding implements ViewBinding {
  /**
   * Public here, so callers can read it directly as well as through getRoot; both give the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvEntryPrice;

  @NonNull
  public final TextView tvIndexPrice;

  @NonNull
  public final TextView tvLatestPrice;

  @NonNull
  public final TextView tvLever;

  @NonNull
  public final TextView tvMarkPrice;

  @NonNull
  public final TextView tvPairName;

  @NonNull
  public final TextView tvPositionMode;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Receives views that bind has already verified as non-null; each final field is set exactly
   * once.
   */
  private ActivityPositionTpSlBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull View lineDivider, @NonNull TabLayout tabLayout, @NonNull TextView tvEntryPrice, @NonNull TextView tvIndexPrice, @NonNull TextView tvLatestPrice, @NonNull TextView tvLever, @NonNull TextView tvMarkPrice, @NonNull TextView tvPairName, @NonNull TextView tvPositionMode, @NonNull TextView tvQuantity, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lineDivider = lineDivider;
    this.tabLayout = tabLayout;
    this.tvEntryPrice = tvEntryPrice;
    this.tvIndexPrice = tvIndexPrice;
    this.tvLatestPrice = tvLatestPrice;
    this.tvLever = tvLever;
    this.tvMarkPrice = tvMarkPrice;
    this.tvPairName = tvPairName;
    this.tvPositionMode = tvPositionMode;
    this.tvQuantity = tvQuantity;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent, nothing attached.
   */
  @NonNull
  public static ActivityPositionTpSlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPositionTpSlBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so the returned root is this layout's
    // LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.activity_position_tp_sl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPositionTpSlBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so the failure path can report exactly which lookup
    // failed.
    missingId:
    {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_entry_price;
      TextView tvEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPrice == null) {
        break missingId;
      }

      id = R.id.tv_index_price;
      TextView tvIndexPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexPrice == null) {
        break missingId;
      }

      id = R.id.tv_latest_price;
      TextView tvLatestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestPrice == null) {
        break missingId;
      }

      id = R.id.tv_lever;
      TextView tvLever = ViewBindings.findChildViewById(rootView, id);
      if (tvLever == null) {
        break missingId;
      }

      id = R.id.tv_mark_price;
      TextView tvMarkPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPrice == null) {
        break missingId;
      }

      id = R.id.tv_pair_name;
      TextView tvPairName = ViewBindings.findChildViewById(rootView, id);
      if (tvPairName == null) {
        break missingId;
      }

      id = R.id.tv_position_mode;
      TextView tvPositionMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionMode == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Last lookup; reaching the return below means all twelve views were found.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; binding a view with a different root type throws
      // ClassCastException.
      return new ActivityPositionTpSlBinding((LinearLayout) rootView, ivClose, lineDivider, tabLayout, tvEntryPrice, tvIndexPrice, tvLatestPrice, tvLever, tvMarkPrice, tvPairName, tvPositionMode, tvQuantity, viewpager);
    }
    // The resource name makes the message readable; the exception type is NullPointerException
    // even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
