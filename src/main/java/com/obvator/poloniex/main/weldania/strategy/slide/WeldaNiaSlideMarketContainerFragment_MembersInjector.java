/*
 * Dagger members injector for WeldaNiaSlideMarketContainerFragment; injectMembers has an empty
 * body, so the container fragment gets no fields set by this injector.
 */
package com.obvator.poloniex.main.weldania.strategy.slide;

import dagger.MembersInjector;

public final class WeldaNiaSlideMarketContainerFragment_MembersInjector implements MembersInjector<WeldaNiaSlideMarketContainerFragment> {
  public WeldaNiaSlideMarketContainerFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(WeldaNiaSlideMarketContainerFragment instance) {
  }
}
