/*
 * Dagger members injector for ChangeEmailFragment; injectMembers leaves the instance untouched.
 */
package com.belbetor.securitycenter.email.changeemail;

import dagger.MembersInjector;

public final class ChangeEmailFragment_MembersInjector implements MembersInjector<ChangeEmailFragment> {
  @Override
  public void injectMembers(ChangeEmailFragment instance) {
  }
}
