/*
 * Dagger members injector for SlideAllMarketsController whose injectMembers sets no fields,
 * leaving each instance unchanged.
 */
package com.obvator.poloniex.main.nts.slide;

import dagger.MembersInjector;

public final class SlideAllMarketsController_MembersInjector implements MembersInjector<SlideAllMarketsController> {
  @Override
  public void injectMembers(SlideAllMarketsController instance) {
  }
}
