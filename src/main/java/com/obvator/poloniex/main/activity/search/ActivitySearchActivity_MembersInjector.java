/*
 * Provides the Dagger members-injection step for ActivitySearchActivity; it injects nothing and
 * leaves the instance unchanged.
 */
package com.obvator.poloniex.main.activity.search;

import dagger.MembersInjector;

public final class ActivitySearchActivity_MembersInjector
    implements MembersInjector<ActivitySearchActivity> {
  @Override
  public void injectMembers(ActivitySearchActivity instance) {
  }
}
