/*
 * Dagger members injector for KycCertificationMethodFragment; its empty injectMembers sets no
 * fields.
 */
package com.obvator.poloniex.main.kyc;

import dagger.MembersInjector;

public final class KycCertificationMethodFragment_MembersInjector implements MembersInjector<KycCertificationMethodFragment> {
  @Override
  public void injectMembers(KycCertificationMethodFragment instance) {
  }
}
