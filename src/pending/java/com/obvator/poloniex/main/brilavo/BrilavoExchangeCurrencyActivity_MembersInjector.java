package com.obvator.poloniex.main.brilavo;

import dagger.MembersInjector;

/**
 * Holds no providers, so the constructor takes nothing to inject.
 */
public final class BrilavoExchangeCurrencyActivity_MembersInjector implements MembersInjector<BrilavoExchangeCurrencyActivity> {
    public BrilavoExchangeCurrencyActivity_MembersInjector() {

    }

    @Override
    public void injectMembers(BrilavoExchangeCurrencyActivity instance) {
    }
}
