/*
 * Injector for ReferralShareFragment with no dependencies; injectMembers leaves the instance as it
 * is.
 */
package com.obvator.poloniex.main.referral;

import dagger.MembersInjector;

public final class ReferralShareFragment_MembersInjector implements MembersInjector<ReferralShareFragment> {
    public ReferralShareFragment_MembersInjector() {

    }

    @Override
    public void injectMembers(ReferralShareFragment instance) {
    }
}
