/*
 * A Dagger members injector for OtCMerchantListFragment whose injection step leaves the fragment
 * unchanged.
 */
package com.obvator.poloniex.main.otc.features.following;

import dagger.MembersInjector;

public final class OtCMerchantListFragment_MembersInjector implements MembersInjector<OtCMerchantListFragment> {
  @Override
  public void injectMembers(OtCMerchantListFragment instance) {
  }
}
