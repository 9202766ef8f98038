/*
 * Gives Dagger a MembersInjector for ReminderRuleManageFragment whose injectMembers sets nothing
 * on the given instance.
 */
package com.obvator.poloniex.main.ticketreminder;

import dagger.MembersInjector;

public final class ReminderRuleManageFragment_MembersInjector implements MembersInjector<ReminderRuleManageFragment> {
  @Override
  public void injectMembers(ReminderRuleManageFragment instance) {
    // No members to inject.
  }
}
