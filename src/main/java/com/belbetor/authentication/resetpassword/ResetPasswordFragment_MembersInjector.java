/*
 * Dagger member injector for ResetPasswordFragment; its injectMembers body is empty, so no fields
 * get set.
 */
package com.belbetor.authentication.resetpassword;

import dagger.MembersInjector;

public final class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {
  @Override
  public void injectMembers(ResetPasswordFragment instance) {
  }
}
