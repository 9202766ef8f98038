/*
 * Lets Dagger treat FuturePriceReminderFragment as injectable; injectMembers does nothing to the
 * instance it receives, so calling it is harmless.
 */
package com.obvator.poloniex.main.ticketreminder.future;

import dagger.MembersInjector;

public final class FuturePriceReminderFragment_MembersInjector implements MembersInjector<FuturePriceReminderFragment> {
  @Override
  public void injectMembers(FuturePriceReminderFragment instance) {
    // No members to inject.
  }
}
