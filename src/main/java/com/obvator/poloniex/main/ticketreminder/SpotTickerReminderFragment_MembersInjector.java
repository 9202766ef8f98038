/*
 * Lets Dagger inject SpotTickerReminderFragment; injectMembers returns at once and leaves the
 * fragment's fields as they were.
 */
package com.obvator.poloniex.main.ticketreminder;

import dagger.MembersInjector;

public final class SpotTickerReminderFragment_MembersInjector implements MembersInjector<SpotTickerReminderFragment> {
  @Override
  public void injectMembers(SpotTickerReminderFragment instance) {
    // No members to inject.
  }
}
