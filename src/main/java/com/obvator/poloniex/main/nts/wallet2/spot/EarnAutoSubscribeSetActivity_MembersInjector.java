/*
 * Dagger member injector for EarnAutoSubscribeSetActivity; its empty injectMembers leaves every
 * instance unchanged.
 */
package com.obvator.poloniex.main.nts.wallet2.spot;

import dagger.MembersInjector;

public final class EarnAutoSubscribeSetActivity_MembersInjector implements MembersInjector<EarnAutoSubscribeSetActivity> {
  @Override
  public void injectMembers(EarnAutoSubscribeSetActivity instance) {
  }
}
