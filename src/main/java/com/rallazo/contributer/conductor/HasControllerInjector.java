/*
 * Exposes the DispatchingAndroidInjector that ConductorInjection.inject looks up and uses.
 */
package com.rallazo.contributer.conductor;

import dagger.android.DispatchingAndroidInjector;

public interface HasControllerInjector {
    DispatchingAndroidInjector getControllerInjector();
}
