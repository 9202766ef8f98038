/*
 * Dagger members injector for EarnRedeemSuccessFragment; injectMembers has an empty body and
 * injects nothing.
 */
package com.obvator.poloniex.main.earn.success;

import dagger.MembersInjector;

public final class EarnRedeemSuccessFragment_MembersInjector implements MembersInjector<EarnRedeemSuccessFragment> {
  @Override
  public void injectMembers(EarnRedeemSuccessFragment instance) {
  }
}
