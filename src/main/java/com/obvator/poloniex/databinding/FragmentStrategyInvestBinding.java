/*
 * Binds the fragment_strategy_invest layout, a LinearLayout root holding twenty-nine required
 * child views. The children are buttons and labels, a CheckBox, an EditText, an ImageView, a
 * LinearLayout, a seek bar and a switch from the design library, and three untyped Views. Either
 * inflate overload inflates the layout and passes its root to bind. bind looks each child up by id
 * in a fixed order, group_advance last, and then calls the private constructor. The first lookup
 * that returns null ends the search, and bind throws a NullPointerException naming that id, so a
 * binding is either complete or never created.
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

public final class FragmentStrategyInvestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnReset;

  /**
   * Read or change its checked state through the CheckBox API; the binding keeps no copy of it.
   */
  @NonNull
  public final CheckBox cbAgreement;

  /**
   * Any text the caller reads from here is raw user input; the binding does no parsing or
   * validation.
   */
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutAdvanceTitle;

  /**
   * Declared as plain View, so callers need a cast for anything beyond View methods such as
   * visibility.
   */
  @NonNull
  public final View profitChart;

  /**
   * Typed as DesignSeekBar, so the lookup requires the view with id seek_bar to be that class or a
   * subclass.
   */
  @NonNull
  public final DesignSeekBar seekBar;

  /**
   * Also a plain View, so only View-level calls are available without a cast.
   */
  @NonNull
  public final View submitStrategyBundle;

  /**
   * Typed as BasicSwitchView; a view of another class with id switch_button would fail the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final BasicSwitchView switchButton;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAmountError;

  @NonNull
  public final TextView tvAmountLeverage;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvGridNum;

  @NonNull
  public final TextView tvGridProfitRate;

  @NonNull
  public final TextView tvGridType;

  @NonNull
  public final TextView tvInvestmentTitle;

  @NonNull
  public final TextView tvLever;

  @NonNull
  public final TextView tvPriceRange;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvStopLabel;

  @NonNull
  public final TextView tvSymbolName;

  @NonNull
  public final TextView tvTotalProfitAmount;

  @NonNull
  public final TextView tvTotalProfitRate;

  @NonNull
  public final TextView tvTrendType;

  @NonNull
  public final TextView tvTrigger;

  /**
   * Declared last and looked up last in bind, yet assigned first in the constructor; since every
   * field is final and set once before the object is returned, the order has no effect.
   */
  @NonNull
  public final View groupAdvance;

  /**
   * Reached only from bind after all twenty-nine lookups succeeded, so each field, together with
   * the root, is non-null.
   */
  private FragmentStrategyInvestBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull TextView btnReset, @NonNull CheckBox cbAgreement, @NonNull EditText etAmount, @NonNull ImageView ivBack, @NonNull LinearLayout layoutAdvanceTitle, @NonNull View profitChart, @NonNull DesignSeekBar seekBar, @NonNull View submitStrategyBundle, @NonNull BasicSwitchView switchButton, @NonNull TextView tvAgreement, @NonNull TextView tvAmountError, @NonNull TextView tvAmountLeverage, @NonNull TextView tvAvailable, @NonNull TextView tvCopy, @NonNull TextView tvGridNum, @NonNull TextView tvGridProfitRate, @NonNull TextView tvGridType, @NonNull TextView tvInvestmentTitle, @NonNull TextView tvLever, @NonNull TextView tvPriceRange, @NonNull TextView tvStop, @NonNull TextView tvStopLabel, @NonNull TextView tvSymbolName, @NonNull TextView tvTotalProfitAmount, @NonNull TextView tvTotalProfitRate, @NonNull TextView tvTrendType, @NonNull TextView tvTrigger, @NonNull View groupAdvance) {
    this.groupAdvance = groupAdvance;
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.cbAgreement = cbAgreement;
    this.etAmount = etAmount;
    this.ivBack = ivBack;
    this.layoutAdvanceTitle = layoutAdvanceTitle;
    this.profitChart = profitChart;
    this.seekBar = seekBar;
    this.submitStrategyBundle = submitStrategyBundle;
    this.switchButton = switchButton;
    this.tvAgreement = tvAgreement;
    this.tvAmountError = tvAmountError;
    this.tvAmountLeverage = tvAmountLeverage;
    this.tvAvailable = tvAvailable;
    this.tvCopy = tvCopy;
    this.tvGridNum = tvGridNum;
    this.tvGridProfitRate = tvGridProfitRate;
    this.tvGridType = tvGridType;
    this.tvInvestmentTitle = tvInvestmentTitle;
    this.tvLever = tvLever;
    this.tvPriceRange = tvPriceRange;
    this.tvStop = tvStop;
    this.tvStopLabel = tvStopLabel;
    this.tvSymbolName = tvSymbolName;
    this.tvTotalProfitAmount = tvTotalProfitAmount;
    this.tvTotalProfitRate = tvTotalProfitRate;
    this.tvTrendType = tvTrendType;
    this.tvTrigger = tvTrigger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, which is what a fragment hands back as its
    // content view.
    return rootView;
  }

  @NonNull
  public static FragmentStrategyInvestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStrategyInvestBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than parent.
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_strategy_invest, parent, false);
    // Attaching by hand keeps root as the layout's own view for bind, and a true flag with a null
    // parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout: lookups search beneath rootView, and the final step casts it
   * to LinearLayout.
   */
  @NonNull
  public static FragmentStrategyInvestBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break, it names the missing view.
    int id;
    missingId:
    {
      // Order matters only for reporting: if both btn_confirm and a later view are absent, only
      // btn_confirm is named and the rest are never searched for.
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.et_amount;
      // Assigned to EditText, so the view with id et_amount must be an EditText or subclass, or
      // this line throws ClassCastException instead of reporting a missing id.
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_advance_title;
      LinearLayout layoutAdvanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdvanceTitle == null) {
        break missingId;
      }

      id = R.id.profit_chart;
      View profitChart = ViewBindings.findChildViewById(rootView, id);
      if (profitChart == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      DesignSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.submit_strategy_bundle;
      View submitStrategyBundle = ViewBindings.findChildViewById(rootView, id);
      if (submitStrategyBundle == null) {
        break missingId;
      }

      id = R.id.switch_button;
      BasicSwitchView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_amount_error;
      TextView tvAmountError = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountError == null) {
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

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_grid_num;
      TextView tvGridNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGridNum == null) {
        break missingId;
      }

      id = R.id.tv_grid_profit_rate;
      TextView tvGridProfitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvGridProfitRate == null) {
        break missingId;
      }

      id = R.id.tv_grid_type;
      TextView tvGridType = ViewBindings.findChildViewById(rootView, id);
      if (tvGridType == null) {
        break missingId;
      }

      id = R.id.tv_investment_title;
      TextView tvInvestmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_lever;
      TextView tvLever = ViewBindings.findChildViewById(rootView, id);
      if (tvLever == null) {
        break missingId;
      }

      id = R.id.tv_price_range;
      TextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_stop_label;
      TextView tvStopLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLabel == null) {
        break missingId;
      }

      id = R.id.tv_symbol_name;
      TextView tvSymbolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolName == null) {
        break missingId;
      }

      id = R.id.tv_total_profit_amount;
      TextView tvTotalProfitAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfitAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_profit_rate;
      TextView tvTotalProfitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfitRate == null) {
        break missingId;
      }

      id = R.id.tv_trend_type;
      TextView tvTrendType = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendType == null) {
        break missingId;
      }

      id = R.id.tv_trigger;
      TextView tvTrigger = ViewBindings.findChildViewById(rootView, id);
      if (tvTrigger == null) {
        break missingId;
      }

      // The last check; once it passes, every required child of the layout has been found.
      id = R.id.group_advance;
      View groupAdvance = ViewBindings.findChildViewById(rootView, id);
      if (groupAdvance == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a wrong root type surfaces as
      // ClassCastException only when no child was missing.
      return new FragmentStrategyInvestBinding((LinearLayout) rootView, btnConfirm, btnReset, cbAgreement, etAmount, ivBack, layoutAdvanceTitle, profitChart, seekBar, submitStrategyBundle, switchButton, tvAgreement, tvAmountError, tvAmountLeverage, tvAvailable, tvCopy, tvGridNum, tvGridProfitRate, tvGridType, tvInvestmentTitle, tvLever, tvPriceRange, tvStop, tvStopLabel, tvSymbolName, tvTotalProfitAmount, tvTotalProfitRate, tvTrendType, tvTrigger, groupAdvance);
    }
    // getResourceName resolves the failed id to its resource name, giving the message the view's
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
