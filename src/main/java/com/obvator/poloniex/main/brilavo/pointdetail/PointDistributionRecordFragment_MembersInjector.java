/*
 * Gives PointDistributionRecordFragment a MembersInjector whose injectMembers does nothing, and
 * because the body never touches the instance, even a null argument passes without error.
 */
package com.obvator.poloniex.main.brilavo.pointdetail;

import dagger.MembersInjector;

public final class PointDistributionRecordFragment_MembersInjector implements MembersInjector<PointDistributionRecordFragment> {

  // No injected members.
  @Override
  public void injectMembers(PointDistributionRecordFragment instance) {
  }
}
