/*
 * Dagger members injector for EarnAssetDetailsFragment; injectMembers assigns nothing, leaving the
 * instance unchanged.
 */
package com.belbetor.spotearn.assetdetails;

import dagger.MembersInjector;

public final class EarnAssetDetailsFragment_MembersInjector
    implements MembersInjector<EarnAssetDetailsFragment> {
  @Override
  public void injectMembers(EarnAssetDetailsFragment instance) {
  }
}
