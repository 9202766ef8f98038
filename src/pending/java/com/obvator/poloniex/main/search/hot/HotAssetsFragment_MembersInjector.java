package com.obvator.poloniex.main.search.hot;

import dagger.MembersInjector;

public final class HotAssetsFragment_MembersInjector implements MembersInjector<HotAssetsFragment> {
  @Override
  public void injectMembers(HotAssetsFragment instance) {
  }
}
