/*
 * View binding for an interest detail row: inflate adds the row to a LinearLayout, and bind looks
 * up the angle image, amount text and rate text by ID and wraps them with the ConstraintLayout
 * root. A missing view ends binding with an exception naming that ID.
 */
package com.belbetor.spotearn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belbetor.spotearn.R;

public final class ItemInterestDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAngle;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView rateText;

  public ItemInterestDetailBinding(@NonNull ImageView ivAngle, @NonNull TextView amountText,
      @NonNull TextView rateText, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.ivAngle = ivAngle;
    this.amountText = amountText;
    this.rateText = rateText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull LinearLayout parent) {
    // This inflate always appends the row to parent, so each call adds one more row to that
    // LinearLayout.
    View root = inflater.inflate(R.layout.item_interest_detail, parent, false);
    parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ItemInterestDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id at the first
    // absent view; for example, if tv_rate is missing, id holds R.id.tv_rate and the message names
    // it.
    missingId: {
      id = R.id.iv_angle;
      ImageView ivAngle = ViewBindings.findChildViewById(rootView, id);
      if (ivAngle == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      return new ItemInterestDetailBinding(ivAngle, amountText, rateText,
          (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
