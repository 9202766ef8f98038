/*
 * A Dagger members injector for PayMethodDetailFragment whose injection step leaves the fragment
 * unchanged.
 */
package com.obvator.poloniex.main.otc.features.payments;

import dagger.MembersInjector;

public final class PayMethodDetailFragment_MembersInjector implements MembersInjector<PayMethodDetailFragment> {
  @Override
  public void injectMembers(PayMethodDetailFragment instance) {
  }
}
