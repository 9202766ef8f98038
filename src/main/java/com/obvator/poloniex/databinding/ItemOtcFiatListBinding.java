/*
 * Binds the item_otc_fiat_list layout: a ShapeableImageView and a name text under a
 * ConstraintLayout root. inflate creates the tree unattached and requires both children by id. It
 * then builds the binding or throws naming the absent id.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.obvator.poloniex.R;

public final class ItemOtcFiatListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.iv_fait. The layout must use that id on a ShapeableImageView, or inflate
   * throws.
   */
  @NonNull
  public final ShapeableImageView ivFiat;

  @NonNull
  public final TextView tvName;

  public ItemOtcFiatListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivFiat, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivFiat = ivFiat;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtcFiatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the caller attaches the row. A non-null parent only provides
    // layout parameters.
    View rootView = inflater.inflate(R.layout.item_otc_fiat_list, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The generic lookup casts on assignment, so an element with this id that is not a
      // ShapeableImageView throws ClassCastException instead of reaching the null check.
      id = R.id.iv_fait;
      ShapeableImageView ivFiat = ViewBindings.findChildViewById(rootView, id);
      if (ivFiat == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs last, after both children are confirmed.
      return new ItemOtcFiatListBinding((ConstraintLayout) rootView, ivFiat, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
