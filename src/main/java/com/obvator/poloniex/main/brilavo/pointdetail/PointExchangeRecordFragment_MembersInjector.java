/*
 * Provides PointExchangeRecordFragment with an injector that has nothing to set, so a call to
 * injectMembers returns at once and leaves the fragment as it was.
 */
package com.obvator.poloniex.main.brilavo.pointdetail;

import dagger.MembersInjector;

public final class PointExchangeRecordFragment_MembersInjector implements MembersInjector<PointExchangeRecordFragment> {

  // No injected members.
  @Override
  public void injectMembers(PointExchangeRecordFragment instance) {
  }
}
