/*
 * Provides EmailFragmentSubcomponent builders on demand. Each get call constructs a fresh inner
 * builder of the held component, so builder state never carries over between calls.
 */
package com.obvator.poloniex.di;

import javax.inject.Provider;

class DaggerApplicationComponent$88
    implements Provider<ActivityBuilderModule_EmailFragment.EmailFragmentSubcomponent.Builder> {
  /**
   * Final and set only by the constructor.
   */
  final DaggerApplicationComponent applicationComponent;

  public DaggerApplicationComponent$88(DaggerApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityBuilderModule_EmailFragment.EmailFragmentSubcomponent.Builder get() {
    return applicationComponent
        .new EmailFragmentSubcomponentBuilder();
  }
}
