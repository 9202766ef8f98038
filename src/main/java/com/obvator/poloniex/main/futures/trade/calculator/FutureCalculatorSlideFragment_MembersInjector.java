/*
 * Empty members injector for the slide fragment, so injection changes nothing on it.
 */
package com.obvator.poloniex.main.futures.trade.calculator;

import dagger.MembersInjector;

public final class FutureCalculatorSlideFragment_MembersInjector implements MembersInjector<FutureCalculatorSlideFragment> {
    public void injectMembers(FutureCalculatorSlideFragment futureCalculatorSlideFragment) {
    }
}
