/*
 * Provides builders for ProfitShareDetailDialogActivitySubcomponent. Each get makes a new inner
 * builder of the stored application component, so callers never share a builder instance.
 */
package com.obvator.poloniex.di;

import javax.inject.Provider;

class DaggerApplicationComponent$9
    implements Provider<ActivityBuilderModule_ProfitShareDetailDialogController.ProfitShareDetailDialogActivitySubcomponent.Builder> {
  final DaggerApplicationComponent applicationComponent;

  public DaggerApplicationComponent$9(DaggerApplicationComponent applicationComponent) {
    // Every builder later created by get uses this component as its enclosing instance.
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityBuilderModule_ProfitShareDetailDialogController.ProfitShareDetailDialogActivitySubcomponent.Builder get() {
    return applicationComponent
        .new ProfitShareDetailDialogActivitySubcomponentBuilder();
  }
}
