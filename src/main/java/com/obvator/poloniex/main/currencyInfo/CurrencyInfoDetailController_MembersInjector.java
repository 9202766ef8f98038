/*
 * Implements MembersInjector for CurrencyInfoDetailController; injectMembers leaves the passed
 * instance untouched.
 */
package com.obvator.poloniex.main.currencyInfo;

import dagger.MembersInjector;

public final class CurrencyInfoDetailController_MembersInjector implements MembersInjector<CurrencyInfoDetailController> {
  @Override
  public void injectMembers(CurrencyInfoDetailController instance) {
  }
}
