/*
 * Provides SwitchAccountFragmentSubcomponent builders, creating a new one on each get call as an
 * inner instance of the application component kept in the field.
 */
package com.obvator.poloniex.di;

import javax.inject.Provider;

class DaggerApplicationComponent$99
    implements Provider<ActivityBuilderModule_SwitchAccountFragment.SwitchAccountFragmentSubcomponent.Builder> {
  final DaggerApplicationComponent applicationComponent;

  public DaggerApplicationComponent$99(DaggerApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityBuilderModule_SwitchAccountFragment.SwitchAccountFragmentSubcomponent.Builder get(
      ) {
    // Two calls give two distinct builders, and a null component throws NullPointerException here.
    return applicationComponent
        .new SwitchAccountFragmentSubcomponentBuilder();
  }
}
