/*
 * Dagger members injector for this fragment; injectMembers returns without touching the given
 * instance.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position;

import dagger.MembersInjector;

public final class AllPositionTpSlFragment_MembersInjector implements MembersInjector<AllPositionTpSlFragment> {

    @Override
    public void injectMembers(AllPositionTpSlFragment instance) {
    }
}
