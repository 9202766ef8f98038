/*
 * Inflates rv_home_pre_coin_list_item and checks nine required children in a fixed order, keeping
 * seven of them along with the ConstraintLayout root; tv_divider2 and tv_divider3 must exist but
 * get no field. The only factory is inflate, which never attaches the root to parent.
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

public final class RvHomePreCoinListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView currencyPairNameLeft;

  @NonNull
  public final TextView currencyPairNameRight;

  @NonNull
  public final ShapeableImageView coinImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView secondText;

  /**
   * Parameters come in a different order from the fields: the six text views first, then the root,
   * then coinImage; callers must pass them positionally in this order, as inflate does.
   */
  public RvHomePreCoinListItemBinding(@NonNull TextView currencyPairNameLeft,
      @NonNull TextView currencyPairNameRight, @NonNull TextView dateText,
      @NonNull TextView hourText, @NonNull TextView minuteText, @NonNull TextView secondText,
      @NonNull ConstraintLayout rootView, @NonNull ShapeableImageView coinImage) {
    this.rootView = rootView;
    this.currencyPairNameLeft = currencyPairNameLeft;
    this.currencyPairNameRight = currencyPairNameRight;
    this.coinImage = coinImage;
    this.dateText = dateText;
    this.hourText = hourText;
    this.minuteText = minuteText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvHomePreCoinListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent is passed only so the inflater can build layout params for the root; attachToRoot is
    // false and nothing is added to parent.
    View root = inflater.inflate(R.layout.rv_home_pre_coin_list_item, parent, false);
    int id;
    missingId: {
      // Each step stores the ID before its lookup, so a break leaves id on the first missing view;
      // for example, if tv_date is missing, the exception names tv_date and the divider and time
      // lookups are skipped.
      id = R.id.currencyPairName_left;
      TextView currencyPairNameLeft = ViewBindings.findChildViewById(root, id);
      if (currencyPairNameLeft == null) {
        break missingId;
      }

      id = R.id.currencyPairName_right;
      TextView currencyPairNameRight = ViewBindings.findChildViewById(root, id);
      if (currencyPairNameRight == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ShapeableImageView coinImage = ViewBindings.findChildViewById(root, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(root, id);
      if (dateText == null) {
        break missingId;
      }

      // The two divider text views are looked up only to require them; they are dropped once
      // found.
      id = R.id.tv_divider2;
      TextView tvDivider2 = ViewBindings.findChildViewById(root, id);
      if (tvDivider2 == null) {
        break missingId;
      }

      id = R.id.tv_divider3;
      TextView tvDivider3 = ViewBindings.findChildViewById(root, id);
      if (tvDivider3 == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView hourText = ViewBindings.findChildViewById(root, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView minuteText = ViewBindings.findChildViewById(root, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView secondText = ViewBindings.findChildViewById(root, id);
      if (secondText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with root and coinImage last; the cast needs a
      // ConstraintLayout root.
      return new RvHomePreCoinListItemBinding(currencyPairNameLeft, currencyPairNameRight,
          dateText, hourText, minuteText, secondText, (ConstraintLayout) root, coinImage);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
