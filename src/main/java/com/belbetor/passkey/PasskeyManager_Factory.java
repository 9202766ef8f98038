/*
 * Serves as the dagger Factory for PasskeyManager through one shared INSTANCE. get and both static
 * methods construct a new PasskeyManager on every call, so nothing is cached.
 */
package com.belbetor.passkey;

import dagger.internal.Factory;

public final class PasskeyManager_Factory implements Factory<PasskeyManager> {

  private static final PasskeyManager_Factory INSTANCE = new PasskeyManager_Factory();

  public static PasskeyManager_Factory create() {
    return INSTANCE;
  }

  public static PasskeyManager newPasskeyManager() {
    return new PasskeyManager();
  }

  public static PasskeyManager provideInstance() {
    return new PasskeyManager();
  }

  @Override
  public PasskeyManager get() {
    return PasskeyManager_Factory.provideInstance();
  }
}
