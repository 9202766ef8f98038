/*
 * Dagger members injector for SlideMarketController; injectMembers performs no field injection and
 * returns without touching the instance.
 */
package com.obvator.poloniex.main.nts.slide;

import dagger.MembersInjector;

public final class SlideMarketController_MembersInjector implements MembersInjector<SlideMarketController> {
  @Override
  public void injectMembers(SlideMarketController instance) {
  }
}
