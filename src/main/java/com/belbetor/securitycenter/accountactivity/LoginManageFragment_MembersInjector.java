/*
 * Dagger members injector for LoginManageFragment; injectMembers leaves the instance untouched.
 */
package com.belbetor.securitycenter.accountactivity;

import dagger.MembersInjector;

public final class LoginManageFragment_MembersInjector implements MembersInjector<LoginManageFragment> {
  @Override  // dagger.MembersInjector
  public void injectMembers(LoginManageFragment instance) {
  }
}
