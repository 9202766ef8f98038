/*
 * Injector for ReferralQRCodeFragment with no dependencies; injectMembers leaves the instance as
 * it is.
 */
package com.obvator.poloniex.main.referral;

import dagger.MembersInjector;

public final class ReferralQRCodeFragment_MembersInjector implements MembersInjector<ReferralQRCodeFragment> {
    public ReferralQRCodeFragment_MembersInjector() {

    }

    @Override
    public void injectMembers(ReferralQRCodeFragment instance) {
    }
}
