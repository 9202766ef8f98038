package com.obvator.poloniex.main.search.result;

import dagger.MembersInjector;

public final class SearchResultFragment_MembersInjector implements MembersInjector<SearchResultFragment> {
  @Override
  public void injectMembers(SearchResultFragment instance) {
  }
}
