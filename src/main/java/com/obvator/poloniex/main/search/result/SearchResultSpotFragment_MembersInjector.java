package com.obvator.poloniex.main.search.result;

import dagger.MembersInjector;

public final class SearchResultSpotFragment_MembersInjector implements MembersInjector<SearchResultSpotFragment> {

  /**
   * An empty shell: the Dagger step writes the injector over it.
   */
  @Override
  public void injectMembers(SearchResultSpotFragment instance) {
  }
}
