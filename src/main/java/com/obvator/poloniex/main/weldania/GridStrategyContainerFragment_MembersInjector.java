/*
 * Satisfies the member-injection contract for GridStrategyContainerFragment while setting nothing:
 * injectMembers leaves the instance unchanged.
 */
package com.obvator.poloniex.main.weldania;

import dagger.MembersInjector;

public final class GridStrategyContainerFragment_MembersInjector
    implements MembersInjector<GridStrategyContainerFragment> {
  @Override
  public void injectMembers(GridStrategyContainerFragment instance) {}
}
