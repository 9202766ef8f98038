package com.obvator.poloniex.main.search;

import dagger.MembersInjector;

/**
 * Dagger members injector for SymbolSearchFragment; the body declares nothing itself.
 */
public final class SymbolSearchFragment_MembersInjector implements MembersInjector<SymbolSearchFragment> {

  /**
   * An empty shell: the Dagger step writes the injector over it.
   */
  @Override
  public void injectMembers(SymbolSearchFragment instance) {
  }
}
