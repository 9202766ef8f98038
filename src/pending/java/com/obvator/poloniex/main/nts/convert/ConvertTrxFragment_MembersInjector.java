package com.obvator.poloniex.main.nts.convert;

import dagger.MembersInjector;

/**
 * Member injector type for ConvertTrxFragment; this class declares no fields or methods.
 */
public final class ConvertTrxFragment_MembersInjector implements MembersInjector<ConvertTrxFragment> {
  @Override
  public void injectMembers(ConvertTrxFragment instance) {
  }
}
