package com.obvator.poloniex.main.brilavo;

import dagger.MembersInjector;

/**
 * Holds no providers, so the constructor takes nothing to inject.
 */
public final class BrilavoHomeFragment_MembersInjector implements MembersInjector<BrilavoHomeFragment> {
    public BrilavoHomeFragment_MembersInjector() {

    }

    @Override
    public void injectMembers(BrilavoHomeFragment instance) {
    }
}
