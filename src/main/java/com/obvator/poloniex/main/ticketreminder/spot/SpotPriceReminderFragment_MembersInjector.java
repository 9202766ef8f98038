/*
 * Gives Dagger a MembersInjector for SpotPriceReminderFragment whose single method sets nothing on
 * the instance it is passed.
 */
package com.obvator.poloniex.main.ticketreminder.spot;

import dagger.MembersInjector;

public final class SpotPriceReminderFragment_MembersInjector implements MembersInjector<SpotPriceReminderFragment> {
  @Override
  public void injectMembers(SpotPriceReminderFragment instance) {
    // No members to inject.
  }
}
