/*
 * A Dagger members injector for MyPayMethodFragment that leaves the fragment unchanged.
 */
package com.obvator.poloniex.main.otc.features.payments;

import dagger.MembersInjector;

public final class MyPayMethodFragment_MembersInjector implements MembersInjector<MyPayMethodFragment> {
  @Override
  public void injectMembers(MyPayMethodFragment instance) {
  }
}
