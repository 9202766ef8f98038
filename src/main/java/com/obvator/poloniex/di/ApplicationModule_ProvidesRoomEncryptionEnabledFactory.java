/*
 * Supplies the Boolean binding from providesRoomEncryptionEnabled through Dagger's Factory
 * interface. get() delegates through provideInstance and always yields true.
 */
package com.obvator.poloniex.di;

import dagger.internal.Factory;

public final class ApplicationModule_ProvidesRoomEncryptionEnabledFactory implements Factory<Boolean> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesRoomEncryptionEnabledFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideInstance(module);
  }

  public static Boolean provideInstance(ApplicationModule module) {
    // The primitive true from providesRoomEncryptionEnabled is autoboxed to Boolean.TRUE so that
    // it fits Factory<Boolean>.
    return providesRoomEncryptionEnabled(module);
  }

  public static ApplicationModule_ProvidesRoomEncryptionEnabledFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesRoomEncryptionEnabledFactory(module);
  }

  public static boolean providesRoomEncryptionEnabled(ApplicationModule instance) {
    return true;
  }
}
