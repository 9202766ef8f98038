/*
 * Member injector for LazyLoadController that has nothing to inject. create returns a new
 * injector, and injectMembers is empty for every binding type T.
 */
package com.obvator.poloniex.main;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

public final class LazyLoadController_MembersInjector<T extends ViewBinding> implements MembersInjector<LazyLoadController<T>> {
  public LazyLoadController_MembersInjector(
      ) {

  }

  public static <T extends ViewBinding> MembersInjector<LazyLoadController<T>> create(
      ) {
    return new LazyLoadController_MembersInjector<T>();
  }

  @Override
  public void injectMembers(LazyLoadController<T> instance) {
  }
}
