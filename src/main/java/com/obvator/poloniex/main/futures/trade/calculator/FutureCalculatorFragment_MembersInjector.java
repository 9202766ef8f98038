/*
 * Empty members injector for the calculator fragment; injectMembers has no work to do.
 */
package com.obvator.poloniex.main.futures.trade.calculator;

import dagger.MembersInjector;

public final class FutureCalculatorFragment_MembersInjector implements MembersInjector<FutureCalculatorFragment> {
    public void injectMembers(FutureCalculatorFragment futureCalculatorFragment) {
    }
}
