/*
 * Members injector for the target-price fragment whose injectMembers leaves the fragment
 * untouched.
 */
package com.obvator.poloniex.main.futures.trade.calculator;

import dagger.MembersInjector;

public final class FutureCalculatorTargetPriceFragment_MembersInjector implements MembersInjector<FutureCalculatorTargetPriceFragment> {
    public void injectMembers(FutureCalculatorTargetPriceFragment futureCalculatorTargetPriceFragment) {
    }
}
