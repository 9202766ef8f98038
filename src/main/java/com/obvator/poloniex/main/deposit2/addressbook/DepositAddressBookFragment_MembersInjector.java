/*
 * Dagger members injector for the deposit address-book fragment; injectMembers writes no fields.
 */
package com.obvator.poloniex.main.deposit2.addressbook;

import dagger.MembersInjector;

public final class DepositAddressBookFragment_MembersInjector implements MembersInjector<DepositAddressBookFragment> {
  @Override
  public void injectMembers(DepositAddressBookFragment instance) {
  }
}
