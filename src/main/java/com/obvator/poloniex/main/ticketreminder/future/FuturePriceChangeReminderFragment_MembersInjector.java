/*
 * Gives Dagger a MembersInjector for FuturePriceChangeReminderFragment; the inject call returns at
 * once and sets no fields on the fragment.
 */
package com.obvator.poloniex.main.ticketreminder.future;

import dagger.MembersInjector;

public final class FuturePriceChangeReminderFragment_MembersInjector implements MembersInjector<FuturePriceChangeReminderFragment> {
  @Override
  public void injectMembers(FuturePriceChangeReminderFragment instance) {
    // No members to inject.
  }
}
