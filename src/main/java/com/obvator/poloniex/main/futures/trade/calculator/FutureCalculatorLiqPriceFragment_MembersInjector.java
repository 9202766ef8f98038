/*
 * Members injector for the liquidation-price fragment whose injectMembers does nothing to the
 * fragment.
 */
package com.obvator.poloniex.main.futures.trade.calculator;

import dagger.MembersInjector;

public final class FutureCalculatorLiqPriceFragment_MembersInjector implements MembersInjector<FutureCalculatorLiqPriceFragment> {
    public void injectMembers(FutureCalculatorLiqPriceFragment futureCalculatorLiqPriceFragment) {
    }
}
