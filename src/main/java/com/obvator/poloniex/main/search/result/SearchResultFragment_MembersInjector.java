package com.obvator.poloniex.main.search.result;

import dagger.MembersInjector;

public final class SearchResultFragment_MembersInjector implements MembersInjector<SearchResultFragment> {

  /**
   * An empty shell: the Dagger step writes the injector over it.
   */
  @Override
  public void injectMembers(SearchResultFragment instance) {
  }
}
