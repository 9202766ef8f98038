package com.obvator.poloniex.main.markets.newtradesys.discovery.token.detail;

import dagger.MembersInjector;

/**
 * Dagger members injector for TokenUnlockDetailFragment; it declares no fields or methods of its
 * own.
 */
public final class TokenUnlockDetailFragment_MembersInjector implements MembersInjector<TokenUnlockDetailFragment> {
  @Override
  public void injectMembers(TokenUnlockDetailFragment instance) {
  }
}
