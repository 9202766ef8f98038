/*
 * Builds LoginManager objects for Dagger from six dependencies: the Application, a
 * LoginRepository, a CustomerManager, a SessionManager, SharedPreferences and a SessionService.
 * The factory keeps one Provider per dependency, and create and the constructor only store them.
 * Each get call goes through provideInstance, which resolves all six and calls the LoginManager
 * constructor. newLoginManager is the variant for callers that already hold resolved values. The
 * six parameters appear in the same order in every method.
 */
package com.velrivex.poloniex.domain.login;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.login.datasource.LoginRepository;
import com.velrivex.poloniex.domain.session.SessionManager;
import com.velrivex.poloniex.domain.session.datasource.SessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginManager_Factory implements Factory<LoginManager> {
  /**
   * Typed as Application even though it is named contextProvider; its value fills the
   * constructor's Application parameter.
   */
  private final Provider<Application> contextProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public LoginManager_Factory(Provider<Application> contextProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.contextProvider = contextProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public LoginManager get() {
    // Every call resolves all six providers again, so any provider that hands out new objects
    // gives each LoginManager its own dependency instances.
    return provideInstance(contextProvider, loginRepositoryProvider, customerManagerProvider, sessionManagerProvider, sharedPreferencesProvider, sessionServiceProvider);
  }

  public static LoginManager_Factory create(Provider<Application> contextProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionService> sessionServiceProvider) {
    // Providers are stored in the same order as the constructor declares them, so each field lines
    // up with its matching parameter.
    return new LoginManager_Factory(contextProvider, loginRepositoryProvider, customerManagerProvider, sessionManagerProvider, sharedPreferencesProvider, sessionServiceProvider);
  }

  public static LoginManager newLoginManager(Application context,
      LoginRepository loginRepository, CustomerManager customerManager,
      SessionManager sessionManager, SharedPreferences sharedPreferences,
      SessionService sessionService) {
    return new LoginManager(context, loginRepository, customerManager, sessionManager, sharedPreferences, sessionService);
  }

  public static LoginManager provideInstance(Provider<Application> contextProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionService> sessionServiceProvider) {
    // Providers are resolved left to right, Application first and SessionService last. If one of
    // them throws, the later providers are not queried and no LoginManager is created.
    return new LoginManager(contextProvider.get(), loginRepositoryProvider.get(), customerManagerProvider.get(), sessionManagerProvider.get(), sharedPreferencesProvider.get(), sessionServiceProvider.get());
  }
}
