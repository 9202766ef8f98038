/*
 * Dagger members injector for KycStatusFragment; its empty injectMembers sets nothing.
 */
package com.obvator.poloniex.main.kyc;

import dagger.MembersInjector;

public final class KycStatusFragment_MembersInjector implements MembersInjector<KycStatusFragment> {
  @Override
  public void injectMembers(KycStatusFragment instance) {
  }
}
