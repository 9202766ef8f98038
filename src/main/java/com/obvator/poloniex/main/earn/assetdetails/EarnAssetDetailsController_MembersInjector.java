/*
 * Dagger members injector for EarnAssetDetailsController; injectMembers is empty, so it sets no
 * fields.
 */
package com.obvator.poloniex.main.earn.assetdetails;

import dagger.MembersInjector;

public final class EarnAssetDetailsController_MembersInjector implements MembersInjector<EarnAssetDetailsController> {
  @Override
  public void injectMembers(EarnAssetDetailsController instance) {
  }
}
