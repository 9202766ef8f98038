/*
 * Dagger members injector for the withdrawal settings fragment; injectMembers leaves the instance
 * unchanged.
 */
package com.obvator.poloniex.main.withdrawal.settings;

import dagger.MembersInjector;

public final class WithdrawalSettingsFragment_MembersInjector implements MembersInjector<WithdrawalSettingsFragment> {
  @Override
  public void injectMembers(WithdrawalSettingsFragment instance) {
  }
}
