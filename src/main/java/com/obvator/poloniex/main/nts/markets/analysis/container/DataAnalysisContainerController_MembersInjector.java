/*
 * Dagger members injector for DataAnalysisContainerController; injectMembers accepts the instance
 * and sets nothing on it.
 */
package com.obvator.poloniex.main.nts.markets.analysis.container;

import dagger.MembersInjector;

public final class DataAnalysisContainerController_MembersInjector
    implements MembersInjector<DataAnalysisContainerController> {
  @Override
  public void injectMembers(DataAnalysisContainerController instance) {}
}
