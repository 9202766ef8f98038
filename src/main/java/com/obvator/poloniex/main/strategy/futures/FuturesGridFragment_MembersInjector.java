/*
 * Member injector for FuturesGridFragment whose injectMembers sets no fields on the fragment.
 */
package com.obvator.poloniex.main.strategy.futures;

import dagger.MembersInjector;

public final class FuturesGridFragment_MembersInjector
    implements MembersInjector<FuturesGridFragment> {

  @Override
  public void injectMembers(FuturesGridFragment instance) {
  }
}
