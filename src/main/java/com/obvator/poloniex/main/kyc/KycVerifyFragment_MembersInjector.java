/*
 * Dagger members injector for KycVerifyFragment; its empty injectMembers sets nothing.
 */
package com.obvator.poloniex.main.kyc;

import dagger.MembersInjector;

public final class KycVerifyFragment_MembersInjector implements MembersInjector<KycVerifyFragment> {
  @Override
  public void injectMembers(KycVerifyFragment instance) {
  }
}
