/*
 * Meets Dagger's MembersInjector contract for SpotPriceChangeReminderFragment; injectMembers
 * leaves the given fragment unchanged and has no side effects.
 */
package com.obvator.poloniex.main.ticketreminder.spot;

import dagger.MembersInjector;

public final class SpotPriceChangeReminderFragment_MembersInjector implements MembersInjector<SpotPriceChangeReminderFragment> {
  @Override
  public void injectMembers(SpotPriceChangeReminderFragment instance) {
    // No members to inject.
  }
}
