/*
 * Binds the item_earn_coupon layout, which has a ConstraintLayout root and eleven children: two
 * images, a LinearLayout and eight text views. The inflate overloads build the tree and hand it to
 * bind. bind fetches the children one at a time in a fixed order and stops at the first id it
 * cannot find, reporting that id by its resource name. Unlike most holders here, the root is a
 * public field named root.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemEarnCouponBinding implements ViewBinding {
  /**
   * The same view object is returned by getRoot, so callers can reach ConstraintLayout methods
   * through this field without casting.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivRate;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarn;

  private ItemEarnCouponBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivChecked, @NonNull ImageView ivRate, @NonNull LinearLayout llCoupon, @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvDays, @NonNull TextView tvRate, @NonNull TextView tvRule, @NonNull TextView tvTag, @NonNull TextView tvTitle, @NonNull TextView tvWarn) {
    this.root = root;
    this.ivChecked = ivChecked;
    this.ivRate = ivRate;
    this.llCoupon = llCoupon;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvDays = tvDays;
    this.tvRate = tvRate;
    this.tvRule = tvRule;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemEarnCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEarnCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater. The parent, which may be null, is used
    // only for layout parameters, and the view is added by hand so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.item_earn_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarnCouponBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_checked, iv_rate, ll_coupon, then the eight text views. If
    // iv_rate and tv_tag were both absent, id would hold iv_rate when the block exits, and tv_tag
    // would never be searched for.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_rate;
      ImageView ivRate = ViewBindings.findChildViewById(rootView, id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      // This is reached only after all eleven lookups return non-null. The root cast requires the
      // layout's top view to be a ConstraintLayout.
      return new ItemEarnCouponBinding((ConstraintLayout) rootView, ivChecked, ivRate, llCoupon, tvAmount, tvDate, tvDays, tvRate, tvRule, tvTag, tvTitle, tvWarn);
    }
    // getResourceName yields the full package:type/entry name, so the exception message identifies
    // the exact view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
