/*
 * Dagger members injector for SpotPreferenceSettingFragment, whose injectMembers sets nothing and
 * leaves the instance unchanged.
 */
package com.obvator.poloniex.main.nts.trade.more;

import dagger.MembersInjector;

public final class SpotPreferenceSettingFragment_MembersInjector implements MembersInjector<SpotPreferenceSettingFragment> {

  @Override
  public void injectMembers(SpotPreferenceSettingFragment instance) {
  }
}
