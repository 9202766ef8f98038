/*
 * Dagger member injector for LoginFragment; injectMembers is empty, so injection sets no fields.
 */
package com.belbetor.authentication.login;

import dagger.MembersInjector;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  @Override
  public void injectMembers(LoginFragment instance) {
  }
}
