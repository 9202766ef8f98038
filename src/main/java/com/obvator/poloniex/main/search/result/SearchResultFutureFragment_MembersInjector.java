package com.obvator.poloniex.main.search.result;

import dagger.MembersInjector;

public final class SearchResultFutureFragment_MembersInjector implements MembersInjector<SearchResultFutureFragment> {

  /**
   * An empty shell: the Dagger step writes the injector over it.
   */
  @Override
  public void injectMembers(SearchResultFutureFragment instance) {
  }
}
