/*
 * Gives typed access to a guide layout: a ViewPager2, three explanation texts, a title,
 * learn-more, previous and next texts, and a close image. Both inflate overloads lead to bind,
 * which resolves nine children by ID and stops at the first missing one with a
 * NullPointerException naming it. Here rootView is public, so callers reach the root either
 * through the field or through getRoot.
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
import com.obvator.poloniex.R;

public final class ActivityWeldaNiaNewerGuiderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvExplain1;

  @NonNull
  public final TextView tvExplain2;

  @NonNull
  public final TextView tvExplain3;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as ViewPager2; the same viewpager ID maps to an older ViewPager in
   * AllmarketsControllerNtsBinding, so the view's class depends on the layout being bound.
   */
  @NonNull
  public final ViewPager2 viewpager;

  private ActivityWeldaNiaNewerGuiderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvExplain1, @NonNull TextView tvExplain2, @NonNull TextView tvExplain3, @NonNull TextView tvLearnMore, @NonNull TextView tvNext, @NonNull TextView tvPrevious, @NonNull TextView tvTitle, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvExplain1 = tvExplain1;
    this.tvExplain2 = tvExplain2;
    this.tvExplain3 = tvExplain3;
    this.tvLearnMore = tvLearnMore;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeldaNiaNewerGuiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeldaNiaNewerGuiderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welda_nia_newer_guider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeldaNiaNewerGuiderBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_explain1;
      TextView tvExplain1 = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain1 == null) {
        break missingId;
      }

      id = R.id.tv_explain2;
      TextView tvExplain2 = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain2 == null) {
        break missingId;
      }

      id = R.id.tv_explain3;
      TextView tvExplain3 = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain3 == null) {
        break missingId;
      }

      id = R.id.tv_learn_more;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_previous;
      TextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // A LinearLayout root is required; any other top view type throws ClassCastException after
      // all nine lookups pass.
      return new ActivityWeldaNiaNewerGuiderBinding((LinearLayout) rootView, ivClose, tvExplain1, tvExplain2, tvExplain3, tvLearnMore, tvNext, tvPrevious, tvTitle, viewpager);
    }
    // Example: if tv_previous is missing, the six lookups before it pass, id holds
    // R.id.tv_previous, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
