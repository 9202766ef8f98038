/*
 * Generic Dagger member injector for BaseMvvmController of any binding and view model types;
 * injectMembers does nothing.
 */
package com.obvator.poloniex.main.mvvmbase;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

public final class BaseMvvmController_MembersInjector<DB extends ViewBinding, VM extends BaseViewModel> implements MembersInjector<BaseMvvmController<DB, VM>> {
  @Override
  public void injectMembers(BaseMvvmController<DB, VM> instance) {
  }
}
