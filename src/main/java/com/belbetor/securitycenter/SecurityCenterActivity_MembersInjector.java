/*
 * Dagger members injector for SecurityCenterActivity; injectMembers leaves the instance untouched.
 */
package com.belbetor.securitycenter;

import dagger.MembersInjector;

public final class SecurityCenterActivity_MembersInjector implements MembersInjector<SecurityCenterActivity> {
  @Override  // dagger.MembersInjector
  public void injectMembers(SecurityCenterActivity instance) {
  }
}
