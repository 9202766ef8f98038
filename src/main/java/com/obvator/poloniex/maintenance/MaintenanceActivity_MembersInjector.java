/*
 * MembersInjector for MaintenanceActivity whose injectMembers is empty and touches no field of the
 * activity.
 */
package com.obvator.poloniex.maintenance;

import dagger.MembersInjector;

public final class MaintenanceActivity_MembersInjector implements MembersInjector<MaintenanceActivity> {
  @Override
  public void injectMembers(MaintenanceActivity instance) {
  }
}
