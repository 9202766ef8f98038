package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content;

import dagger.MembersInjector;

/**
 * Members injector for ContentListFragment; injectMembers leaves the instance unchanged.
 */
public final class ContentListFragment_MembersInjector implements MembersInjector<ContentListFragment> {
  @Override
  public void injectMembers(ContentListFragment instance) {
  }
}
