/*
 * Implements Dagger's MembersInjector for AddressBookEditFragment; the empty injectMembers sets
 * nothing on the instance.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.edit;

import dagger.MembersInjector;

public final class AddressBookEditFragment_MembersInjector implements MembersInjector<AddressBookEditFragment> {
  @Override
  public void injectMembers(AddressBookEditFragment instance) {
  }
}
