/*
 * Binds the views of the fragment_welda_nia_ai_strategy layout to typed final fields, using the
 * same flow as the wallet binding above. inflate creates the tree and hands it to bind, and bind
 * resolves each required child by id in a fixed order before building the instance. The first id
 * with no matching child ends the lookups and is reported by resource name in a
 * NullPointerException. The root field here is public, so callers can read it directly as well as
 * through getRoot.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.main.weldania.widget.InvestmentCoinView;
import com.obvator.poloniex.main.weldania.widget.WeldaNiaCurrencyInvestmentView;
import com.velrivex.design.view.ReminderView;

/**
 * Constructed only by bind, because the constructor is private; every field is final and set once.
 */
public final class FragmentWeldaNiaAiStrategyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WeldaNiaCurrencyInvestmentView baseInvestmentView;

  @NonNull
  public final View btCreate;

  @NonNull
  public final ConstraintLayout clParamsContainer;

  @NonNull
  public final InvestmentCoinView investmentCoinView;

  @NonNull
  public final View investmentDivider;

  @NonNull
  public final ImageView ivPopwindow;

  @NonNull
  public final WeldaNiaCurrencyInvestmentView quoteInvestmentView;

  @NonNull
  public final TextView tvCopyParams;

  @NonNull
  public final TextView tvExplainAiStrategy;

  @NonNull
  public final TextView tvGridNum;

  @NonNull
  public final TextView tvGridProfitRate;

  @NonNull
  public final TextView tvInvestmentHint;

  @NonNull
  public final TextView tvLowerPrice;

  @NonNull
  public final TextView tvUpperPrice;

  @NonNull
  public final ReminderView maToastHint;

  /**
   * Stores references only. bind, its only caller, has already null-checked each view.
   */
  private FragmentWeldaNiaAiStrategyBinding(@NonNull LinearLayout rootView, @NonNull WeldaNiaCurrencyInvestmentView baseInvestmentView, @NonNull View btCreate, @NonNull ConstraintLayout clParamsContainer, @NonNull InvestmentCoinView investmentCoinView, @NonNull View investmentDivider, @NonNull ImageView ivPopwindow, @NonNull WeldaNiaCurrencyInvestmentView quoteInvestmentView, @NonNull TextView tvCopyParams, @NonNull TextView tvExplainAiStrategy, @NonNull TextView tvGridNum, @NonNull TextView tvGridProfitRate, @NonNull TextView tvInvestmentHint, @NonNull TextView tvLowerPrice, @NonNull TextView tvUpperPrice, @NonNull ReminderView maToastHint) {
    this.rootView = rootView;
    this.baseInvestmentView = baseInvestmentView;
    this.btCreate = btCreate;
    this.clParamsContainer = clParamsContainer;
    this.investmentCoinView = investmentCoinView;
    this.investmentDivider = investmentDivider;
    this.ivPopwindow = ivPopwindow;
    this.quoteInvestmentView = quoteInvestmentView;
    this.tvCopyParams = tvCopyParams;
    this.tvExplainAiStrategy = tvExplainAiStrategy;
    this.tvGridNum = tvGridNum;
    this.tvGridProfitRate = tvGridProfitRate;
    this.tvInvestmentHint = tvInvestmentHint;
    this.tvLowerPrice = tvLowerPrice;
    this.tvUpperPrice = tvUpperPrice;
    this.maToastHint = maToastHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeldaNiaAiStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent carries no nullability annotation here, but the same rule holds: attachToParent true
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentWeldaNiaAiStrategyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, so the layout root is returned and later passed to
    // bind; the parent only supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_welda_nia_ai_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeldaNiaAiStrategyBinding bind(@NonNull View rootView) {
    int id;
    // Each break targets this label. Because id is assigned before each lookup, it names the
    // failing view when control reaches the code after the block. For example, if only
    // ma_toast_hint is missing, every earlier lookup succeeds and the message names
    // id/ma_toast_hint.
    missingId:
    {
      id = R.id.base_investment_view;
      WeldaNiaCurrencyInvestmentView baseInvestmentView = ViewBindings.findChildViewById(rootView, id);
      if (baseInvestmentView == null) {
        break missingId;
      }

      id = R.id.bt_create;
      View btCreate = ViewBindings.findChildViewById(rootView, id);
      if (btCreate == null) {
        break missingId;
      }

      id = R.id.cl_params_container;
      ConstraintLayout clParamsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clParamsContainer == null) {
        break missingId;
      }

      id = R.id.investment_coin_view;
      InvestmentCoinView investmentCoinView = ViewBindings.findChildViewById(rootView, id);
      if (investmentCoinView == null) {
        break missingId;
      }

      id = R.id.investment_divider;
      View investmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (investmentDivider == null) {
        break missingId;
      }

      id = R.id.iv_popwindow;
      ImageView ivPopwindow = ViewBindings.findChildViewById(rootView, id);
      if (ivPopwindow == null) {
        break missingId;
      }

      id = R.id.quote_investment_view;
      WeldaNiaCurrencyInvestmentView quoteInvestmentView = ViewBindings.findChildViewById(rootView, id);
      if (quoteInvestmentView == null) {
        break missingId;
      }

      id = R.id.tv_copy_params;
      TextView tvCopyParams = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyParams == null) {
        break missingId;
      }

      id = R.id.tv_explain_ai_strategy;
      TextView tvExplainAiStrategy = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainAiStrategy == null) {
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

      id = R.id.tv_investment_hint;
      TextView tvInvestmentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestmentHint == null) {
        break missingId;
      }

      id = R.id.tv_lower_price;
      TextView tvLowerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLowerPrice == null) {
        break missingId;
      }

      id = R.id.tv_upper_price;
      TextView tvUpperPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUpperPrice == null) {
        break missingId;
      }

      // Last lookup in the order, so ma_toast_hint is reported missing only when every view before
      // it was found.
      id = R.id.ma_toast_hint;
      ReminderView maToastHint = ViewBindings.findChildViewById(rootView, id);
      if (maToastHint == null) {
        break missingId;
      }

      // The LinearLayout cast happens after all lookups, so a root of another type with all
      // children present fails here with ClassCastException rather than through the missing-id
      // path.
      return new FragmentWeldaNiaAiStrategyBinding((LinearLayout) rootView, baseInvestmentView, btCreate, clParamsContainer, investmentCoinView, investmentDivider, ivPopwindow, quoteInvestmentView, tvCopyParams, tvExplainAiStrategy, tvGridNum, tvGridProfitRate, tvInvestmentHint, tvLowerPrice, tvUpperPrice, maToastHint);
    }
    // Reached only by a break. getResourceName gives the full name of the id that failed, and that
    // name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
