/*
 * Members injector for the profit fragment; its injectMembers is empty and sets no fields.
 */
package com.obvator.poloniex.main.futures.trade.calculator;

import dagger.MembersInjector;

public final class FutureCalculatorProfitFragment_MembersInjector implements MembersInjector<FutureCalculatorProfitFragment> {
    public void injectMembers(FutureCalculatorProfitFragment futureCalculatorProfitFragment) {
    }
}
