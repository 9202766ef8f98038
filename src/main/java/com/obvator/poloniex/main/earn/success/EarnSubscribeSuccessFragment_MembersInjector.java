/*
 * Dagger members injector for EarnSubscribeSuccessFragment, whose empty injectMembers leaves the
 * instance untouched.
 */
package com.obvator.poloniex.main.earn.success;

import dagger.MembersInjector;

public final class EarnSubscribeSuccessFragment_MembersInjector implements MembersInjector<EarnSubscribeSuccessFragment> {
  @Override
  public void injectMembers(EarnSubscribeSuccessFragment instance) {
  }
}
