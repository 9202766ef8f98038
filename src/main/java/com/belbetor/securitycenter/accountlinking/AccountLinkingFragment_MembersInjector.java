/*
 * Dagger members injector for AccountLinkingFragment whose injectMembers sets no fields on the
 * fragment.
 */
package com.belbetor.securitycenter.accountlinking;

import dagger.MembersInjector;

public final class AccountLinkingFragment_MembersInjector implements MembersInjector<AccountLinkingFragment> {
  /**
   * Called with the fragment instance; returns without touching it.
   */
  @Override
  public void injectMembers(AccountLinkingFragment instance) {
  }
}
