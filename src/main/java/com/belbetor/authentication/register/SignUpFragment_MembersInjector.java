/*
 * Dagger member injector for SignUpFragment; injectMembers is empty, so it sets no fields.
 */
package com.belbetor.authentication.register;

import dagger.MembersInjector;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  @Override
  public void injectMembers(SignUpFragment instance) {
  }
}
