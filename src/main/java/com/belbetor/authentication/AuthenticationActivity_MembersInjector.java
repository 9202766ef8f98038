/*
 * Fulfils Dagger's member injection for AuthenticationActivity but sets no fields, leaving the
 * instance unchanged.
 */
package com.belbetor.authentication;

import dagger.MembersInjector;

public final class AuthenticationActivity_MembersInjector implements MembersInjector<AuthenticationActivity> {
  @Override
  public void injectMembers(AuthenticationActivity instance) {
  }
}
