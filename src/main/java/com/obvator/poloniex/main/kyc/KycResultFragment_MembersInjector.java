/*
 * Dagger members injector for KycResultFragment; its empty injectMembers sets nothing.
 */
package com.obvator.poloniex.main.kyc;

import dagger.MembersInjector;

public final class KycResultFragment_MembersInjector implements MembersInjector<KycResultFragment> {
  @Override
  public void injectMembers(KycResultFragment instance) {
  }
}
