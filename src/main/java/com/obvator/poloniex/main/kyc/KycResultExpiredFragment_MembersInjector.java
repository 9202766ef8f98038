/*
 * Dagger members injector for KycResultExpiredFragment; its empty injectMembers sets nothing.
 */
package com.obvator.poloniex.main.kyc;

import dagger.MembersInjector;

public final class KycResultExpiredFragment_MembersInjector implements MembersInjector<KycResultExpiredFragment> {
  @Override
  public void injectMembers(KycResultExpiredFragment instance) {
  }
}
