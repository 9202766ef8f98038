/*
 * Lets Dagger treat ReminderInfoListFragment as injectable; injectMembers sets no fields on the
 * instance it gets.
 */
package com.obvator.poloniex.main.ticketreminder;

import dagger.MembersInjector;

public final class ReminderInfoListFragment_MembersInjector implements MembersInjector<ReminderInfoListFragment> {
  @Override
  public void injectMembers(ReminderInfoListFragment instance) {
    // No members to inject.
  }
}
