/*
 * Dagger members injector for CTOrderDetailFragment; calling injectMembers has no effect on the
 * instance.
 */
package com.obvator.poloniex.main.futures.ralvovo.detail;

import dagger.MembersInjector;

public final class CTOrderDetailFragment_MembersInjector implements MembersInjector<CTOrderDetailFragment> {
  @Override
  public void injectMembers(CTOrderDetailFragment instance) {
  }
}
