/*
 * Binds the large recommended-product card: an icon and six texts (name, APY, tvApyDelete, two
 * tags and a tip) in a ConstraintLayout root. inflate loads
 * R.layout.layout_earn_product_recommend_big and forwards the root to bind. bind fetches each
 * child by ID, stops at the first one missing, and reports it through a NullPointerException that
 * carries the resource name. Every field is final and non-null once construction succeeds.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutEarnProductRecommendBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvApy;

  @NonNull
  public final TextView tvApyDelete;

  @NonNull
  public final TextView tvTagNewUser;

  @NonNull
  public final TextView tvTagFlexiMax;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, which has already checked every reference for null.
   */
  private LayoutEarnProductRecommendBigBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvApy, @NonNull TextView tvApyDelete, @NonNull TextView tvTagNewUser, @NonNull TextView tvTagFlexiMax, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvApy = tvApy;
    this.tvApyDelete = tvApyDelete;
    this.tvTagNewUser = tvTagNewUser;
    this.tvTagFlexiMax = tvTagFlexiMax;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEarnProductRecommendBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEarnProductRecommendBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the card itself. When attachToParent is
    // true it is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_earn_product_recommend_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEarnProductRecommendBigBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so at any break it names the view just sought. If
    // tv_tag_new_user is missing, the five earlier views are found and the message names
    // tv_tag_new_user.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_apy;
      TextView tvApy = ViewBindings.findChildViewById(rootView, id);
      if (tvApy == null) {
        break missingId;
      }

      id = R.id.tv_apy_delete;
      TextView tvApyDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvApyDelete == null) {
        break missingId;
      }

      id = R.id.tv_tag_new_user;
      TextView tvTagNewUser = ViewBindings.findChildViewById(rootView, id);
      if (tvTagNewUser == null) {
        break missingId;
      }

      id = R.id.tv_tag_flexi_max;
      TextView tvTagFlexiMax = ViewBindings.findChildViewById(rootView, id);
      if (tvTagFlexiMax == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new LayoutEarnProductRecommendBigBinding((ConstraintLayout) rootView, ivIcon, tvName, tvApy, tvApyDelete, tvTagNewUser, tvTagFlexiMax, tvTip);
    }
    // Turns the numeric ID into its package:type/entry resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
