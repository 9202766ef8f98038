package com.obvator.poloniex.main.search.hot;

import dagger.MembersInjector;

public final class HotAssetsFragment_MembersInjector implements MembersInjector<HotAssetsFragment> {

  /**
   * An empty shell: the Dagger step writes the injector over it.
   */
  @Override
  public void injectMembers(HotAssetsFragment instance) {
  }
}
