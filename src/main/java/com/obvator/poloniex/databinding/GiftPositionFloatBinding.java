package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * The floating gift-position badge of the futures trade screen (layout gift_position_float).
 * FutureTradeController looks its views up and passes the root twice: as root and as the
 * container its touch listener drags.
 */
public final class GiftPositionFloatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout giftFloatContainer;

  @NonNull
  public final ConstraintLayout floatView;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvContent;

  public GiftPositionFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout giftFloatContainer, @NonNull ConstraintLayout floatView,
      @NonNull Group groupContent, @NonNull ImageView ivClose, @NonNull ImageView ivGift,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.giftFloatContainer = giftFloatContainer;
    this.floatView = floatView;
    this.groupContent = groupContent;
    this.ivClose = ivClose;
    this.ivGift = ivGift;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
