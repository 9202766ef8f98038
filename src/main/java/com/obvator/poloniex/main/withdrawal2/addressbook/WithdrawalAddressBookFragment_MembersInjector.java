/*
 * Implements Dagger's MembersInjector for WithdrawalAddressBookFragment; injectMembers has an
 * empty body, so it sets nothing on the instance.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook;

import dagger.MembersInjector;

public final class WithdrawalAddressBookFragment_MembersInjector implements MembersInjector<WithdrawalAddressBookFragment> {
  @Override
  public void injectMembers(WithdrawalAddressBookFragment instance) {
  }
}
