package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Only root, checkBox, divider and icon are kept. The other constructor arguments are accepted but
 * not stored.
 */
public final class ItemWithdrawalAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  public ItemWithdrawalAddressBinding(@NonNull ConstraintLayout root, @NonNull TextView address,
      @NonNull View divider, @NonNull ShapeableImageView networkIcon,
      @NonNull TextView networkLabel, @NonNull TextView networkName,
      @NonNull ImageView arrow, @NonNull CheckBox checkBox, @NonNull TextView name,
      @NonNull TextView name2, @NonNull TextView tagLabel) {
    this.root = root;
    this.checkBox = checkBox;
    this.divider = divider;
    // icon holds the arrow ImageView, not networkIcon, so changes made through icon affect the
    // arrow.
    this.icon = arrow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
