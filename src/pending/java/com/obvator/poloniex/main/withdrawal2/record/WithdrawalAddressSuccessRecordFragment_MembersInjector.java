/*
 * Dagger MembersInjector for WithdrawalAddressSuccessRecordFragment; injectMembers is empty, so
 * the fragment receives no injected fields at all.
 */
package com.obvator.poloniex.main.withdrawal2.record;

import dagger.MembersInjector;

public final class WithdrawalAddressSuccessRecordFragment_MembersInjector implements MembersInjector<WithdrawalAddressSuccessRecordFragment> {
  @Override
  public void injectMembers(WithdrawalAddressSuccessRecordFragment instance) {
  }
}
