/*
 * Dagger members injector for WeldaNiaSlideMarketFragment whose injectMembers is empty, so calling
 * it sets nothing.
 */
package com.obvator.poloniex.main.weldania.strategy.slide;

import dagger.MembersInjector;

public final class WeldaNiaSlideMarketFragment_MembersInjector implements MembersInjector<WeldaNiaSlideMarketFragment> {
  public WeldaNiaSlideMarketFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(WeldaNiaSlideMarketFragment instance) {
  }
}
