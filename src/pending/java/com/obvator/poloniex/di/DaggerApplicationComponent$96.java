/*
 * Hands out PasskeyLoginFragmentSubcomponent builders through a Provider and builds a new inner
 * builder of the application component on every get call.
 */
package com.obvator.poloniex.di;

import javax.inject.Provider;

class DaggerApplicationComponent$96
    implements Provider<ActivityBuilderModule_PasskeyLoginFragment.PasskeyLoginFragmentSubcomponent.Builder> {
  final DaggerApplicationComponent applicationComponent;

  public DaggerApplicationComponent$96(DaggerApplicationComponent applicationComponent) {
    // Every builder this provider creates shares this component as its enclosing instance.
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityBuilderModule_PasskeyLoginFragment.PasskeyLoginFragmentSubcomponent.Builder get(
      ) {
    return applicationComponent
        .new PasskeyLoginFragmentSubcomponentBuilder();
  }
}
