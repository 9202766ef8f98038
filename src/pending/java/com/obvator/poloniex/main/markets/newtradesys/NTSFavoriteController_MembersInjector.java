package com.obvator.poloniex.main.markets.newtradesys;

import dagger.MembersInjector;

/**
 * Dagger members injector bound to the NTSFavoriteController type.
 */
public final class NTSFavoriteController_MembersInjector implements MembersInjector<NTSFavoriteController> {
  @Override
  public void injectMembers(NTSFavoriteController instance) {
  }
}
