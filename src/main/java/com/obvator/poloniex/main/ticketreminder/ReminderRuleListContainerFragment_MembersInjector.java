/*
 * Meets Dagger's MembersInjector contract for ReminderRuleListContainerFragment; calling
 * injectMembers leaves the instance unchanged and has no effect.
 */
package com.obvator.poloniex.main.ticketreminder;

import dagger.MembersInjector;

public final class ReminderRuleListContainerFragment_MembersInjector implements MembersInjector<ReminderRuleListContainerFragment> {
  @Override
  public void injectMembers(ReminderRuleListContainerFragment instance) {
    // No members to inject.
  }
}
