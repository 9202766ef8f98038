package com.obvator.poloniex.main.otc.appeal;

import dagger.MembersInjector;

/**
 * This injects no fields, so injection sets nothing on OtcAppealSecondFragment through this
 * type.
 */
public final class OtcAppealSecondFragment_MembersInjector implements MembersInjector<OtcAppealSecondFragment> {
  @Override
  public void injectMembers(OtcAppealSecondFragment instance) {
  }
}
