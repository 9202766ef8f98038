/*
 * Produces DeviceManager objects for Dagger from four Providers: a device repository, a
 * NewTradeSystemRepository, a SessionManager and a LanguageRepository. The constructor only stores
 * the Providers, and nothing is resolved until get() hands them to provideInstance for resolution
 * and construction. Every get() creates a new DeviceManager. create builds the same wiring from
 * Providers, and newDeviceManager builds it from resolved instances.
 */
package com.velrivex.poloniex.domain.device;

import com.velrivex.poloniex.domain.device.datasource.DeviceRepository;
import com.velrivex.poloniex.domain.language.LanguageRepository;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceManager_Factory implements Factory<DeviceManager> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<NewTradeSystemRepository> ntsRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  public DeviceManager_Factory(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<LanguageRepository> languageRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.ntsRepositoryProvider = ntsRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
  }

  @Override
  public DeviceManager get() {
    // Delegating to the static provideInstance keeps one construction path, shared with callers
    // that hold only the Providers.
    return provideInstance(deviceRepositoryProvider, ntsRepositoryProvider, sessionManagerProvider, languageRepositoryProvider);
  }

  public static DeviceManager_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<LanguageRepository> languageRepositoryProvider) {
    return new DeviceManager_Factory(deviceRepositoryProvider, ntsRepositoryProvider, sessionManagerProvider, languageRepositoryProvider);
  }

  /**
   * Bypasses Provider lookup entirely, so the arguments are passed to the DeviceManager
   * constructor exactly as given, nulls included.
   */
  public static DeviceManager newDeviceManager(DeviceRepository deviceRepository,
      NewTradeSystemRepository ntsRepository, SessionManager sessionManager,
      LanguageRepository languageRepository) {
    return new DeviceManager(deviceRepository, ntsRepository, sessionManager, languageRepository);
  }

  public static DeviceManager provideInstance(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<LanguageRepository> languageRepositoryProvider) {
    // The four get() calls run left to right, device repository first and language repository
    // last. If one Provider throws, the earlier ones have already been resolved and no manager is
    // returned.
    return new DeviceManager(deviceRepositoryProvider.get(), ntsRepositoryProvider.get(), sessionManagerProvider.get(), languageRepositoryProvider.get());
  }
}
