/*
 * Holds typed references to the forty-three child views of the fragment_create_futures_grid
 * layout, plus its LinearLayout root. The inflate overloads create the tree and pass it to bind.
 * bind walks the ids in alphabetical order of their names, and the private constructor only stores
 * what it found. A missing id aborts bind with a NullPointerException naming the first absent
 * resource, so each instance has all forty-three fields non-null. Eight fields are typed as plain
 * View, which gives callers only View methods for them.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.BasicSwitchView;
import com.velrivex.design.view.DesignSeekBar;

public final class FragmentCreateFuturesGridBinding implements ViewBinding {
  /**
   * Public, unlike the private roots of the other bindings in this package, so callers can read
   * the LinearLayout both directly and through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, as are bullishTypeLayout, groupAdvance, groupEstLiqShort, investText,
   * investTooMuchLayout, longTypeLayout and neutralTypeLayout. bind accepts any view class under
   * these ids, and callers get only View methods such as setVisibility without a cast.
   */
  @NonNull
  public final View advanceLayout;

  /**
   * A CheckBox, so its checked state is read and set through the CompoundButton methods it
   * inherits.
   */
  @NonNull
  public final CheckBox agreeCheckBox;

  /**
   * DesignSeekBar and, below, BasicSwitchView are library view classes. The layout must declare
   * these classes or subclasses under amount_slider and auto_reinvest_switch, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final DesignSeekBar amountSlider;

  @NonNull
  public final BasicSwitchView autoReinvestSwitch;

  @NonNull
  public final TextView botStopLossTitle;

  /**
   * Declared as TextView rather than Button. Only TextView and View methods are available without
   * a cast, though click listeners can still be set through View.
   */
  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final View bullishTypeLayout;

  @NonNull
  public final ImageView coinImage;

  /**
   * A TextView, unlike the et-prefixed EditText fields. bind also accepts an EditText under
   * end_price_input, since EditText extends TextView; callers then get only TextView methods.
   */
  @NonNull
  public final TextView endPriceInput;

  /**
   * This and the other six et fields are EditText. The layout must supply EditText or a subclass
   * for each, so their content comes from getText as an Editable.
   */
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etInvestAmount;

  @NonNull
  public final EditText etMaxPrice;

  @NonNull
  public final EditText etMinPrice;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final EditText etPriceMax;

  @NonNull
  public final EditText etPriceMin;

  @NonNull
  public final EditText etWeldaNiaNum;

  @NonNull
  public final View groupAdvance;

  @NonNull
  public final View groupEstLiqShort;

  @NonNull
  public final View investText;

  @NonNull
  public final View investTooMuchLayout;

  /**
   * Typed as LinearLayout, so the layout_advance_title entry must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout layoutAdvanceTitle;

  @NonNull
  public final View longTypeLayout;

  @NonNull
  public final TextView marketPrice;

  /**
   * Same case as endPriceInput: a TextView field that can still hold an EditText from the layout.
   */
  @NonNull
  public final TextView minPriceInput;

  @NonNull
  public final View neutralTypeLayout;

  @NonNull
  public final TextView pair;

  @NonNull
  public final TextView priceRangeTitle;

  @NonNull
  public final TextView tpSlMaxGap;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAiParam;

  @NonNull
  public final TextView tvAmountLeverage;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvEstLiq;

  @NonNull
  public final TextView tvEstLiqShort;

  @NonNull
  public final TextView tvEstLiqShortTitle;

  @NonNull
  public final TextView tvEstLiqTitle;

  @NonNull
  public final TextView tvProfitRate;

  @NonNull
  public final TextView tvProfitRateTitle;

  @NonNull
  public final TextView tvRunType;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvTrigger;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind. The parameter order matches the field order and
   * bind's lookup order. Because most parameters are TextView or View, swapping two arguments
   * would still compile and silently bind the wrong view.
   */
  private FragmentCreateFuturesGridBinding(@NonNull LinearLayout rootView, @NonNull View advanceLayout, @NonNull CheckBox agreeCheckBox, @NonNull DesignSeekBar amountSlider, @NonNull BasicSwitchView autoReinvestSwitch, @NonNull TextView botStopLossTitle, @NonNull TextView btnCreate, @NonNull View bullishTypeLayout, @NonNull ImageView coinImage, @NonNull TextView endPriceInput, @NonNull EditText etAmount, @NonNull EditText etInvestAmount, @NonNull EditText etMaxPrice, @NonNull EditText etMinPrice, @NonNull EditText etNumber, @NonNull EditText etPriceMax, @NonNull EditText etPriceMin, @NonNull EditText etWeldaNiaNum, @NonNull View groupAdvance, @NonNull View groupEstLiqShort, @NonNull View investText, @NonNull View investTooMuchLayout, @NonNull LinearLayout layoutAdvanceTitle, @NonNull View longTypeLayout, @NonNull TextView marketPrice, @NonNull TextView minPriceInput, @NonNull View neutralTypeLayout, @NonNull TextView pair, @NonNull TextView priceRangeTitle, @NonNull TextView tpSlMaxGap, @NonNull TextView tvAgreement, @NonNull TextView tvAiParam, @NonNull TextView tvAmountLeverage, @NonNull TextView tvAvailable, @NonNull TextView tvEstLiq, @NonNull TextView tvEstLiqShort, @NonNull TextView tvEstLiqShortTitle, @NonNull TextView tvEstLiqTitle, @NonNull TextView tvProfitRate, @NonNull TextView tvProfitRateTitle, @NonNull TextView tvRunType, @NonNull TextView tvStop, @NonNull TextView tvTrigger, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.advanceLayout = advanceLayout;
    this.agreeCheckBox = agreeCheckBox;
    this.amountSlider = amountSlider;
    this.autoReinvestSwitch = autoReinvestSwitch;
    this.botStopLossTitle = botStopLossTitle;
    this.btnCreate = btnCreate;
    this.bullishTypeLayout = bullishTypeLayout;
    this.coinImage = coinImage;
    this.endPriceInput = endPriceInput;
    this.etAmount = etAmount;
    this.etInvestAmount = etInvestAmount;
    this.etMaxPrice = etMaxPrice;
    this.etMinPrice = etMinPrice;
    this.etNumber = etNumber;
    this.etPriceMax = etPriceMax;
    this.etPriceMin = etPriceMin;
    this.etWeldaNiaNum = etWeldaNiaNum;
    this.groupAdvance = groupAdvance;
    this.groupEstLiqShort = groupEstLiqShort;
    this.investText = investText;
    this.investTooMuchLayout = investTooMuchLayout;
    this.layoutAdvanceTitle = layoutAdvanceTitle;
    this.longTypeLayout = longTypeLayout;
    this.marketPrice = marketPrice;
    this.minPriceInput = minPriceInput;
    this.neutralTypeLayout = neutralTypeLayout;
    this.pair = pair;
    this.priceRangeTitle = priceRangeTitle;
    this.tpSlMaxGap = tpSlMaxGap;
    this.tvAgreement = tvAgreement;
    this.tvAiParam = tvAiParam;
    this.tvAmountLeverage = tvAmountLeverage;
    this.tvAvailable = tvAvailable;
    this.tvEstLiq = tvEstLiq;
    this.tvEstLiqShort = tvEstLiqShort;
    this.tvEstLiqShortTitle = tvEstLiqShortTitle;
    this.tvEstLiqTitle = tvEstLiqTitle;
    this.tvProfitRate = tvProfitRate;
    this.tvProfitRateTitle = tvProfitRateTitle;
    this.tvRunType = tvRunType;
    this.tvStop = tvStop;
    this.tvTrigger = tvTrigger;
    this.tvType = tvType;
  }

  /**
   * Returns the root as LinearLayout, narrower than the View declared by ViewBinding, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attaching, so the root's layout_ attributes get no LayoutParams
   * until a caller adds it to a container.
   */
  @NonNull
  public static FragmentCreateFuturesGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateFuturesGridBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to build the root's LayoutParams; attaching is left to the explicit
    // addView below, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_create_futures_grid, parent, false);
    // attachToParent true requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateFuturesGridBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so when a break leaves the block it identifies the first
    // missing view.
    int id;
    // A break out of this block skips the constructor call and lands on the exception after it.
    missingId:
    {
      // Lookups go in alphabetical order of the id names. If both et_amount and tv_type were
      // absent, only et_amount, the earlier one, would be reported.
      id = R.id.advance_layout;
      // findChildViewById searches below rootView and casts its generic result to the local type.
      // A found view of an incompatible class therefore throws ClassCastException here, while an
      // absent one returns null and triggers the break.
      View advanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (advanceLayout == null) {
        break missingId;
      }

      id = R.id.agree_check_box;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.amount_slider;
      DesignSeekBar amountSlider = ViewBindings.findChildViewById(rootView, id);
      if (amountSlider == null) {
        break missingId;
      }

      id = R.id.auto_reinvest_switch;
      BasicSwitchView autoReinvestSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoReinvestSwitch == null) {
        break missingId;
      }

      id = R.id.bot_stop_loss_title;
      TextView botStopLossTitle = ViewBindings.findChildViewById(rootView, id);
      if (botStopLossTitle == null) {
        break missingId;
      }

      id = R.id.btn_create;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.bullish_type_layout;
      View bullishTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bullishTypeLayout == null) {
        break missingId;
      }

      id = R.id.coin_image;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.end_price_input;
      TextView endPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (endPriceInput == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_invest_amount;
      EditText etInvestAmount = ViewBindings.findChildViewById(rootView, id);
      if (etInvestAmount == null) {
        break missingId;
      }

      id = R.id.et_max_price;
      EditText etMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMaxPrice == null) {
        break missingId;
      }

      id = R.id.et_min_price;
      EditText etMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMinPrice == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.et_price_max;
      EditText etPriceMax = ViewBindings.findChildViewById(rootView, id);
      if (etPriceMax == null) {
        break missingId;
      }

      id = R.id.et_price_min;
      EditText etPriceMin = ViewBindings.findChildViewById(rootView, id);
      if (etPriceMin == null) {
        break missingId;
      }

      id = R.id.et_welda_nia_num;
      EditText etWeldaNiaNum = ViewBindings.findChildViewById(rootView, id);
      if (etWeldaNiaNum == null) {
        break missingId;
      }

      // For the View-typed lookups any view class passes the cast, so only a missing id can stop
      // bind at these steps.
      id = R.id.group_advance;
      View groupAdvance = ViewBindings.findChildViewById(rootView, id);
      if (groupAdvance == null) {
        break missingId;
      }

      id = R.id.group_est_liq_short;
      View groupEstLiqShort = ViewBindings.findChildViewById(rootView, id);
      if (groupEstLiqShort == null) {
        break missingId;
      }

      id = R.id.invest_text;
      View investText = ViewBindings.findChildViewById(rootView, id);
      if (investText == null) {
        break missingId;
      }

      id = R.id.invest_too_much_layout;
      View investTooMuchLayout = ViewBindings.findChildViewById(rootView, id);
      if (investTooMuchLayout == null) {
        break missingId;
      }

      id = R.id.layout_advance_title;
      LinearLayout layoutAdvanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdvanceTitle == null) {
        break missingId;
      }

      id = R.id.long_type_layout;
      View longTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (longTypeLayout == null) {
        break missingId;
      }

      id = R.id.market_price;
      TextView marketPrice = ViewBindings.findChildViewById(rootView, id);
      if (marketPrice == null) {
        break missingId;
      }

      id = R.id.min_price_input;
      TextView minPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (minPriceInput == null) {
        break missingId;
      }

      id = R.id.neutral_type_layout;
      View neutralTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (neutralTypeLayout == null) {
        break missingId;
      }

      id = R.id.pair;
      TextView pair = ViewBindings.findChildViewById(rootView, id);
      if (pair == null) {
        break missingId;
      }

      id = R.id.price_range_title;
      TextView priceRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeTitle == null) {
        break missingId;
      }

      id = R.id.tp_sl_max_gap;
      TextView tpSlMaxGap = ViewBindings.findChildViewById(rootView, id);
      if (tpSlMaxGap == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_ai_param;
      TextView tvAiParam = ViewBindings.findChildViewById(rootView, id);
      if (tvAiParam == null) {
        break missingId;
      }

      id = R.id.tv_amount_leverage;
      TextView tvAmountLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLeverage == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_est_liq;
      TextView tvEstLiq = ViewBindings.findChildViewById(rootView, id);
      if (tvEstLiq == null) {
        break missingId;
      }

      id = R.id.tv_est_liq_short;
      TextView tvEstLiqShort = ViewBindings.findChildViewById(rootView, id);
      if (tvEstLiqShort == null) {
        break missingId;
      }

      id = R.id.tv_est_liq_short_title;
      TextView tvEstLiqShortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEstLiqShortTitle == null) {
        break missingId;
      }

      id = R.id.tv_est_liq_title;
      TextView tvEstLiqTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEstLiqTitle == null) {
        break missingId;
      }

      id = R.id.tv_profit_rate;
      TextView tvProfitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitRate == null) {
        break missingId;
      }

      id = R.id.tv_profit_rate_title;
      TextView tvProfitRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_run_type;
      TextView tvRunType = ViewBindings.findChildViewById(rootView, id);
      if (tvRunType == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_trigger;
      TextView tvTrigger = ViewBindings.findChildViewById(rootView, id);
      if (tvTrigger == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown after every child lookup has already succeeded.
      return new FragmentCreateFuturesGridBinding((LinearLayout) rootView, advanceLayout, agreeCheckBox, amountSlider, autoReinvestSwitch, botStopLossTitle, btnCreate, bullishTypeLayout, coinImage, endPriceInput, etAmount, etInvestAmount, etMaxPrice, etMinPrice, etNumber, etPriceMax, etPriceMin, etWeldaNiaNum, groupAdvance, groupEstLiqShort, investText, investTooMuchLayout, layoutAdvanceTitle, longTypeLayout, marketPrice, minPriceInput, neutralTypeLayout, pair, priceRangeTitle, tpSlMaxGap, tvAgreement, tvAiParam, tvAmountLeverage, tvAvailable, tvEstLiq, tvEstLiqShort, tvEstLiqShortTitle, tvEstLiqTitle, tvProfitRate, tvProfitRateTitle, tvRunType, tvStop, tvTrigger, tvType);
    }
    // Converts the numeric id into its package:id/entry name so the message points at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind from returning a binding with any null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
