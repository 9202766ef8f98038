/*
 * Acts as a single-argument callback whose mode decides how a value pushed from the AI strategy
 * screen is handled. Each branch casts the argument to the type it expects, so a null or wrongly
 * typed value throws ClassCastException. Modes 0 and 1 copy text into the view model's amount and
 * price inputs. Modes 2 and 3 open a deposit screen or send the user to log in. Mode 4 fills the
 * investment coin view, and mode 5 shows one or two investment inputs and sets the balance mode.
 * Mode 6 and every other mode fetch grid balances for logged-in users. All work goes through the
 * fragment's viewModel and binding, cast again on each use.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import android.view.View
import com.obvator.poloniex.databinding.FragmentWeldaNiaAiStrategyBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyFragment
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import com.obvator.poloniex.main.weldania.widget.WeldaNiaPopWindowBean

/**
 * The mode is fixed at construction, so each instance handles one kind of pushed value for its
 * lifetime.
 */
class WeldaNiaAIStrategyObserver(

    private val fragment: WeldaNiaAIStrategyFragment,
    private val mode: Int
) : (Any?) -> Unit {


    override fun invoke(o: Any?) {
        when (mode) {

            0 -> {

                // A null or non-String value throws here instead of being ignored.
                val str = o as String;

                // Empty text is stored as "0" so the input is never left blank, for example ""
                // stores "0" while "1.5" stores "1.5".
                if (str.length > 0) {
                    (fragment.viewModel as WeldaNiaStrategyViewModel).amountInput = str;
                } else {
                    (fragment.viewModel as WeldaNiaStrategyViewModel).amountInput = "0";
                }


            }
            1 -> {
                // Follows the same empty-to-"0" rule as mode 0, but writes the price input
                // instead.
                val str = o as String;

                if (str.length > 0) {
                    (fragment.viewModel as WeldaNiaStrategyViewModel).priceInput = str;
                } else {
                    (fragment.viewModel as WeldaNiaStrategyViewModel).priceInput = "0";
                }

            }
            2 -> {
                val str = o as String;
                // The state is compared with true, so a null haveLogin counts as logged out and
                // leads to the login screen.
                if ((fragment.viewModel as WeldaNiaStrategyViewModel).state.value.haveLogin == true) {
                    // When openFragment is null, nothing opens and no login is launched either.
                    CommonController.openFragment?.invoke(DepositCurrencyFragment.create(str, false))
                } else {
                    fragment.launchLogin()
                }
            }
            // Behaves exactly like mode 2.
            3->{
                val str = o as String;
                if ((fragment.viewModel as WeldaNiaStrategyViewModel).state.value.haveLogin == true) {
                    CommonController.openFragment?.invoke(DepositCurrencyFragment.create(str, false))
                } else {
                    fragment.launchLogin()
                }
            }
            4 -> {
                // A value that is not a WeldaNiaPopWindowBean throws before the view is touched.
                val bean = o as WeldaNiaPopWindowBean;

                (fragment.binding as FragmentWeldaNiaAiStrategyBinding).investmentCoinView.setData(bean.strings)

            }
            // Shows an investment input for each currency the strategy needs.
            5->{
                // The cast is unchecked for element type, so a list holding non-String items only
                // fails later, when an element is read as a String.
                val list = o as List<String>;

                // first is null only for an empty list, and in that case the else branch below
                // changes nothing.
                val first = list.firstOrNull();
                // With two or more codes, index 0 goes to the quote view and index 1 to the base
                // view, and any extra entries are ignored. The view model's priceInput then takes
                // the base view's amount and amountInput takes the quote view's amount, with
                // balance mode 3. For example, the list [A, B] shows A as quote and B as base.
                if(list.size>1){
                    (fragment.binding as FragmentWeldaNiaAiStrategyBinding).quoteInvestmentView.visibility = View.VISIBLE;
                    (fragment.binding as FragmentWeldaNiaAiStrategyBinding).baseInvestmentView.visibility = View.VISIBLE;
                    (fragment.binding as FragmentWeldaNiaAiStrategyBinding).investmentDivider.visibility = View.VISIBLE;
                    (fragment.binding as FragmentWeldaNiaAiStrategyBinding).baseInvestmentView.setCurrencyCode(list[1])
                    (fragment.binding as FragmentWeldaNiaAiStrategyBinding).quoteInvestmentView?.setCurrencyCode(

                        list[0]
                    )

                    (fragment.binding as FragmentWeldaNiaAiStrategyBinding).quoteInvestmentView.setCurrencyIconUrl(

                        (fragment.viewModel as WeldaNiaStrategyViewModel).getMarketSymbol(

                            list[0]
                        ) ?: ""
                    )

                    (fragment.binding as FragmentWeldaNiaAiStrategyBinding).baseInvestmentView.setCurrencyIconUrl(

                        (fragment.viewModel as WeldaNiaStrategyViewModel).getMarketSymbol(

                            list[1]
                        ) ?: ""
                    )
                    (fragment.viewModel as WeldaNiaStrategyViewModel).priceInput =

                        (fragment.binding as FragmentWeldaNiaAiStrategyBinding).baseInvestmentView.amountInput;
                    (fragment.viewModel as WeldaNiaStrategyViewModel).amountInput =
                        (fragment.binding as FragmentWeldaNiaAiStrategyBinding).quoteInvestmentView.amountInput
                    (fragment.viewModel as WeldaNiaStrategyViewModel).setBalanceMode(

                        3

                    )

                } else {
                    // With exactly one code, the divider is hidden and only one input is shown. A
                    // code matching the symbol's base currency gets the base input, a zeroed
                    // amountInput and balance mode 2. Any other code gets the quote input, a
                    // zeroed priceInput and balance mode 1.
                    first?.let {
                        (fragment.binding as FragmentWeldaNiaAiStrategyBinding).investmentDivider.visibility = View.GONE;
                        // When symbolInfo is null, the comparison is false, so the quote branch
                        // runs.
                        if (it == (fragment.viewModel as WeldaNiaStrategyViewModel).symbolInfo?.baseCurrencyName) {

                            (fragment.binding as FragmentWeldaNiaAiStrategyBinding).quoteInvestmentView.visibility = View.GONE

                            (fragment.binding as FragmentWeldaNiaAiStrategyBinding).baseInvestmentView.visibility = View.VISIBLE

                            (fragment.binding as FragmentWeldaNiaAiStrategyBinding).baseInvestmentView.setCurrencyCode(
                                it
                            )

                            (fragment.binding as FragmentWeldaNiaAiStrategyBinding).baseInvestmentView.setCurrencyIconUrl(

                                (fragment.viewModel as WeldaNiaStrategyViewModel).getMarketSymbol(

                                    it
                                ) ?: ""
                            )

                            (fragment.viewModel as WeldaNiaStrategyViewModel).amountInput =
                                "0"
                            (fragment.viewModel as WeldaNiaStrategyViewModel).setBalanceMode(

                                2

                            )
                        } else {

                            (fragment.binding as FragmentWeldaNiaAiStrategyBinding).

                                quoteInvestmentView.visibility = View.VISIBLE

                            (fragment.binding as FragmentWeldaNiaAiStrategyBinding).

                                baseInvestmentView.visibility = View.GONE

                            (fragment.binding as FragmentWeldaNiaAiStrategyBinding).

                                quoteInvestmentView.setCurrencyCode(it)

                            (fragment.binding as FragmentWeldaNiaAiStrategyBinding).

                                quoteInvestmentView.setCurrencyIconUrl(

                                    (fragment.viewModel as WeldaNiaStrategyViewModel).getMarketSymbol(

                                        it
                                    ) ?: ""
                                )

                            (fragment.viewModel as WeldaNiaStrategyViewModel).priceInput = "0"
                            (fragment.viewModel as WeldaNiaStrategyViewModel).setBalanceMode(
                                1
                            )
                        }
                    }
                }
            }

            6->{


                // A null or non-Boolean value throws here.
                val b = o as Boolean;

                // A false value does nothing, and so does a true one for a user who is not logged
                // in.
                if (b) {
                    if ((fragment.viewModel as WeldaNiaStrategyViewModel).state.value.haveLogin == true) {

                        (fragment.viewModel as WeldaNiaStrategyViewModel).
                        fetchGridCurrencyBalance(true)

                    }
                }
            }
            else->{

                // Covers every mode other than 0 through 6, and behaves like mode 6 except that it
                // passes false to fetchGridCurrencyBalance.
                val b = o as Boolean;

                if (b) {
                    // A null haveLogin counts as logged out, so no fetch happens.
                    if ((fragment.viewModel as WeldaNiaStrategyViewModel).state.value.haveLogin == true) {

                        (fragment.viewModel as WeldaNiaStrategyViewModel).
                        fetchGridCurrencyBalance(false)

                    }
                }
            }
        }
    }

}
