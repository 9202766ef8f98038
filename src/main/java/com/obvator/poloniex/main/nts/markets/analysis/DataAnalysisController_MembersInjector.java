/*
 * Dagger members injector for DataAnalysisController; its injectMembers leaves the given instance
 * unchanged.
 */
package com.obvator.poloniex.main.nts.markets.analysis;

import dagger.MembersInjector;

public final class DataAnalysisController_MembersInjector
    implements MembersInjector<DataAnalysisController> {
  @Override
  public void injectMembers(DataAnalysisController instance) {}
}
