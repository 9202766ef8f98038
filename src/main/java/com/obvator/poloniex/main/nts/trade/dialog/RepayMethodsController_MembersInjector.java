/*
 * Dagger members injector for RepayMethodsController, whose injectMembers sets nothing and leaves
 * the instance unchanged.
 */
package com.obvator.poloniex.main.nts.trade.dialog;

import dagger.MembersInjector;

public final class RepayMethodsController_MembersInjector implements MembersInjector<RepayMethodsController> {

    @Override
    public void injectMembers(RepayMethodsController instance) {
    }
}
