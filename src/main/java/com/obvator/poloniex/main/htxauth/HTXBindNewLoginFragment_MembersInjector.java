/*
 * Member injector for HTXBindNewLoginFragment whose injectMembers sets no fields at all.
 */
package com.obvator.poloniex.main.htxauth;

import dagger.MembersInjector;

public final class HTXBindNewLoginFragment_MembersInjector implements MembersInjector<HTXBindNewLoginFragment> {
  @Override
  public void injectMembers(HTXBindNewLoginFragment instance) {
  }
}
