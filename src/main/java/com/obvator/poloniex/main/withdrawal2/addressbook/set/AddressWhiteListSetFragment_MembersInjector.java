package com.obvator.poloniex.main.withdrawal2.addressbook.set;

import dagger.MembersInjector;

/**
 * Has no fields or methods, so it supplies nothing to the fragment.
 */
public final class AddressWhiteListSetFragment_MembersInjector implements MembersInjector<AddressWhiteListSetFragment> {
  @Override
  public void injectMembers(AddressWhiteListSetFragment instance) {
  }
}
