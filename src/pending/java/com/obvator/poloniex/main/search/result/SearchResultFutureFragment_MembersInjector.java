package com.obvator.poloniex.main.search.result;

import dagger.MembersInjector;

public final class SearchResultFutureFragment_MembersInjector implements MembersInjector<SearchResultFutureFragment> {
  @Override
  public void injectMembers(SearchResultFutureFragment instance) {
  }
}
