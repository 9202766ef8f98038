/*
 * Dagger members injector for AccountActivityFragment; injectMembers leaves the instance untouched
 * and injects nothing.
 */
package com.belbetor.securitycenter.accountactivity;

import dagger.MembersInjector;

public final class AccountActivityFragment_MembersInjector implements MembersInjector<AccountActivityFragment> {
  @Override  // dagger.MembersInjector
  public void injectMembers(AccountActivityFragment instance) {
  }
}
