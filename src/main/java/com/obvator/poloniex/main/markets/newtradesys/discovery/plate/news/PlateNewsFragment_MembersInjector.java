package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news;

import dagger.MembersInjector;

/**
 * Members injector for PlateNewsFragment; injectMembers leaves the instance unchanged.
 */
public final class PlateNewsFragment_MembersInjector implements MembersInjector<PlateNewsFragment> {
  @Override
  public void injectMembers(PlateNewsFragment instance) {
  }
}
