/*
 * Dagger members injector for ActivitySpotDetailFragment; injectMembers leaves the instance
 * unchanged, so injection does nothing.
 */
package com.obvator.poloniex.main.activity.cm.spot;

import dagger.MembersInjector;

public final class ActivitySpotDetailFragment_MembersInjector implements MembersInjector<ActivitySpotDetailFragment> {
  @Override
  public void injectMembers(ActivitySpotDetailFragment instance) {
    // No members to inject.
  }
}
