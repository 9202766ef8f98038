/*
 * Supplies SignupManager objects to Dagger, each wrapping a SignupRepository taken from the stored
 * provider at the moment get or provideInstance runs. create is the static entry point that wraps
 * a provider in a new factory. newSignupManager builds directly from a repository already in hand.
 */
package com.velrivex.poloniex.domain.signup;

import com.velrivex.poloniex.domain.signup.datasource.SignupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupManager_Factory implements Factory<SignupManager> {
  private final Provider<SignupRepository> signupRepositoryProvider;

  public SignupManager_Factory(Provider<SignupRepository> signupRepositoryProvider) {
    this.signupRepositoryProvider = signupRepositoryProvider;
  }

  @Override
  public SignupManager get() {
    return provideInstance(signupRepositoryProvider);
  }

  public static SignupManager_Factory create(
      Provider<SignupRepository> signupRepositoryProvider) {
    return new SignupManager_Factory(signupRepositoryProvider);
  }

  public static SignupManager newSignupManager(SignupRepository signupRepository) {
    return new SignupManager(signupRepository);
  }

  public static SignupManager provideInstance(
      Provider<SignupRepository> signupRepositoryProvider) {
    return new SignupManager(signupRepositoryProvider.get());
  }
}
