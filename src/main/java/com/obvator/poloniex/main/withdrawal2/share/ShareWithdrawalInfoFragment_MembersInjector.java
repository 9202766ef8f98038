/*
 * MembersInjector for ShareWithdrawalInfoFragment whose injectMembers is empty, so injection
 * assigns no fields on the instance.
 */
package com.obvator.poloniex.main.withdrawal2.share;

import dagger.MembersInjector;

public final class ShareWithdrawalInfoFragment_MembersInjector implements MembersInjector<ShareWithdrawalInfoFragment> {
  @Override
  public void injectMembers(ShareWithdrawalInfoFragment instance) {
  }
}
