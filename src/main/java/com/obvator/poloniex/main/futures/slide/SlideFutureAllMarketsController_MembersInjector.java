/*
 * Dagger members injector for the all-markets slide controller; injectMembers leaves whatever
 * instance it is given untouched.
 */
package com.obvator.poloniex.main.futures.slide;

import dagger.MembersInjector;

public final class SlideFutureAllMarketsController_MembersInjector implements MembersInjector<SlideFutureAllMarketsController> {
  // The controller has no injected members.
  @Override
  public void injectMembers(SlideFutureAllMarketsController instance) {
  }
}
