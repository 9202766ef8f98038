/*
 * Dagger members injector for SecurityFragment; its injectMembers body is empty.
 */
package com.belbetor.securitycenter.security;

import dagger.MembersInjector;

public final class SecurityFragment_MembersInjector implements MembersInjector<SecurityFragment> {
  @Override
  public void injectMembers(SecurityFragment instance) {
  }
}
