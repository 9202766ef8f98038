/*
 * Dagger members injector for CountrySelectionActivity; injectMembers sets no fields.
 */
package com.belbetor.commonui.country;

import dagger.MembersInjector;

public final class CountrySelectionActivity_MembersInjector implements MembersInjector<CountrySelectionActivity> {

  @Override
  public void injectMembers(CountrySelectionActivity instance) {
  }

}
