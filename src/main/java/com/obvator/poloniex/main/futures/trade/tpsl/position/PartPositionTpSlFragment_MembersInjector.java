/*
 * Dagger members injector for the partial-position fragment; injectMembers assigns nothing to the
 * given instance.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position;

import dagger.MembersInjector;

public final class PartPositionTpSlFragment_MembersInjector implements MembersInjector<PartPositionTpSlFragment> {

    @Override
    public void injectMembers(PartPositionTpSlFragment instance) {
    }
}
