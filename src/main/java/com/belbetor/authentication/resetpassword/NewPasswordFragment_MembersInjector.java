/*
 * Dagger member injector for NewPasswordFragment; its injectMembers body is empty, so no fields
 * get set.
 */
package com.belbetor.authentication.resetpassword;

import dagger.MembersInjector;

public final class NewPasswordFragment_MembersInjector implements MembersInjector<NewPasswordFragment> {
  @Override
  public void injectMembers(NewPasswordFragment instance) {
  }
}
