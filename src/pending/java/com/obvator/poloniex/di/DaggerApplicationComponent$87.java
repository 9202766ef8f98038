/*
 * Wraps creation of PhoneFragmentSubcomponent builders in a Provider; nothing is cached, so each
 * get returns a separate builder.
 */
package com.obvator.poloniex.di;

import javax.inject.Provider;

class DaggerApplicationComponent$87
    implements Provider<ActivityBuilderModule_PhoneFragment.PhoneFragmentSubcomponent.Builder> {
  final DaggerApplicationComponent applicationComponent;

  public DaggerApplicationComponent$87(DaggerApplicationComponent applicationComponent) {
    // This component becomes the enclosing instance of every builder this provider creates.
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityBuilderModule_PhoneFragment.PhoneFragmentSubcomponent.Builder get() {
    return applicationComponent
        .new PhoneFragmentSubcomponentBuilder();
  }
}
