package com.obvator.poloniex.main.nts.convert;

import dagger.MembersInjector;

/**
 * Members injector for ConvertTrxFragment; injectMembers leaves the instance unchanged.
 */
public final class ConvertTrxFragment_MembersInjector implements MembersInjector<ConvertTrxFragment> {
  @Override
  public void injectMembers(ConvertTrxFragment instance) {
  }
}
