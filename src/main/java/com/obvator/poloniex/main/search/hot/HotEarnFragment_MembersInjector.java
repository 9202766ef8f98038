package com.obvator.poloniex.main.search.hot;

import dagger.MembersInjector;

public final class HotEarnFragment_MembersInjector implements MembersInjector<HotEarnFragment> {

  /**
   * An empty shell: the Dagger step writes the injector over it.
   */
  @Override
  public void injectMembers(HotEarnFragment instance) {
  }
}
