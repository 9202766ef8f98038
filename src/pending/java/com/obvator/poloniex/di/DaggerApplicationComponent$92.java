/*
 * Turns creation of AccountActivityFragmentSubcomponent builders into a Provider whose get
 * constructs a new inner builder of the held component every time.
 */
package com.obvator.poloniex.di;

import javax.inject.Provider;

class DaggerApplicationComponent$92
    implements Provider<ActivityBuilderModule_AccountActivityFragment.AccountActivityFragmentSubcomponent.Builder> {
  final DaggerApplicationComponent applicationComponent;

  public DaggerApplicationComponent$92(DaggerApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityBuilderModule_AccountActivityFragment.AccountActivityFragmentSubcomponent.Builder get() {
    // A null component throws NullPointerException at this qualified creation.
    return applicationComponent
        .new AccountActivityFragmentSubcomponentBuilder();
  }
}
