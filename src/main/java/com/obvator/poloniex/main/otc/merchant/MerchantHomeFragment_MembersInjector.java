/*
 * Injector for MerchantHomeFragment with no dependencies; injectMembers does nothing to the
 * instance.
 */
package com.obvator.poloniex.main.otc.merchant;

import dagger.MembersInjector;

public final class MerchantHomeFragment_MembersInjector implements MembersInjector<MerchantHomeFragment> {
    public MerchantHomeFragment_MembersInjector() {

    }

    @Override
    public void injectMembers(MerchantHomeFragment instance) {
    }
}
