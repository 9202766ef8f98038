/*
 * Provides a MembersInjector for TokenEconomyController whose injectMembers does nothing.
 */
package com.obvator.poloniex.main.currencyInfo;

import dagger.MembersInjector;

public final class TokenEconomyController_MembersInjector implements MembersInjector<TokenEconomyController> {
  @Override
  public void injectMembers(TokenEconomyController instance) {
  }
}
