package com.obvator.poloniex.main.search.result;

import dagger.MembersInjector;

public final class SearchResultEarnFragment_MembersInjector implements MembersInjector<SearchResultEarnFragment> {

  /**
   * An empty shell: the Dagger step writes the injector over it.
   */
  @Override
  public void injectMembers(SearchResultEarnFragment instance) {
  }
}
