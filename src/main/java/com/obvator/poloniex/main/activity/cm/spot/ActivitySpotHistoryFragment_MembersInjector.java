/*
 * Dagger members injector for ActivitySpotHistoryFragment; injectMembers does not touch the
 * instance, so injection has no effect.
 */
package com.obvator.poloniex.main.activity.cm.spot;

import dagger.MembersInjector;

public final class ActivitySpotHistoryFragment_MembersInjector implements MembersInjector<ActivitySpotHistoryFragment> {
  @Override
  public void injectMembers(ActivitySpotHistoryFragment instance) {
    // No members to inject.
  }
}
