package com.obvator.poloniex.main.markets.newtradesys;

import dagger.MembersInjector;

/**
 * Members injector for NTSAllFavoriteController; injectMembers leaves the instance unchanged.
 */
public final class NTSAllFavoriteController_MembersInjector implements MembersInjector<NTSAllFavoriteController> {
  @Override
  public void injectMembers(NTSAllFavoriteController instance) {
  }
}
