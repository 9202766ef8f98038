package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.velrivex.design.view.BasicSwitchView;
import com.velrivex.design.view.LoadingButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds a final reference to each view passed to the constructor, and getRoot returns rootView.
 * The class has no inflate or bind method, so instances come only from the constructor. Nothing
 * here checks the arguments for null, so any field may be null if a caller passes null.
 */
public final class TransferBalancesControllerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Chip firstChip;

  public final Chip secondChip;

  public final Chip thirdChip;

  public final Chip fourthChip;

  public final LinearLayout firstLinearLayout;

  public final EditText amountInputEditText;

  public final ConstraintLayout contentLayout;

  public final LinearLayout listLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView balanceText;

  public final TextView valueText;

  public final ConstraintLayout bottomLayout;

  public final ScrollView scrollView;

  public final TextView amountText;

  public final TextView feeText;

  public final TextView totalText;

  public final TextView hintText;

  public final TextView errorText;

  public final Group detailsGroup;

  public final ImageView iconImage;

  public final ImageView arrowImage;

  public final ShapeableImageView avatarImage;

  public final ImageView closeImage;

  public final TextView nameText;

  public final TextView addressText;

  public final ImageView scanImage;

  public final BasicSwitchView switchView;

  public final TextView noteText;

  public final TextView descriptionText;

  public final LoadingButton submitButton;

  public final LinearLayout footerLayout;

  public final TextView headerText;

  public final TextView infoText;

  public final TextView statusText;

  /**
   * All 36 arguments are positional, and many share a type: 15 TextView, 5 ImageView, 4 Chip, 3
   * ConstraintLayout and 3 LinearLayout. Swapping two of the same type still compiles but binds
   * the wrong view. rootView, contentLayout and bottomLayout are all ConstraintLayout, so they are
   * easy to mix up. Any change to the parameter order must match every call site.
   */
  public TransferBalancesControllerBinding(ConstraintLayout rootView,
      Chip firstChip, Chip secondChip, Chip thirdChip,
      Chip fourthChip, LinearLayout firstLinearLayout,
      EditText amountInputEditText, ConstraintLayout contentLayout,
      LinearLayout listLayout, TextView titleText,
      TextView subtitleText, TextView balanceText,
      TextView valueText, ConstraintLayout bottomLayout,
      ScrollView scrollView, TextView amountText, TextView feeText,
      TextView totalText, TextView hintText, TextView errorText,
      Group detailsGroup, ImageView iconImage,
      ImageView arrowImage, ShapeableImageView avatarImage,
      ImageView closeImage, TextView nameText, TextView addressText,
      ImageView scanImage, BasicSwitchView switchView,
      TextView noteText, TextView descriptionText,
      LoadingButton submitButton, LinearLayout footerLayout,
      TextView headerText, TextView infoText,
      TextView statusText) {
    this.rootView = rootView;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.thirdChip = thirdChip;
    this.fourthChip = fourthChip;
    this.firstLinearLayout = firstLinearLayout;
    this.amountInputEditText = amountInputEditText;
    this.contentLayout = contentLayout;
    this.listLayout = listLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.balanceText = balanceText;
    this.valueText = valueText;
    this.bottomLayout = bottomLayout;
    this.scrollView = scrollView;
    this.amountText = amountText;
    this.feeText = feeText;
    this.totalText = totalText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.detailsGroup = detailsGroup;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.avatarImage = avatarImage;
    this.closeImage = closeImage;
    this.nameText = nameText;
    this.addressText = addressText;
    this.scanImage = scanImage;
    this.switchView = switchView;
    this.noteText = noteText;
    this.descriptionText = descriptionText;
    this.submitButton = submitButton;
    this.footerLayout = footerLayout;
    this.headerText = headerText;
    this.infoText = infoText;
    this.statusText = statusText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
