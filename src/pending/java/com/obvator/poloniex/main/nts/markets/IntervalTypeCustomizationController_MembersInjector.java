package com.obvator.poloniex.main.nts.markets;

import dagger.MembersInjector;

/**
 * Member injector type for IntervalTypeCustomizationController; this class declares no fields and
 * injects no members.
 */
public final class IntervalTypeCustomizationController_MembersInjector implements MembersInjector<IntervalTypeCustomizationController> {

  @Override
  public void injectMembers(IntervalTypeCustomizationController instance) {
  }
}
