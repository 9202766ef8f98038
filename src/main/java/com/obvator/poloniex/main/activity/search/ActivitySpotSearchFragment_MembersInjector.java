/*
 * Provides the Dagger members-injection step for ActivitySpotSearchFragment; it injects nothing
 * and leaves the instance unchanged.
 */
package com.obvator.poloniex.main.activity.search;

import dagger.MembersInjector;

public final class ActivitySpotSearchFragment_MembersInjector
    implements MembersInjector<ActivitySpotSearchFragment> {
  @Override
  public void injectMembers(ActivitySpotSearchFragment instance) {
  }
}
