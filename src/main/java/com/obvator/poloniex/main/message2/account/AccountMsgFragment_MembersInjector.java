/*
 * Dagger member injector for AccountMsgFragment; injectMembers assigns nothing to the given
 * instance.
 */
package com.obvator.poloniex.main.message2.account;

import dagger.MembersInjector;

public final class AccountMsgFragment_MembersInjector implements MembersInjector<AccountMsgFragment> {
  @Override
  public void injectMembers(AccountMsgFragment instance) {
  }
}
