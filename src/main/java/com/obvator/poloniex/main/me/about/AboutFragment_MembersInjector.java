/*
 * Dagger member injector for AboutFragment whose injectMembers does nothing to the instance.
 */
package com.obvator.poloniex.main.me.about;

import dagger.MembersInjector;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  @Override
  public void injectMembers(AboutFragment instance) {
  }
}
