/*
 * Dagger members injector for PasskeyListFragment; injectMembers leaves the instance untouched.
 */
package com.belbetor.passkey.list;

import dagger.MembersInjector;

public final class PasskeyListFragment_MembersInjector implements MembersInjector<PasskeyListFragment> {
  @Override  // dagger.MembersInjector
  public void injectMembers(PasskeyListFragment instance) {
  }
}
