package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content;

import dagger.MembersInjector;

/**
 * Dagger members injector bound to the ContentListFragment type.
 */
public final class ContentListFragment_MembersInjector implements MembersInjector<ContentListFragment> {
  @Override
  public void injectMembers(ContentListFragment instance) {
  }
}
