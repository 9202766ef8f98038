/*
 * Dagger members injector for the new address fragment; injectMembers leaves the instance
 * unchanged.
 */
package com.obvator.poloniex.main.withdrawal.settings;

import dagger.MembersInjector;

public final class NewAddressFragment_MembersInjector implements MembersInjector<NewAddressFragment> {
  @Override
  public void injectMembers(NewAddressFragment instance) {
  }
}
