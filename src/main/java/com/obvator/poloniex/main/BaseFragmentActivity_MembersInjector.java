/*
 * Member injector for BaseFragmentActivity with nothing to inject. create builds a new injector,
 * and injectMembers returns without touching the activity.
 */
package com.obvator.poloniex.main;

import androidx.viewbinding.ViewBinding;

import com.belbetor.common.BaseViewModel;

import dagger.MembersInjector;

/**
 * VB and VM only mirror the activity's binding and view-model parameters so the injector's type
 * matches; neither is used in the body.
 */
public final class BaseFragmentActivity_MembersInjector<VB extends ViewBinding, VM extends BaseViewModel<?>> implements MembersInjector<BaseFragmentActivity<VB, VM>> {
  public BaseFragmentActivity_MembersInjector(

  ) {

  }

  public static <VB extends ViewBinding, VM extends BaseViewModel<?>> MembersInjector<BaseFragmentActivity<VB, VM>> create(
      ) {
    return new BaseFragmentActivity_MembersInjector<VB, VM>();
  }

  @Override
  public void injectMembers(BaseFragmentActivity<VB, VM> instance) {

  }
}
