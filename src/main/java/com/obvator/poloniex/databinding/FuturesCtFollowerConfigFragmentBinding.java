/*
 * Binds a fragment layout for a settings form: two text inputs with their containers and error
 * labels, two range seek bars, balance and max labels, a transfer control, button and checkbox
 * containers, a notification row, a toolbar and a confirm label. inflate produces the root,
 * optionally attaches it, and calls bind. bind resolves each id in a fixed order and constructs
 * the binding only when none is missing, otherwise throwing with the first missing id's name.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.jaygoo.widget.RangeSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class FuturesCtFollowerConfigFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * amountInput and lotsInput must be EditText or a subclass, and each sits beside a container
   * field typed as plain View.
   */
  @NonNull
  public final EditText amountInput;

  /**
   * The container fields amountLayout, lotsLayout and notificationTradeOrder, and the ibTransfer
   * control, are typed as View, so the layout may use any view class for them.
   */
  @NonNull
  public final View amountLayout;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final View ibTransfer;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout layoutCheckbox;

  @NonNull
  public final EditText lotsInput;

  @NonNull
  public final View lotsLayout;

  @NonNull
  public final View notificationTradeOrder;

  /**
   * The views under seekbar_zhi_sun and seekbar_zhiying must both be this seek bar class. Either
   * one being another class throws ClassCastException in bind.
   */
  @NonNull
  public final RangeSeekBar seekbarZhiSun;

  @NonNull
  public final RangeSeekBar seekbarZhiying;

  @NonNull
  public final Toolbar toolbar;

  /**
   * tvAmountEr and tvLotEr are TextViews paired with the two inputs in field order.
   */
  @NonNull
  public final TextView tvAmountEr;

  @NonNull
  public final TextView tvBalanceValue;

  @NonNull
  public final TextView tvLotEr;

  @NonNull
  public final TextView tvMax;

  /**
   * The constructor is private and its arguments follow bind's lookup order, so bind is the only
   * place instances are created.
   */
  private FuturesCtFollowerConfigFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText amountInput, @NonNull View amountLayout, @NonNull TextView btnConfirm, @NonNull View ibTransfer, @NonNull LinearLayout layoutButton, @NonNull LinearLayout layoutCheckbox, @NonNull EditText lotsInput, @NonNull View lotsLayout, @NonNull View notificationTradeOrder, @NonNull RangeSeekBar seekbarZhiSun, @NonNull RangeSeekBar seekbarZhiying, @NonNull Toolbar toolbar, @NonNull TextView tvAmountEr, @NonNull TextView tvBalanceValue, @NonNull TextView tvLotEr, @NonNull TextView tvMax) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.amountLayout = amountLayout;
    this.btnConfirm = btnConfirm;
    this.ibTransfer = ibTransfer;
    this.layoutButton = layoutButton;
    this.layoutCheckbox = layoutCheckbox;
    this.lotsInput = lotsInput;
    this.lotsLayout = lotsLayout;
    this.notificationTradeOrder = notificationTradeOrder;
    this.seekbarZhiSun = seekbarZhiSun;
    this.seekbarZhiying = seekbarZhiying;
    this.toolbar = toolbar;
    this.tvAmountEr = tvAmountEr;
    this.tvBalanceValue = tvBalanceValue;
    this.tvLotEr = tvLotEr;
    this.tvMax = tvMax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuturesCtFollowerConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuturesCtFollowerConfigFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used for layout params only, and the addView below attaches the root when asked.
    // In that case parent must not be null.
    View root = inflater.inflate(R.layout.futures_ct_follower_config_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuturesCtFollowerConfigFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves the block with id still holding that lookup's id. For example,
    // if amount_input, amount_layout and btn_confirm exist but ib_transfer is missing, the
    // exception names ib_transfer and nothing after it is checked.
    missingId:
    {
      id = R.id.amount_input;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_layout;
      View amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ib_transfer;
      View ibTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ibTransfer == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_checkbox;
      LinearLayout layoutCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckbox == null) {
        break missingId;
      }

      id = R.id.lots_input;
      EditText lotsInput = ViewBindings.findChildViewById(rootView, id);
      if (lotsInput == null) {
        break missingId;
      }

      id = R.id.lots_layout;
      View lotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lotsLayout == null) {
        break missingId;
      }

      id = R.id.notification_trade_order;
      View notificationTradeOrder = ViewBindings.findChildViewById(rootView, id);
      if (notificationTradeOrder == null) {
        break missingId;
      }

      // The two seek bars are resolved one after the other, so if both are missing only
      // seekbar_zhi_sun is reported.
      id = R.id.seekbar_zhi_sun;
      RangeSeekBar seekbarZhiSun = ViewBindings.findChildViewById(rootView, id);
      if (seekbarZhiSun == null) {
        break missingId;
      }

      id = R.id.seekbar_zhiying;
      RangeSeekBar seekbarZhiying = ViewBindings.findChildViewById(rootView, id);
      if (seekbarZhiying == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_amount_er;
      TextView tvAmountEr = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountEr == null) {
        break missingId;
      }

      id = R.id.tv_balance_value;
      TextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_lot_er;
      TextView tvLotEr = ViewBindings.findChildViewById(rootView, id);
      if (tvLotEr == null) {
        break missingId;
      }

      // tv_max is the last id checked, so it is reported missing only when every earlier view
      // exists.
      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FuturesCtFollowerConfigFragmentBinding((LinearLayout) rootView, amountInput, amountLayout, btnConfirm, ibTransfer, layoutButton, layoutCheckbox, lotsInput, lotsLayout, notificationTradeOrder, seekbarZhiSun, seekbarZhiying, toolbar, tvAmountEr, tvBalanceValue, tvLotEr, tvMax);
    }
    // The exception names the missing id by its resource name, not by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
