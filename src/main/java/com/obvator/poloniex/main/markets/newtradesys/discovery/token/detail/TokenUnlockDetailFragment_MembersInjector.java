package com.obvator.poloniex.main.markets.newtradesys.discovery.token.detail;

import dagger.MembersInjector;

/**
 * Members injector for TokenUnlockDetailFragment; injectMembers leaves the instance unchanged.
 */
public final class TokenUnlockDetailFragment_MembersInjector implements MembersInjector<TokenUnlockDetailFragment> {
  @Override
  public void injectMembers(TokenUnlockDetailFragment instance) {
  }
}
