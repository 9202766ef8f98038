/*
 * Supplies WalletManager objects to Dagger with no dependencies. create returns the single static
 * factory instance, and each call to get, provideInstance or newWalletManager constructs a new
 * WalletManager.
 */
package com.velrivex.poloniex.domain.wallet;

import dagger.internal.Factory;

public final class WalletManager_Factory implements Factory<WalletManager> {
  private static final WalletManager_Factory INSTANCE = new WalletManager_Factory();

  @Override
  public WalletManager get() {
    return provideInstance();
  }

  public static WalletManager_Factory create() {
    return INSTANCE;
  }

  public static WalletManager newWalletManager() {
    return new WalletManager();
  }

  public static WalletManager provideInstance() {
    return new WalletManager();
  }
}
