package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news;

import dagger.MembersInjector;

/**
 * Dagger members injector bound to the PlateNewsFragment type.
 */
public final class PlateNewsFragment_MembersInjector implements MembersInjector<PlateNewsFragment> {
  @Override
  public void injectMembers(PlateNewsFragment instance) {
  }
}
