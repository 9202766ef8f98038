/*
 * Binds the fragment_welda_nia_manual_strategy layout, a LinearLayout root holding twenty child
 * views, many of them the project's own input widgets. The inflate overloads inflate that layout
 * and pass it to bind, which finds each child by id in a fixed order and throws on the first one
 * absent, naming its resource. Several fields have near-identical names yet sit under distinct
 * ids, so the layout must contain each one separately. Callers reach the views through the public
 * fields once bind returns.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.main.weldania.widget.InvestmentCoinView;
import com.obvator.poloniex.main.weldania.widget.WeldaNiaCurrencyInvestmentView;
import com.obvator.poloniex.main.weldania.widget.WeldaNiaNumberInputView;
import com.obvator.poloniex.main.weldania.widget.WeldaNiaPriceInputView;
import com.velrivex.design.view.ProgressListView;
import com.velrivex.design.view.ReminderView;

public final class FragmentWeldaNiaManualStrategyBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout; public and also returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WeldaNiaCurrencyInvestmentView baseInvestmentView;

  /**
   * Typed as TextView, so the view under bt_create may be a TextView or any subclass of it.
   */
  @NonNull
  public final TextView btCreate;

  /**
   * gridNumInputView and gridNumberInput come from different ids, grid_num_input_view and
   * grid_number_input; both are required.
   */
  @NonNull
  public final WeldaNiaNumberInputView gridNumInputView;

  @NonNull
  public final WeldaNiaNumberInputView gridNumberInput;

  /**
   * Six fields share the WeldaNiaPriceInputView type and each is found under its own id, so the
   * type alone does not tell these views apart.
   */
  @NonNull
  public final WeldaNiaPriceInputView higherPriceView;

  @NonNull
  public final InvestmentCoinView investmentCoinView;

  /**
   * Bound as a plain View, so any view type under investment_divider satisfies bind; the same
   * holds for leverage.
   */
  @NonNull
  public final View investmentDivider;

  @NonNull
  public final ImageView ivPopwindow;

  @NonNull
  public final View leverage;

  @NonNull
  public final WeldaNiaPriceInputView lowerPriceInput;

  /**
   * lowerPriceView and lowerPriceInput are distinct ids, lower_price_view and lower_price_input,
   * and both must be present.
   */
  @NonNull
  public final WeldaNiaPriceInputView lowerPriceView;

  @NonNull
  public final WeldaNiaPriceInputView orderPrecisionView;

  @NonNull
  public final WeldaNiaPriceInputView quantityInput;

  @NonNull
  public final ProgressListView quoteCurrencyList;

  @NonNull
  public final WeldaNiaCurrencyInvestmentView quoteInvestmentView;

  @NonNull
  public final TextView tvAdvanced;

  @NonNull
  public final TextView tvInvestmentHint;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final WeldaNiaPriceInputView upperPriceInput;

  /**
   * Declared last and looked up last, so a missing l_toast_hint is reported only when the nineteen
   * other views were found.
   */
  @NonNull
  public final ReminderView lToastHint;

  /**
   * Private; bind passes the root and its twenty found views in this exact parameter order.
   */
  private FragmentWeldaNiaManualStrategyBinding(@NonNull LinearLayout rootView, @NonNull WeldaNiaCurrencyInvestmentView baseInvestmentView, @NonNull TextView btCreate, @NonNull WeldaNiaNumberInputView gridNumInputView, @NonNull WeldaNiaNumberInputView gridNumberInput, @NonNull WeldaNiaPriceInputView higherPriceView, @NonNull InvestmentCoinView investmentCoinView, @NonNull View investmentDivider, @NonNull ImageView ivPopwindow, @NonNull View leverage, @NonNull WeldaNiaPriceInputView lowerPriceInput, @NonNull WeldaNiaPriceInputView lowerPriceView, @NonNull WeldaNiaPriceInputView orderPrecisionView, @NonNull WeldaNiaPriceInputView quantityInput, @NonNull ProgressListView quoteCurrencyList, @NonNull WeldaNiaCurrencyInvestmentView quoteInvestmentView, @NonNull TextView tvAdvanced, @NonNull TextView tvInvestmentHint, @NonNull TextView tvProfit, @NonNull WeldaNiaPriceInputView upperPriceInput, @NonNull ReminderView lToastHint) {
    this.rootView = rootView;
    this.baseInvestmentView = baseInvestmentView;
    this.btCreate = btCreate;
    this.gridNumInputView = gridNumInputView;
    this.gridNumberInput = gridNumberInput;
    this.higherPriceView = higherPriceView;
    this.investmentCoinView = investmentCoinView;
    this.investmentDivider = investmentDivider;
    this.ivPopwindow = ivPopwindow;
    this.leverage = leverage;
    this.lowerPriceInput = lowerPriceInput;
    this.lowerPriceView = lowerPriceView;
    this.orderPrecisionView = orderPrecisionView;
    this.quantityInput = quantityInput;
    this.quoteCurrencyList = quoteCurrencyList;
    this.quoteInvestmentView = quoteInvestmentView;
    this.tvAdvanced = tvAdvanced;
    this.tvInvestmentHint = tvInvestmentHint;
    this.tvProfit = tvProfit;
    this.upperPriceInput = upperPriceInput;
    this.lToastHint = lToastHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeldaNiaManualStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off so a non-null parent only provides layout params, then attaches
   * with addView if requested; attachToParent true with a null parent makes addView throw
   * NullPointerException.
   */
  @NonNull
  public static FragmentWeldaNiaManualStrategyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welda_nia_manual_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeldaNiaManualStrategyBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so a break leaves it naming the absent view. For example, with
    // investment_divider missing, the six lookups before it pass and that id goes into the
    // message.
    int id;
    missingId:
    {
      // Lookups run in alphabetical id order except l_toast_hint, which is checked last; this
      // order decides which absent view gets reported.
      id = R.id.base_investment_view;
      WeldaNiaCurrencyInvestmentView baseInvestmentView = ViewBindings.findChildViewById(rootView, id);
      if (baseInvestmentView == null) {
        break missingId;
      }

      id = R.id.bt_create;
      TextView btCreate = ViewBindings.findChildViewById(rootView, id);
      if (btCreate == null) {
        break missingId;
      }

      id = R.id.grid_num_input_view;
      WeldaNiaNumberInputView gridNumInputView = ViewBindings.findChildViewById(rootView, id);
      if (gridNumInputView == null) {
        break missingId;
      }

      id = R.id.grid_number_input;
      WeldaNiaNumberInputView gridNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (gridNumberInput == null) {
        break missingId;
      }

      id = R.id.higher_price_view;
      WeldaNiaPriceInputView higherPriceView = ViewBindings.findChildViewById(rootView, id);
      if (higherPriceView == null) {
        break missingId;
      }

      id = R.id.investment_coin_view;
      InvestmentCoinView investmentCoinView = ViewBindings.findChildViewById(rootView, id);
      if (investmentCoinView == null) {
        break missingId;
      }

      // Any View subclass is accepted here, since the local is typed View; only absence fails.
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

      // As with investment_divider, leverage is typed View, so only its presence is checked.
      id = R.id.leverage;
      View leverage = ViewBindings.findChildViewById(rootView, id);
      if (leverage == null) {
        break missingId;
      }

      id = R.id.lower_price_input;
      WeldaNiaPriceInputView lowerPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (lowerPriceInput == null) {
        break missingId;
      }

      id = R.id.lower_price_view;
      WeldaNiaPriceInputView lowerPriceView = ViewBindings.findChildViewById(rootView, id);
      if (lowerPriceView == null) {
        break missingId;
      }

      id = R.id.order_precision_view;
      WeldaNiaPriceInputView orderPrecisionView = ViewBindings.findChildViewById(rootView, id);
      if (orderPrecisionView == null) {
        break missingId;
      }

      id = R.id.quantity_input;
      WeldaNiaPriceInputView quantityInput = ViewBindings.findChildViewById(rootView, id);
      if (quantityInput == null) {
        break missingId;
      }

      id = R.id.quote_currency_list;
      ProgressListView quoteCurrencyList = ViewBindings.findChildViewById(rootView, id);
      if (quoteCurrencyList == null) {
        break missingId;
      }

      // baseInvestmentView and quoteInvestmentView share the WeldaNiaCurrencyInvestmentView type
      // and differ only by id.
      id = R.id.quote_investment_view;
      WeldaNiaCurrencyInvestmentView quoteInvestmentView = ViewBindings.findChildViewById(rootView, id);
      if (quoteInvestmentView == null) {
        break missingId;
      }

      id = R.id.tv_advanced;
      TextView tvAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanced == null) {
        break missingId;
      }

      id = R.id.tv_investment_hint;
      TextView tvInvestmentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestmentHint == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.upper_price_input;
      WeldaNiaPriceInputView upperPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (upperPriceInput == null) {
        break missingId;
      }

      id = R.id.l_toast_hint;
      ReminderView lToastHint = ViewBindings.findChildViewById(rootView, id);
      if (lToastHint == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the cast requires a LinearLayout root, and
      // arguments must follow the constructor's parameter order.
      return new FragmentWeldaNiaManualStrategyBinding((LinearLayout) rootView, baseInvestmentView, btCreate, gridNumInputView, gridNumberInput, higherPriceView, investmentCoinView, investmentDivider, ivPopwindow, leverage, lowerPriceInput, lowerPriceView, orderPrecisionView, quantityInput, quoteCurrencyList, quoteInvestmentView, tvAdvanced, tvInvestmentHint, tvProfit, upperPriceInput, lToastHint);
    }
    // Turns the failing numeric id into its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException; no partial binding is returned when a view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
