package com.obvator.poloniex.main.nts.wallet2.spot;

import dagger.MembersInjector;

/**
 * Injects nothing. The body is empty, so the fragment is left unchanged.
 */
public final class EarnAutoSubscribeTipFragment_MembersInjector implements MembersInjector<EarnAutoSubscribeTipFragment> {
  @Override
  public void injectMembers(EarnAutoSubscribeTipFragment instance) {
  }
}
