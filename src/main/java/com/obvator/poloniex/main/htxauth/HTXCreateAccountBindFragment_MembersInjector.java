/*
 * Member injector for HTXCreateAccountBindFragment whose injectMembers sets no fields, leaving
 * instances as they are.
 */
package com.obvator.poloniex.main.htxauth;

import dagger.MembersInjector;

public final class HTXCreateAccountBindFragment_MembersInjector implements MembersInjector<HTXCreateAccountBindFragment> {
  @Override
  public void injectMembers(HTXCreateAccountBindFragment instance) {
  }
}
