/*
 * Meets Dagger's MembersInjector contract for SymbolReminderInfoFragment; injectMembers changes
 * nothing on the instance it is passed.
 */
package com.obvator.poloniex.main.ticketreminder;

import dagger.MembersInjector;

public final class SymbolReminderInfoFragment_MembersInjector implements MembersInjector<SymbolReminderInfoFragment> {
  @Override
  public void injectMembers(SymbolReminderInfoFragment instance) {
    // No members to inject.
  }
}
