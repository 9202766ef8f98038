/*
 * Dagger members injector for KycCertificationFirstFragment; its empty injectMembers sets nothing.
 */
package com.obvator.poloniex.main.kyc;

import dagger.MembersInjector;

public final class KycCertificationFirstFragment_MembersInjector implements MembersInjector<KycCertificationFirstFragment> {
  @Override
  public void injectMembers(KycCertificationFirstFragment instance) {
  }
}
