/*
 * Dagger members injector for PasskeyVerifyFragment; injectMembers leaves the instance untouched.
 */
package com.belbetor.securityverify.passkey;

import dagger.MembersInjector;

public final class PasskeyVerifyFragment_MembersInjector implements MembersInjector<PasskeyVerifyFragment> {
  @Override
  public void injectMembers(PasskeyVerifyFragment instance) {
  }
}
