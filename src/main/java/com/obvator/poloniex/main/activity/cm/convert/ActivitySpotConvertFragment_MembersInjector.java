/*
 * Dagger members injector for ActivitySpotConvertFragment; injectMembers leaves the instance
 * unchanged, so member injection does nothing.
 */
package com.obvator.poloniex.main.activity.cm.convert;

import dagger.MembersInjector;

public final class ActivitySpotConvertFragment_MembersInjector implements MembersInjector<ActivitySpotConvertFragment> {
  @Override
  public void injectMembers(ActivitySpotConvertFragment instance) {
    // No members to inject.
  }
}
