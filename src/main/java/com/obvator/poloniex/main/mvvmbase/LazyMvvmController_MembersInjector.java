/*
 * Generic Dagger member injector for LazyMvvmController of any binding and view model types;
 * injectMembers does nothing.
 */
package com.obvator.poloniex.main.mvvmbase;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

public final class LazyMvvmController_MembersInjector<DB extends ViewBinding, VM extends BaseViewModel> implements MembersInjector<LazyMvvmController<DB, VM>> {
  @Override
  public void injectMembers(LazyMvvmController<DB, VM> instance) {
  }
}
