/*
 * Empty members injector for the average-entry-price fragment, so calling injectMembers leaves the
 * fragment unchanged.
 */
package com.obvator.poloniex.main.futures.trade.calculator;

import dagger.MembersInjector;

public final class FutureCalculatorAvgEntryPriceFragment_MembersInjector implements MembersInjector<FutureCalculatorAvgEntryPriceFragment> {
    public void injectMembers(FutureCalculatorAvgEntryPriceFragment futureCalculatorAvgEntryPriceFragment) {
    }
}
