package com.obvator.poloniex.main.brilavo;

import dagger.MembersInjector;

/**
 * Holds no providers, so the constructor takes nothing to inject.
 */
public final class BrilavoAssetsFragment_MembersInjector implements MembersInjector<BrilavoAssetsFragment> {
    public BrilavoAssetsFragment_MembersInjector() {

    }

    @Override
    public void injectMembers(BrilavoAssetsFragment instance) {
    }
}
