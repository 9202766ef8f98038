/*
 * Member injector for HTXBindOtherAccountFragment whose injectMembers sets no fields, leaving
 * instances as they are.
 */
package com.obvator.poloniex.main.htxauth;

import dagger.MembersInjector;

public final class HTXBindOtherAccountFragment_MembersInjector implements MembersInjector<HTXBindOtherAccountFragment> {
  @Override
  public void injectMembers(HTXBindOtherAccountFragment instance) {
  }
}
