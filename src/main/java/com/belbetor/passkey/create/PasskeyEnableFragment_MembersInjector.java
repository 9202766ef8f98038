/*
 * Dagger members injector for PasskeyEnableFragment; injectMembers leaves the instance untouched.
 */
package com.belbetor.passkey.create;

import dagger.MembersInjector;

public final class PasskeyEnableFragment_MembersInjector implements MembersInjector<PasskeyEnableFragment> {
  @Override  // dagger.MembersInjector
  public void injectMembers(PasskeyEnableFragment instance) {
  }
}
