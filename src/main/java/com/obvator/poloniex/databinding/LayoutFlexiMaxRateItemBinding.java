/*
 * Binds the layout_flexi_max_rate_item layout: a ConstraintLayout root with TextViews tv_apr and
 * tv_days. The one-argument inflate passes no parent and no attaching to the three-argument form,
 * which inflates the tree, attaches it if asked, and calls bind to look up both children.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * One redeem-fee tier row: its days range and its rate.
 */
public final class LayoutFlexiMaxRateItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvApr;

  @NonNull
  public final TextView tvDays;

  public LayoutFlexiMaxRateItemBinding(@NonNull ConstraintLayout root, @NonNull TextView tvApr,
      @NonNull TextView tvDays) {
    this.root = root;
    this.tvApr = tvApr;
    this.tvDays = tvDays;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFlexiMaxRateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlexiMaxRateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only provides layout params here; attaching is done explicitly
    // afterwards.
    View root = inflater.inflate(R.layout.layout_flexi_max_rate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlexiMaxRateItemBinding bind(@NonNull View rootView) {
    int id;
    // tv_apr is looked up before tv_days, so if both are missing the message names tv_apr.
    missingId: {
      id = R.id.tv_apr;
      TextView tvApr = ViewBindings.findChildViewById(rootView, id);
      if (tvApr == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      return new LayoutFlexiMaxRateItemBinding((ConstraintLayout) rootView, tvApr, tvDays);
    }
    // id holds the ID of the failed lookup, and getResourceName expands it to its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
