/*
 * Dagger members injector for FingerprintLockController; its injectMembers sets nothing on the
 * passed instance.
 */
package com.obvator.poloniex.main.security.fingerprint;

import dagger.MembersInjector;

public final class FingerprintLockController_MembersInjector implements MembersInjector<FingerprintLockController> {
  @Override
  public void injectMembers(FingerprintLockController instance) {
  }
}
