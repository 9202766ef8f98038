/*
 * Dagger members injector for SecurityVerifyActivity; injectMembers performs no injection at all.
 */
package com.belbetor.securityverify;

import dagger.MembersInjector;

public final class SecurityVerifyActivity_MembersInjector implements MembersInjector<SecurityVerifyActivity> {
  @Override
  public void injectMembers(SecurityVerifyActivity instance) {
  }
}
