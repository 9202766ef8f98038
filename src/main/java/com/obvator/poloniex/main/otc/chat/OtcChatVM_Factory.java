/*
 * A Dagger factory that builds OtcChatVM from four providers: the application, the trade-system
 * repository, the upload manager and the OTC manager. get() hands the providers to
 * provideInstance, which reads each one once per call, so every get() constructs a new view model.
 * create wraps the four providers in a factory, and newOtcChatVM builds directly from values that
 * are already resolved.
 */
package com.obvator.poloniex.main.otc.chat;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.otc.OtcManager;
import com.velrivex.poloniex.domain.upload.UpLoadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcChatVM_Factory implements Factory<OtcChatVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<UpLoadManager> upLoadManagerProvider;

  private final Provider<OtcManager> otcManagerProvider;

  public OtcChatVM_Factory(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<UpLoadManager> upLoadManagerProvider,
      Provider<OtcManager> otcManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.upLoadManagerProvider = upLoadManagerProvider;
    this.otcManagerProvider = otcManagerProvider;
  }

  @Override
  public OtcChatVM get() {
    // The providers are read only now, not when the factory was built, so each call sees whatever
    // they supply at that moment.
    return provideInstance(applicationProvider, repositoryProvider, upLoadManagerProvider,
        otcManagerProvider);
  }

  public static OtcChatVM_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<UpLoadManager> upLoadManagerProvider,
      Provider<OtcManager> otcManagerProvider) {
    return new OtcChatVM_Factory(applicationProvider, repositoryProvider, upLoadManagerProvider, otcManagerProvider);
  }

  public static OtcChatVM newOtcChatVM(Application application,
      NewTradeSystemRepository repository, UpLoadManager upLoadManager,
      OtcManager otcManager) {
    // Skips the providers entirely; the caller passes ready dependencies in the constructor's
    // order.
    return new OtcChatVM(application, repository, upLoadManager, otcManager);
  }

  public static OtcChatVM provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<UpLoadManager> upLoadManagerProvider,
      Provider<OtcManager> otcManagerProvider) {
    // Resolves the providers in constructor argument order; a provider that returns a fresh object
    // each time gives each view model its own dependency.
    return new OtcChatVM(applicationProvider.get(), repositoryProvider.get(), upLoadManagerProvider.get(), otcManagerProvider.get());
  }
}
