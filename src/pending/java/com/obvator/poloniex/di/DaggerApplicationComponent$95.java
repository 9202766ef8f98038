/*
 * Provides SpotEarnActivityFragmentSubcomponent builders. Each get call constructs a new one as an
 * inner instance of the held application component, so none are shared.
 */
package com.obvator.poloniex.di;

import javax.inject.Provider;

class DaggerApplicationComponent$95
    implements Provider<ActivityBuilderModule_SpotEarnActivityFragment.SpotEarnActivityFragmentSubcomponent.Builder> {
  final DaggerApplicationComponent applicationComponent;

  public DaggerApplicationComponent$95(DaggerApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityBuilderModule_SpotEarnActivityFragment.SpotEarnActivityFragmentSubcomponent.Builder get(
      ) {
    // Throws NullPointerException here if the stored component is null.
    return applicationComponent
        .new SpotEarnActivityFragmentSubcomponentBuilder();
  }
}
