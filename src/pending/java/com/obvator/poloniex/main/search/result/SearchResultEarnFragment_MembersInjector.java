package com.obvator.poloniex.main.search.result;

import dagger.MembersInjector;

public final class SearchResultEarnFragment_MembersInjector implements MembersInjector<SearchResultEarnFragment> {
  @Override
  public void injectMembers(SearchResultEarnFragment instance) {
  }
}
