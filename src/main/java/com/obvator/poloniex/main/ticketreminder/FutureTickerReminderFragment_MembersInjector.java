/*
 * Gives Dagger a MembersInjector for FutureTickerReminderFragment; injectMembers leaves the passed
 * fragment exactly as it was.
 */
package com.obvator.poloniex.main.ticketreminder;

import dagger.MembersInjector;

public final class FutureTickerReminderFragment_MembersInjector implements MembersInjector<FutureTickerReminderFragment> {
  @Override
  public void injectMembers(FutureTickerReminderFragment instance) {
    // No members to inject.
  }
}
