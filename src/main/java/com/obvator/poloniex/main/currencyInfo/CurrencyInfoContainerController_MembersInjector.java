/*
 * A MembersInjector for CurrencyInfoContainerController whose injectMembers is empty and sets
 * nothing on the instance.
 */
package com.obvator.poloniex.main.currencyInfo;

import dagger.MembersInjector;

public final class CurrencyInfoContainerController_MembersInjector implements MembersInjector<CurrencyInfoContainerController> {
  @Override
  public void injectMembers(CurrencyInfoContainerController instance) {
  }
}
