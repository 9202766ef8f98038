/*
 * Dagger member injector for the generic market details controller, typed by the binding and view
 * model parameters so one class covers each concrete controller pairing.
 */
package com.obvator.poloniex.main.nts.markets;

import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.main.mvvmbase.BaseViewModel;

import dagger.MembersInjector;

/**
 * Members injector for BaseMarketDetailsController; injectMembers leaves the instance unchanged.
 */
public final class BaseMarketDetailsController_MembersInjector<DB extends ViewBinding, VM extends BaseViewModel> implements MembersInjector<BaseMarketDetailsController<DB, VM>> {
  @Override
  public void injectMembers(BaseMarketDetailsController<DB, VM> instance) {
  }
}
