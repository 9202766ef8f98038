/*
 * Dagger members injector whose injectMembers leaves the fragment unchanged.
 */
package com.obvator.poloniex.main.language;

import dagger.MembersInjector;

public final class LanguageSelectorFragment_MembersInjector implements MembersInjector<LanguageSelectorFragment> {
  @Override
  public void injectMembers(LanguageSelectorFragment instance) {
  }
}
