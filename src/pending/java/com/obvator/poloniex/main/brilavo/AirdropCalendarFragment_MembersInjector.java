package com.obvator.poloniex.main.brilavo;

import dagger.MembersInjector;

/**
 * Holds no providers, so the constructor takes nothing to inject.
 */
public final class AirdropCalendarFragment_MembersInjector implements MembersInjector<AirdropCalendarFragment> {
    public AirdropCalendarFragment_MembersInjector() {

    }

    @Override
    public void injectMembers(AirdropCalendarFragment instance) {
    }
}
