/*
 * Provides MfaManager objects for Dagger. Each is constructed from an MfaRepository that get
 * resolves from the stored provider on every call.
 */
package com.velrivex.poloniex.domain.mfa;

import com.velrivex.poloniex.domain.mfa.datasource.MfaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MfaManager_Factory implements Factory<MfaManager> {
  private final Provider<MfaRepository> mfaRepositoryProvider;

  public MfaManager_Factory(Provider<MfaRepository> mfaRepositoryProvider) {
    this.mfaRepositoryProvider = mfaRepositoryProvider;
  }

  @Override
  public MfaManager get() {
    return provideInstance(mfaRepositoryProvider);
  }

  public static MfaManager_Factory create(Provider<MfaRepository> mfaRepositoryProvider) {
    return new MfaManager_Factory(mfaRepositoryProvider);
  }

  public static MfaManager newMfaManager(MfaRepository mfaRepository) {
    // For callers that already hold an MfaRepository; unlike provideInstance, it never touches a
    // Provider and passes the repository straight to the constructor.
    return new MfaManager(mfaRepository);
  }

  public static MfaManager provideInstance(Provider<MfaRepository> mfaRepositoryProvider) {
    return new MfaManager(mfaRepositoryProvider.get());
  }
}
