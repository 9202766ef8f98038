/*
 * Dagger member injector for CustomerServiceFragment; injectMembers sets nothing on the given
 * instance.
 */
package com.obvator.poloniex.main.me.cs;

import dagger.MembersInjector;

public final class CustomerServiceFragment_MembersInjector implements MembersInjector<CustomerServiceFragment> {
  @Override
  public void injectMembers(CustomerServiceFragment instance) {
  }
}
