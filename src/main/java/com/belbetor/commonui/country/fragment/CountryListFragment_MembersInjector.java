/*
 * Dagger members injector for CountryListFragment; injectMembers sets no fields.
 */
package com.belbetor.commonui.country.fragment;

import dagger.MembersInjector;

public final class CountryListFragment_MembersInjector implements MembersInjector<CountryListFragment> {

  @Override
  public void injectMembers(CountryListFragment instance) {
  }

}
