/*
 * Injector for MerchantAdvertisementListFragment that holds no providers; injectMembers leaves the
 * instance unchanged.
 */
package com.obvator.poloniex.main.otc.merchant;

import dagger.MembersInjector;

public final class MerchantAdvertisementListFragment_MembersInjector implements MembersInjector<MerchantAdvertisementListFragment> {
    public MerchantAdvertisementListFragment_MembersInjector() {

    }

    @Override
    public void injectMembers(MerchantAdvertisementListFragment instance) {
    }
}
