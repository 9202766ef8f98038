/*
 * Dagger members injector for the set-tpsl activity; injectMembers changes nothing on the
 * instance.
 */
package com.obvator.poloniex.main.futures.trade.tpsl;

import dagger.MembersInjector;

public final class FutureSetTpSlActivity_MembersInjector implements MembersInjector<FutureSetTpSlActivity> {

    @Override
    public void injectMembers(FutureSetTpSlActivity instance) {
    }
}
