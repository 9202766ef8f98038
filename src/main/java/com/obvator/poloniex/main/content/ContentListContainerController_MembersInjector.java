/*
 * Dagger members injector for ContentListContainerController; injectMembers returns at once
 * without touching the instance, null included.
 */
package com.obvator.poloniex.main.content;

import dagger.MembersInjector;

public final class ContentListContainerController_MembersInjector implements MembersInjector<ContentListContainerController> {
  @Override
  public void injectMembers(ContentListContainerController instance) {
    // Nothing to inject.
  }
}
