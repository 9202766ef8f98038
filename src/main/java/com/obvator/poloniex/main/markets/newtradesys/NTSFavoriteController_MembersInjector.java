package com.obvator.poloniex.main.markets.newtradesys;

import dagger.MembersInjector;

/**
 * Members injector for NTSFavoriteController; injectMembers leaves the instance unchanged.
 */
public final class NTSFavoriteController_MembersInjector implements MembersInjector<NTSFavoriteController> {
  @Override
  public void injectMembers(NTSFavoriteController instance) {
  }
}
