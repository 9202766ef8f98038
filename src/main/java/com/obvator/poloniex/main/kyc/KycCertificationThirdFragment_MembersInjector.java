/*
 * Dagger members injector for KycCertificationThirdFragment; its empty injectMembers sets nothing.
 */
package com.obvator.poloniex.main.kyc;

import dagger.MembersInjector;

public final class KycCertificationThirdFragment_MembersInjector implements MembersInjector<KycCertificationThirdFragment> {
  @Override
  public void injectMembers(KycCertificationThirdFragment instance) {
  }
}
