/*
 * Dagger members injector for KycCertificationResultFragment; its empty injectMembers sets
 * nothing.
 */
package com.obvator.poloniex.main.kyc;

import dagger.MembersInjector;

public final class KycCertificationResultFragment_MembersInjector implements MembersInjector<KycCertificationResultFragment> {
  @Override
  public void injectMembers(KycCertificationResultFragment instance) {
  }
}
