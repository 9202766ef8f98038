package com.obvator.poloniex.main.search;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

/**
 * Dagger members injector for BaseFavFragment; the body declares nothing itself.
 */
public final class BaseFavFragment_MembersInjector<VB extends ViewBinding, VM extends BaseFavViewModel<?>> implements MembersInjector<BaseFavFragment<VB, VM>> {

  /**
   * An empty shell: the Dagger step writes the injector over it.
   */
  @Override
  public void injectMembers(BaseFavFragment<VB, VM> instance) {
  }
}
