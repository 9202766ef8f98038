/*
 * Dagger member injector for ResetSuccessFragment; its injectMembers body is empty, so no fields
 * get set.
 */
package com.belbetor.authentication.resetpassword;

import dagger.MembersInjector;

public final class ResetSuccessFragment_MembersInjector implements MembersInjector<ResetSuccessFragment> {
  @Override
  public void injectMembers(ResetSuccessFragment instance) {
  }
}
