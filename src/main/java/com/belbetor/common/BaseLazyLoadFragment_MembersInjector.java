/*
 * Dagger members injector for BaseLazyLoadFragment of any binding and view-model types; its
 * injectMembers leaves the fragment untouched.
 */
package com.belbetor.common;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

public final class BaseLazyLoadFragment_MembersInjector<VB extends ViewBinding, VM extends BaseViewModel<?>> implements MembersInjector<BaseLazyLoadFragment<VB, VM>> {

  @Override
  public void injectMembers(BaseLazyLoadFragment<VB, VM> instance) {
  }

}
