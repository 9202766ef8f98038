/*
 * Supplies a MembersInjector for ContentDetailFragment whose injectMembers leaves the instance it
 * is given unchanged.
 */
package com.obvator.poloniex.main.content.contentDetail;

import dagger.MembersInjector;

public final class ContentDetailFragment_MembersInjector implements MembersInjector<ContentDetailFragment> {
  @Override
  public void injectMembers(ContentDetailFragment instance) {
  }
}
