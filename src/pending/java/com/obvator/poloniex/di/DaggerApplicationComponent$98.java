/*
 * Wraps PasskeyListFragmentSubcomponent builder creation in a Provider whose get makes a new inner
 * builder of the held component each time.
 */
package com.obvator.poloniex.di;

import javax.inject.Provider;

class DaggerApplicationComponent$98
    implements Provider<ActivityBuilderModule_PasskeyListFragment.PasskeyListFragmentSubcomponent.Builder> {
  final DaggerApplicationComponent applicationComponent;

  public DaggerApplicationComponent$98(DaggerApplicationComponent applicationComponent) {
    // Set once; this component encloses every builder handed out.
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityBuilderModule_PasskeyListFragment.PasskeyListFragmentSubcomponent.Builder get(
      ) {
    return applicationComponent
        .new PasskeyListFragmentSubcomponentBuilder();
  }
}
