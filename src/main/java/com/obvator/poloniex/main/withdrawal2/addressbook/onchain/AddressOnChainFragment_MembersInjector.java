/*
 * Implements Dagger's MembersInjector for AddressOnChainFragment; the empty injectMembers sets
 * nothing on the instance.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain;

import dagger.MembersInjector;

public final class AddressOnChainFragment_MembersInjector implements MembersInjector<AddressOnChainFragment> {
  @Override
  public void injectMembers(AddressOnChainFragment instance) {
  }
}
