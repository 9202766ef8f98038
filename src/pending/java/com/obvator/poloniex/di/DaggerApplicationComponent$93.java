/*
 * Provides LoginManageFragmentSubcomponent builders, each a new inner instance of the application
 * component passed to the constructor.
 */
package com.obvator.poloniex.di;

import javax.inject.Provider;

class DaggerApplicationComponent$93
    implements Provider<ActivityBuilderModule_LoginManageFragment.LoginManageFragmentSubcomponent.Builder> {
  final DaggerApplicationComponent applicationComponent;

  public DaggerApplicationComponent$93(DaggerApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityBuilderModule_LoginManageFragment.LoginManageFragmentSubcomponent.Builder get() {
    // Nothing is reused, so two get calls return two distinct builders.
    return applicationComponent
        .new LoginManageFragmentSubcomponentBuilder();
  }
}
