/*
 * Dagger members injector for WithdrawalHtxFragment; injectMembers is empty and sets nothing.
 */
package com.obvator.poloniex.main.withdrawal2.htx;

import dagger.MembersInjector;

public final class WithdrawalHtxFragment_MembersInjector implements MembersInjector<WithdrawalHtxFragment> {
  @Override
  public void injectMembers(WithdrawalHtxFragment instance) {
  }
}
