/*
 * Implements Dagger's MembersInjector for AddressInnerFragment; the empty injectMembers sets
 * nothing on the instance.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner;

import dagger.MembersInjector;

public final class AddressInnerFragment_MembersInjector implements MembersInjector<AddressInnerFragment> {
  @Override
  public void injectMembers(AddressInnerFragment instance) {
  }
}
