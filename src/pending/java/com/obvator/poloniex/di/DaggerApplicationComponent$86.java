/*
 * Exposes the application component's GADetailsFragmentSubcomponent builder as a javax.inject
 * Provider and creates a new builder on every get call.
 */
package com.obvator.poloniex.di;

import javax.inject.Provider;

class DaggerApplicationComponent$86
    implements Provider<ActivityBuilderModule_GaDetailsFragment.GADetailsFragmentSubcomponent.Builder> {
  final DaggerApplicationComponent applicationComponent;

  public DaggerApplicationComponent$86(DaggerApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityBuilderModule_GaDetailsFragment.GADetailsFragmentSubcomponent.Builder get() {
    // The builder is an inner instance of the stored component, so a null component throws
    // NullPointerException here.
    return applicationComponent
        .new GADetailsFragmentSubcomponentBuilder();
  }
}
