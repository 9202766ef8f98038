/*
 * Exposes LoginRecordFragmentSubcomponent builder creation as a Provider; each get makes a fresh
 * builder tied to the stored component.
 */
package com.obvator.poloniex.di;

import javax.inject.Provider;

class DaggerApplicationComponent$94
    implements Provider<ActivityBuilderModule_LoginRecordFragment.LoginRecordFragmentSubcomponent.Builder> {
  /**
   * Enclosing instance for every builder created by get; it is never reassigned after
   * construction.
   */
  final DaggerApplicationComponent applicationComponent;

  public DaggerApplicationComponent$94(DaggerApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityBuilderModule_LoginRecordFragment.LoginRecordFragmentSubcomponent.Builder get() {
    return applicationComponent
        .new LoginRecordFragmentSubcomponentBuilder();
  }
}
