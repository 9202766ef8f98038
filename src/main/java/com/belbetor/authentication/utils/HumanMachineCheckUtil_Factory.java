/*
 * Dagger factory that builds HumanMachineCheckUtil from a Context, SharedPreferences and
 * LoginRepository. The three providers are stored once by create or the constructor. Each get call
 * asks each provider for a value and passes the values to a new HumanMachineCheckUtil, so nothing
 * is cached here and any reuse depends on the providers. newHumanMachineCheckUtil skips the
 * providers and takes the three values directly.
 */
package com.belbetor.authentication.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.login.datasource.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HumanMachineCheckUtil_Factory implements Factory<HumanMachineCheckUtil> {

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  public HumanMachineCheckUtil_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public HumanMachineCheckUtil get() {
    // Delegates to provideInstance so the instance path and the static path build the object the
    // same way.
    return provideInstance(contextProvider, sharedPreferencesProvider, loginRepositoryProvider);
  }

  public static HumanMachineCheckUtil_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new HumanMachineCheckUtil_Factory(contextProvider, sharedPreferencesProvider, loginRepositoryProvider);
  }

  public static HumanMachineCheckUtil provideInstance(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    // The providers are read in argument order: context, then preferences, then repository.
    return new HumanMachineCheckUtil(contextProvider.get(), sharedPreferencesProvider.get(), loginRepositoryProvider.get());
  }

  public static HumanMachineCheckUtil newHumanMachineCheckUtil(Context context,
      SharedPreferences sharedPreferences, LoginRepository loginRepository) {
    return new HumanMachineCheckUtil(context, sharedPreferences, loginRepository);
  }
}
