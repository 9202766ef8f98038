/*
 * Dagger member injector for SettingsFragment; injectMembers leaves the given instance unchanged.
 */
package com.obvator.poloniex.main.me.settings;

import dagger.MembersInjector;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  @Override
  public void injectMembers(SettingsFragment instance) {
  }
}
