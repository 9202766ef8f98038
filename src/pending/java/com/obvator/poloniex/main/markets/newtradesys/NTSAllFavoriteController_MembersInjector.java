package com.obvator.poloniex.main.markets.newtradesys;

import dagger.MembersInjector;

/**
 * Dagger members injector bound to the NTSAllFavoriteController type.
 */
public final class NTSAllFavoriteController_MembersInjector implements MembersInjector<NTSAllFavoriteController> {
  @Override
  public void injectMembers(NTSAllFavoriteController instance) {
  }
}
