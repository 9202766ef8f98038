/*
 * Dagger members injector for the tpsl edit activity; injectMembers performs no field assignments
 * at all.
 */
package com.obvator.poloniex.main.futures.trade.tpsl;

import dagger.MembersInjector;

public final class FuturesPositionTpslEditActivity_MembersInjector implements MembersInjector<FuturesPositionTpslEditActivity> {

    @Override
    public void injectMembers(FuturesPositionTpslEditActivity instance) {
    }
}
