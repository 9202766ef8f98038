/*
 * Dagger members injector for a BaseActivity with any binding and view-model types; injectMembers
 * sets nothing on the activity.
 */
package com.belbetor.common;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

public final class BaseActivity_MembersInjector<VB extends ViewBinding, VM extends BaseViewModel<?>> implements MembersInjector<BaseActivity<VB, VM>> {

  @Override
  public void injectMembers(BaseActivity<VB, VM> instance) {
  }

}
