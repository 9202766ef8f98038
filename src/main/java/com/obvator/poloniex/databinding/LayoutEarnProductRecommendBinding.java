/*
 * Binds a ConstraintLayout root holding an ImageView, a ShapeableImageView and four TextViews.
 * Only bind is offered, so the caller must already have inflated the view; bind looks up iv_hot,
 * iv_icon, tv_apy, tv_duration, tv_name and tv_tag in that order and creates the binding only when
 * all six exist.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvator.poloniex.R;

public final class LayoutEarnProductRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView apy;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView hotIcon;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tag;

  /**
   * Parameter names follow the layout IDs and are stored under shorter names: hot to hotIcon,
   * tvApy to apy, tvDuration to duration, tvName to name, tvTag to tag.
   */
  public LayoutEarnProductRecommendBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView hot, @NonNull ShapeableImageView icon, @NonNull TextView tvApy,
      @NonNull TextView tvDuration, @NonNull TextView tvName, @NonNull TextView tvTag) {
    this.root = root;
    this.hotIcon = hot;
    this.icon = icon;
    this.apy = tvApy;
    this.duration = tvDuration;
    this.name = tvName;
    this.tag = tvTag;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutEarnProductRecommendBinding bind(@NonNull View rootView) {

    // id stays visible after the labeled block, so the throw can report the ID whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.iv_hot;
      ImageView hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_apy;
      TextView tvApy = ViewBindings.findChildViewById(rootView, id);
      if (tvApy == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless it is a ConstraintLayout.
      return new LayoutEarnProductRecommendBinding((ConstraintLayout) rootView, hot, icon, tvApy,
          tvDuration, tvName, tvTag);
    }
    // E.g. if tv_duration is absent, the block exits with id set to R.id.tv_duration, and tv_name
    // and tv_tag are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
