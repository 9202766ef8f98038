/*
 * Dagger factory for MfaResultManager. create returns one shared stateless factory, while get,
 * provideInstance and newMfaResultManager each construct a new manager on every call.
 */
package com.obvator.poloniex.main.mfa;

import dagger.internal.Factory;

public final class MfaResultManager_Factory implements Factory<MfaResultManager> {
  private static final MfaResultManager_Factory INSTANCE = new MfaResultManager_Factory();

  @Override
  public MfaResultManager get() {
    return provideInstance();
  }

  public static MfaResultManager_Factory create() {
    return INSTANCE;
  }

  public static MfaResultManager provideInstance() {
    return new MfaResultManager();
  }

  public static MfaResultManager newMfaResultManager() {
    return new MfaResultManager();
  }
}
