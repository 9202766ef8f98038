/*
 * A Dagger members injector for AddPayMethodFragment that leaves the fragment unchanged.
 */
package com.obvator.poloniex.main.otc.features.payments;

import dagger.MembersInjector;

public final class AddPayMethodFragment_MembersInjector implements MembersInjector<AddPayMethodFragment> {
  @Override
  public void injectMembers(AddPayMethodFragment instance) {
  }
}
