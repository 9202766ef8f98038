/*
 * Member injector for BaseController with no fields to fill. create returns a new injector, and
 * injectMembers does nothing.
 */
package com.obvator.poloniex.main;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

/**
 * T only carries the controller's binding type through; no binding-specific work happens.
 */
public final class BaseController_MembersInjector<T extends ViewBinding> implements MembersInjector<BaseController<T>> {
  public BaseController_MembersInjector(
      ) {

  }

  public static <T extends ViewBinding> MembersInjector<BaseController<T>> create(
      ) {
    return new BaseController_MembersInjector<T>();
  }

  @Override
  public void injectMembers(BaseController<T> instance) {
  }
}
