/*
 * Dagger members injector for SpotEarnRedemptionFragment whose injectMembers leaves the given
 * instance unchanged.
 */
package com.obvator.poloniex.main.earn.redemption;

import dagger.MembersInjector;

public final class SpotEarnRedemptionFragment_MembersInjector implements MembersInjector<SpotEarnRedemptionFragment> {
  @Override
  public void injectMembers(SpotEarnRedemptionFragment instance) {
  }
}
