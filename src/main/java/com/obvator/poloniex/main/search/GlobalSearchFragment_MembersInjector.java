package com.obvator.poloniex.main.search;

import dagger.MembersInjector;

/**
 * Dagger members injector for GlobalSearchFragment; the body declares nothing itself.
 */
public final class GlobalSearchFragment_MembersInjector implements MembersInjector<GlobalSearchFragment> {

  /**
   * An empty shell: the Dagger step writes the injector over it.
   */
  @Override
  public void injectMembers(GlobalSearchFragment instance) {
  }
}
