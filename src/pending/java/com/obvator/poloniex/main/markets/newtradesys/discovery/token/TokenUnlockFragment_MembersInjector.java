package com.obvator.poloniex.main.markets.newtradesys.discovery.token;

import dagger.MembersInjector;

/**
 * Dagger members injector for TokenUnlockFragment; it declares no fields or methods of its own.
 */
public final class TokenUnlockFragment_MembersInjector implements MembersInjector<TokenUnlockFragment> {
  @Override
  public void injectMembers(TokenUnlockFragment instance) {
  }
}
