/*
 * Dagger members injector for BaseFragment over any binding and view-model types; injectMembers
 * sets no fields on the fragment.
 */
package com.belbetor.common;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

public final class BaseFragment_MembersInjector<VB extends ViewBinding, VM extends BaseViewModel<?>> implements MembersInjector<BaseFragment<VB, VM>> {

  @Override
  public void injectMembers(BaseFragment<VB, VM> instance) {
  }

}
