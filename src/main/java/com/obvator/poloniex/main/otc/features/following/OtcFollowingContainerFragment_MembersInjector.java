/*
 * A Dagger members injector for OtcFollowingContainerFragment whose injection step leaves the
 * fragment unchanged.
 */
package com.obvator.poloniex.main.otc.features.following;

import dagger.MembersInjector;

public final class OtcFollowingContainerFragment_MembersInjector implements MembersInjector<OtcFollowingContainerFragment> {
  @Override
  public void injectMembers(OtcFollowingContainerFragment instance) {
  }
}
