package com.obvator.poloniex.main.search.hot;

import dagger.MembersInjector;

public final class HotEarnFragment_MembersInjector implements MembersInjector<HotEarnFragment> {
  @Override
  public void injectMembers(HotEarnFragment instance) {
  }
}
