/*
 * Dagger members injector for LoginRecordFragment; injectMembers leaves the instance untouched.
 */
package com.belbetor.securitycenter.accountactivity;

import dagger.MembersInjector;

public final class LoginRecordFragment_MembersInjector implements MembersInjector<LoginRecordFragment> {
  @Override  // dagger.MembersInjector
  public void injectMembers(LoginRecordFragment instance) {
  }
}
