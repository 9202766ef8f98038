/*
 * Declares an empty Dagger module that contributes no bindings of its own.
 */
package com.rallazo.contributer.conductor;

import dagger.Module;

@Module
public abstract class ConductorInjectionModule {}
