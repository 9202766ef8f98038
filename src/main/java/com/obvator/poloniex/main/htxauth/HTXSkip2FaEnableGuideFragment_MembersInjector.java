/*
 * Member injector for HTXSkip2FaEnableGuideFragment whose injectMembers sets no fields, leaving
 * instances as they are.
 */
package com.obvator.poloniex.main.htxauth;

import dagger.MembersInjector;

public final class HTXSkip2FaEnableGuideFragment_MembersInjector implements MembersInjector<HTXSkip2FaEnableGuideFragment> {
  @Override
  public void injectMembers(HTXSkip2FaEnableGuideFragment instance) {
  }
}
