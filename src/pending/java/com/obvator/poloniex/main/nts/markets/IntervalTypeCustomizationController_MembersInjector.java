package com.obvator.poloniex.main.nts.markets;

import dagger.MembersInjector;

/**
 * Member injector type for IntervalTypeCustomizationController; this class declares no fields or
 * methods.
 */
public final class IntervalTypeCustomizationController_MembersInjector implements MembersInjector<IntervalTypeCustomizationController> {

}
