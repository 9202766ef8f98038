/*
 * Dagger members injector for KycCertificationSecondFragment; its empty injectMembers sets
 * nothing.
 */
package com.obvator.poloniex.main.kyc;

import dagger.MembersInjector;

public final class KycCertificationSecondFragment_MembersInjector implements MembersInjector<KycCertificationSecondFragment> {
  @Override
  public void injectMembers(KycCertificationSecondFragment instance) {
  }
}
