/*
 * Member injector for HTXAuthBindFragment whose injectMembers sets no fields at all.
 */
package com.obvator.poloniex.main.htxauth;

import dagger.MembersInjector;

public final class HTXAuthBindFragment_MembersInjector implements MembersInjector<HTXAuthBindFragment> {
  @Override
  public void injectMembers(HTXAuthBindFragment instance) {
  }
}
