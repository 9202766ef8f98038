package com.obvator.poloniex.main.search.result;

import dagger.MembersInjector;

public final class SearchResultSpotFragment_MembersInjector implements MembersInjector<SearchResultSpotFragment> {
  @Override
  public void injectMembers(SearchResultSpotFragment instance) {
  }
}
