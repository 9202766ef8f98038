package com.obvator.poloniex.main.markets.newtradesys.discovery.token;

import dagger.MembersInjector;

/**
 * Members injector for TokenUnlockFragment; injectMembers leaves the instance unchanged.
 */
public final class TokenUnlockFragment_MembersInjector implements MembersInjector<TokenUnlockFragment> {
  @Override
  public void injectMembers(TokenUnlockFragment instance) {
  }
}
