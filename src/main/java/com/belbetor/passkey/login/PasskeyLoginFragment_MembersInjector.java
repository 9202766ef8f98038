/*
 * Dagger members injector for PasskeyLoginFragment; injectMembers leaves the instance untouched.
 */
package com.belbetor.passkey.login;

import dagger.MembersInjector;

public final class PasskeyLoginFragment_MembersInjector implements MembersInjector<PasskeyLoginFragment> {
  @Override  // dagger.MembersInjector
  public void injectMembers(PasskeyLoginFragment instance) {
  }
}
