/*
 * Dagger members injector for OtcAppealFirstFragment whose injectMembers does nothing, so no
 * fields are set.
 */
package com.obvator.poloniex.main.otc.appeal;

import dagger.MembersInjector;

public final class OtcAppealFirstFragment_MembersInjector implements MembersInjector<OtcAppealFirstFragment> {
  @Override
  public void injectMembers(OtcAppealFirstFragment instance) {
  }
}
