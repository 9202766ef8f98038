/*
 * Dagger members injector for ContentListController; its injectMembers has an empty body, so
 * nothing changes.
 */
package com.obvator.poloniex.main.content;

import dagger.MembersInjector;

public final class ContentListController_MembersInjector implements MembersInjector<ContentListController> {
  @Override
  public void injectMembers(ContentListController instance) {
    // Nothing to inject.
  }
}
