/*
 * A Dagger members injector for SelectPaymentMethodFragment whose injection step leaves the
 * fragment unchanged.
 */
package com.obvator.poloniex.main.otc.features.payments;

import dagger.MembersInjector;

public final class SelectPaymentMethodFragment_MembersInjector implements MembersInjector<SelectPaymentMethodFragment> {
  @Override
  public void injectMembers(SelectPaymentMethodFragment instance) {
  }
}
