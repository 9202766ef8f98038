/*
 * Dagger members injector for this activity; its injectMembers call leaves the instance untouched.
 */
package com.obvator.poloniex.main.futures.trade.tpsl;

import dagger.MembersInjector;

public final class FuturePositionTpSlActivity_MembersInjector implements MembersInjector<FuturePositionTpSlActivity> {

    @Override
    public void injectMembers(FuturePositionTpSlActivity instance) {
    }
}
