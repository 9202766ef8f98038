/*
 * Satisfies the MembersInjector contract for PointDetailFragment with an empty method, so
 * injection leaves the fragment unchanged.
 */
package com.obvator.poloniex.main.brilavo.pointdetail;

import dagger.MembersInjector;

public final class PointDetailFragment_MembersInjector implements MembersInjector<PointDetailFragment> {

  // No injected members.
  @Override
  public void injectMembers(PointDetailFragment instance) {
  }
}
