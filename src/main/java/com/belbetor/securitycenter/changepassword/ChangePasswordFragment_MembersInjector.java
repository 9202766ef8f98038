/*
 * Dagger members injector for ChangePasswordFragment; injectMembers leaves the instance unchanged.
 */
package com.belbetor.securitycenter.changepassword;

import dagger.MembersInjector;

public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  @Override
  public void injectMembers(ChangePasswordFragment instance) {
  }
}
