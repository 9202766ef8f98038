/*
 * Dagger members injector for SecurityVerifyFragment; its injectMembers has no body.
 */
package com.belbetor.securityverify.verify;

import dagger.MembersInjector;

public final class SecurityVerifyFragment_MembersInjector implements MembersInjector<SecurityVerifyFragment> {
  @Override
  public void injectMembers(SecurityVerifyFragment instance) {
  }
}
